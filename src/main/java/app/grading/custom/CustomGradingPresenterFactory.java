/*
 * Builds GradingPresenterImpl instances for Dagger from three providers. create wraps the
 * providers in a factory. Each get() draws one data manager, one scheduler provider and one
 * disposable container, in that order, and passes them to newInstance. newInstance calls the
 * GradingPresenterImpl constructor, so each get() yields a new presenter. newInstance also serves
 * callers that already hold the three dependencies and have no providers.
 */
package app.grading.custom;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CustomGradingPresenterFactory<V extends GradingView> implements Factory<GradingPresenterImpl<V>> {

    /**
     * Assigned once in the constructor and read only by get(); public so the providers are
     * reachable from outside.
     */
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public CustomGradingPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public GradingPresenterImpl<V> get() {
        return newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                compositeDisposableProvider.get());
    }

    public static <V extends GradingView> CustomGradingPresenterFactory<V> create(
            Provider<ApiDelegate> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CustomGradingPresenterFactory<>(dataManagerProvider,
                schedulerProvider, compositeDisposableProvider);
    }

    /**
     * The type argument V is inferred from the call site and must extend GradingView.
     */
    public static <V extends GradingView> GradingPresenterImpl<V> newInstance(
            ApiDelegate dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new GradingPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
