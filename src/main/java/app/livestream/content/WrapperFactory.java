/*
 * Dagger factory that builds a LiveClassPresenter for any view type extending
 * LiveClassViewContract. It keeps providers for the API delegate, the scheduler provider and a
 * CompositeDisposable. get() pulls one value from each provider and hands them to provideInstance,
 * which calls the presenter constructor.
 */
package app.livestream.content;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory<V extends LiveClassViewContract> implements Factory<LiveClassPresenter<V>> {
    public final Provider<ApiDelegate> apiDelegateProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public WrapperFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.apiDelegateProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends LiveClassViewContract> WrapperFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new WrapperFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Can be used without a factory instance when the three dependencies are already resolved.
     */
    public static <V extends LiveClassViewContract> LiveClassPresenter<V> provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new LiveClassPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public LiveClassPresenter<V> get() {
        return provideInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
