package app.tutor.test.update;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Dagger-style factory that pulls each dependency from its provider on every get, so each call
 * builds a new presenter.
 */
public final class UpdateTestPresenterFactory<V extends UpdateTestView> implements b_2<UpdateTestPresenterImpl<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<i.e.a0.a> compositeDisposableProvider;

    public UpdateTestPresenterFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        dataManagerProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public UpdateTestPresenterImpl<V> get() {
        // Each call makes a fresh presenter; providers are read anew each time.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends UpdateTestView> UpdateTestPresenterFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<i.e.a0.a> compositeDisposableProvider) {
        return new UpdateTestPresenterFactory<>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends UpdateTestView> UpdateTestPresenterImpl<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
        return new UpdateTestPresenterImpl<>(apiDelegate, schedulerProvider, compositeDisposable);
    }
}
