/*
 * Builds HomeworkDetailPresenter objects for dependency injection. It keeps providers for the data
 * manager, scheduler provider and disposable container. On each get() it draws one value from each
 * and passes them through newInstance to the presenter constructor. The static create method
 * returns a factory wrapping the given providers.
 */
package app.ui.student.batchdetails.homework;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeworkDetailPresenterFactory<V extends HomeworkDetailMvpView> implements Factory<HomeworkDetailPresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<CompositeDisposable> compositeDisposable;
    public final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Arguments are data manager, scheduler, disposable; keep this order, since the fields are
     * declared with the scheduler and disposable swapped.
     */
    public HomeworkDetailPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposableProvider;
    }

    public static <V extends HomeworkDetailMvpView> HomeworkDetailPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new HomeworkDetailPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends HomeworkDetailMvpView> HomeworkDetailPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // Usable without providers when the three values are already at hand.
        return new HomeworkDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public HomeworkDetailPresenter<V> get() {
        // Each provider is asked again per call, so the sharing of the disposable container
        // between presenters is decided by its provider.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposable.get());
    }
}
