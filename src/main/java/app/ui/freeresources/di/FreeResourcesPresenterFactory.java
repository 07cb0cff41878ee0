package app.ui.freeresources.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new FreeResourcesPresenter on every get().
 */
public final class FreeResourcesPresenterFactory<V extends FreeResourcesMvpView>
        implements b_2<FreeResourcesPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<i.e.a0.a> disposableManagerProvider;

    public FreeResourcesPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposableManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    public static <V extends FreeResourcesMvpView> FreeResourcesPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposableManagerProvider) {
        return new FreeResourcesPresenterFactory<>(
                dataManagerProvider, schedulerProvider, disposableManagerProvider);
    }

    /**
     * Builds directly from resolved dependencies, without going through the providers.
     */
    public static <V extends FreeResourcesMvpView> FreeResourcesPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new FreeResourcesPresenter<>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public FreeResourcesPresenter<V> get() {
        return newInstance(
                dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get());
    }

}
