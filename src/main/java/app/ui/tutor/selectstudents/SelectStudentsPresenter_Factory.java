package app.ui.tutor.selectstudents;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds student-selection presenters from providers, asking them again on every get call.
 */
public final class SelectStudentsPresenter_Factory<V extends SelectStudentsMvpView> implements b_2<SelectStudentsPresenter<V>> {

    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider ;
    public final Provider<i.e.a0.a> compositeDisposableProvider ;

    public SelectStudentsPresenter_Factory(Provider<ApiDelegate> provider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        this.dataManagerProvider = provider ;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider ;
    }

    /**
     * Wraps the providers without building a presenter.
     */
    public static <V extends SelectStudentsMvpView> SelectStudentsPresenter_Factory<V> newInstance(Provider<ApiDelegate> dataManagerProvider ,Provider<SchedulerProvider> schedulerProvider,Provider<i.e.a0.a> compositeDisposableProvider) {
        return new SelectStudentsPresenter_Factory<V>(dataManagerProvider, schedulerProvider , compositeDisposableProvider);
    }

    public static <V extends SelectStudentsMvpView> SelectStudentsPresenter<V> provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new SelectStudentsPresenter<V>(apiDelegate , schedulerProvider , compositeDisposable);
    }

    @Override
    public SelectStudentsPresenter<V> get() {
        // Every call builds a separate presenter.
        return provideInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
