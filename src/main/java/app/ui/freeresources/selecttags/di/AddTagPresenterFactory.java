package app.ui.freeresources.selecttags.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new AddTagPresenter on every get().
 */
public final class AddTagPresenterFactory<V extends AddTagMvpView>
        implements b_2<AddTagPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<i.e.a0.a> disposableManagerProvider;

    public AddTagPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposableManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    public static <V extends AddTagMvpView> AddTagPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> disposableManagerProvider) {
        return new AddTagPresenterFactory<>(
                dataManagerProvider, schedulerProvider, disposableManagerProvider);
    }

    public static <V extends AddTagMvpView> AddTagPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new AddTagPresenter<>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public AddTagPresenter<V> get() {
        return newInstance(
                dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get());
    }

}
