package app.livestream.content;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Generic over the view type so one factory can produce a presenter for any LiveClassViewContract.
 * The type is unchecked at runtime, so each get() returns a new presenter.
 */
public final class WrapperFactory<V extends LiveClassViewContract> implements b_2<LiveClassPresenter<V>> {
    public final Provider<ApiDelegate> apiDelegateProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<i.e.a0.a> compositeDisposableProvider;

    public WrapperFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        this.apiDelegateProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    public static <V extends LiveClassViewContract> WrapperFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        return new WrapperFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Dependencies are passed in constructor order: api, schedulers, then disposables.
     */
    public static <V extends LiveClassViewContract> LiveClassPresenter<V> provideInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new LiveClassPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public LiveClassPresenter<V> get() {
        return provideInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }
}
