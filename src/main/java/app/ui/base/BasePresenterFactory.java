/*
 * Dagger factory for BasePresenter, generic over the view type. get() takes one value from each of
 * the three providers and passes them in constructor order (data manager, scheduler provider,
 * composite disposable) to newInstance, which calls the BasePresenter constructor. create wraps
 * the providers without resolving them.
 */
package app.ui.base;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.ui.base.BasePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePresenterFactory<V extends SessionView> implements Factory<BasePresenter<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

    public BasePresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public BasePresenter<V> get() {
        // Each call resolves the providers again, so whether presenters share a data manager,
        // scheduler or disposable depends on how those providers are scoped.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends SessionView> BasePresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
        return new BasePresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends SessionView> BasePresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposable) {
        return new BasePresenter<>(dataManager, schedulerProvider, disposable);
    }
}
