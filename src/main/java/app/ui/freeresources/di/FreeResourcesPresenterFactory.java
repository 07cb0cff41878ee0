/*
 * Creates FreeResourcesPresenter objects for Dagger, with the type of view they serve as type
 * parameter V. Three providers are held in public fields. get() asks each provider for one value
 * and passes them to newInstance, which constructs the presenter; create is a static shortcut to
 * this factory's constructor.
 */
package app.ui.freeresources.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeResourcesPresenterFactory<V extends FreeResourcesMvpView>
        implements Factory<FreeResourcesPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider;

    public FreeResourcesPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    public static <V extends FreeResourcesMvpView> FreeResourcesPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableManagerProvider) {
        return new FreeResourcesPresenterFactory<>(
                dataManagerProvider, schedulerProvider, disposableManagerProvider);
    }

    /**
     * Takes data manager, scheduler provider and composite disposable in the order the
     * FreeResourcesPresenter constructor expects. Swapping the last two would not compile because
     * their types differ.
     */
    public static <V extends FreeResourcesMvpView> FreeResourcesPresenter<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new FreeResourcesPresenter<>(
                dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * A new presenter is built on every call, so nothing here keeps one presenter per activity.
     */
    @Override
    public FreeResourcesPresenter<V> get() {
        return newInstance(
                dataManagerProvider.get(), schedulerProvider.get(), disposableManagerProvider.get());
    }

}
