/*
 * Creates AddTagPresenter objects for Dagger, with the view type as type parameter V. Three public
 * provider fields feed get(), which takes one value from each and passes them to newInstance;
 * create wraps this factory's constructor.
 */
package app.ui.freeresources.selecttags.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddTagPresenterFactory<V extends AddTagMvpView>
        implements Factory<AddTagPresenter<V>> {
    /**
     * These fields are public and final, so the constructor sets them once.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider;

    public AddTagPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    public static <V extends AddTagMvpView> AddTagPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider) {
        return new AddTagPresenterFactory<>(
                dataManagerProvider, schedulerProvider, disposableManagerProvider);
    }

    /**
     * Builds the presenter directly from ready dependencies, in the order data manager, scheduler
     * provider, composite disposable that its constructor expects.
     */
    public static <V extends AddTagMvpView> AddTagPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new AddTagPresenter<>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Queries each provider once and returns a new presenter each time; no instance is kept for
     * later calls.
     */
    @Override
    public AddTagPresenter<V> get() {
        return newInstance(
                dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get());
    }

}
