/*
 * Supplies SelectStudentsPresenter instances from three providers. get pulls one ApiDelegate,
 * SchedulerProvider and CompositeDisposable and hands them to provideInstance, which constructs a
 * new presenter each time; newInstance builds another factory around the given providers rather
 * than a presenter.
 */
package app.ui.tutor.selectstudents;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectStudentsPresenter_Factory<V extends SelectStudentsMvpView> implements Factory<SelectStudentsPresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider ;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider ;

    public SelectStudentsPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider ;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider ;
    }

    /**
     * Returns a factory, not a presenter.
     */
    public static <V extends SelectStudentsMvpView> SelectStudentsPresenter_Factory<V> newInstance(Provider<ApiDelegate> dataManagerProvider ,Provider<SchedulerProvider> schedulerProvider,Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new SelectStudentsPresenter_Factory<V>(dataManagerProvider, schedulerProvider , compositeDisposableProvider);
    }

    /**
     * Builds a presenter from ready values without any providers.
     */
    public static <V extends SelectStudentsMvpView> SelectStudentsPresenter<V> provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new SelectStudentsPresenter<V>(apiDelegate , schedulerProvider , compositeDisposable);
    }

    @Override
    public SelectStudentsPresenter<V> get() {
        // Whether these three values are shared between presenters is up to the providers; this
        // method only forwards one value from each.
        return provideInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
