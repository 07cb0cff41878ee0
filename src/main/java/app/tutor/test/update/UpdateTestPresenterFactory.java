/*
 * Builds UpdateTestPresenterImpl instances for Dagger from three javax.inject providers. get reads
 * one value from each provider and passes them to newInstance, so every call constructs a new
 * presenter. create and newInstance are static entry points that need no factory instance: the
 * first wraps providers and the second takes ready values. The field holding the ApiDelegate
 * provider is named dataManagerProvider.
 */
package app.tutor.test.update;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTestPresenterFactory<V extends UpdateTestView> implements Factory<UpdateTestPresenterImpl<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

    public UpdateTestPresenterFactory(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        dataManagerProvider = apiDelegateProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public UpdateTestPresenterImpl<V> get() {
        // Providers are read on each get call, not when the factory is built, so the factory keeps
        // no presenter and repeated calls yield separate presenters.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends UpdateTestView> UpdateTestPresenterFactory<V> create(Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new UpdateTestPresenterFactory<>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends UpdateTestView> UpdateTestPresenterImpl<V> newInstance(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        return new UpdateTestPresenterImpl<>(apiDelegate, schedulerProvider, compositeDisposable);
    }
}
