/*
 * Dagger factory that builds a StateSource<V> from an ApiDelegate, a SchedulerProvider and a
 * CompositeDisposable. get() reads each of the three providers on every call and passes the values
 * to newInstance, which constructs a new StateSource. create() only wraps the providers, so
 * nothing is built until get() runs.
 */
package app.ui.tutor.createclass.di;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreateClassPresenterFactory<V extends StateItem> implements Factory<StateSource<V>> {
    public final Provider<ApiDelegate> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public CreateClassPresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public StateSource<V> get() {
        // Every call yields a separate StateSource. Whether two of them share a disposable depends
        // only on what compositeDisposableProvider returns.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Static construction path that stores the providers and defers all building to get().
     */
    public static <V extends StateItem> CreateClassPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
        return new CreateClassPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Builds the object straight from the three dependencies, skipping the providers, when they
     * are already resolved.
     */
    public static <V extends StateItem> StateSource<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new StateSource<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
