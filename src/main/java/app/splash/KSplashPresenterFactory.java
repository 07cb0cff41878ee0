/*
 * Builds SplashPresenterImpl instances for Dagger from three providers. create wraps the providers
 * in a factory. Each get() draws one data manager, one scheduler provider and one disposable
 * container, in that order, and passes them to newInstance. newInstance calls the constructor, so
 * each get() yields a new presenter. newInstance also serves callers that already hold the three
 * dependencies.
 */
package app.splash;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class KSplashPresenterFactory<V extends SplashView> implements Factory<SplashPresenterImpl<V>> {

    /**
     * Assigned once in the constructor and read only by get(); public so the providers are
     * reachable from outside.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public KSplashPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                 Provider<SchedulerProvider> schedulerProvider,
                                 Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public SplashPresenterImpl<V> get() {
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static <V extends SplashView> KSplashPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new KSplashPresenterFactory<>(dataManagerProvider,
                schedulerProvider, compositeDisposableProvider);
    }

    /**
     * V is inferred at the call site and must extend SplashView.
     */
    public static <V extends SplashView> SplashPresenterImpl<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new SplashPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
