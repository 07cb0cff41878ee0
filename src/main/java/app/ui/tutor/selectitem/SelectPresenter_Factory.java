/*
 * Supplies SelectPresenter instances. It stores three providers; get pulls one value from each and
 * passes them to provideInstance, which constructs a new presenter, while newInstance only returns
 * another factory wrapping the given providers.
 */
package app.ui.tutor.selectitem;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectPresenter_Factory<V extends SelectMvpView> implements Factory<SelectPresenter<V>> {


    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider ;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider ;

    public SelectPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider ;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider ;
    }

    /**
     * Returns a factory, not a presenter; calling get on it yields one.
     */
    public static <V extends SelectMvpView> SelectPresenter_Factory<V> newInstance(Provider<ApiDelegate> dataManagerProvider ,Provider<SchedulerProvider> schedulerProvider,Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new SelectPresenter_Factory<V>(dataManagerProvider, schedulerProvider , compositeDisposableProvider);
    }

    /**
     * Constructs a presenter directly from ready values, with no providers involved.
     */
    public static <V extends SelectMvpView> SelectPresenter<V> provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new SelectPresenter<V>(apiDelegate , schedulerProvider , compositeDisposable);
    }

    @Override
    public SelectPresenter<V> get() {
        // Each call creates a separate presenter, so an idKey set through setIdKey on one is not
        // seen by presenters from other calls.
        return provideInstance(  dataManagerProvider.get(),schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
