/*
 * Builds FilterPresenter objects for Dagger from an ApiDelegate, a SchedulerProvider and a
 * CompositeDisposable, each reached through a provider kept in a public final field. get()
 * resolves the three and forwards them to newInstance, which alone calls the FilterPresenter
 * constructor. create constructs the factory.
 */
package e.a.a.w.c.q0.filter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllFiltersPresenterFactory<V extends FilterViewContract> implements Factory<FilterPresenter<V>> {
    public AllFiltersPresenterFactory(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public FilterPresenter<V> get() {
        // Providers are asked in parameter order on every call, and a new FilterPresenter is
        // returned each time. If a provider throws, no presenter is made.
        return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static <V extends FilterViewContract> AllFiltersPresenterFactory<V> create(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new AllFiltersPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends FilterViewContract> FilterPresenter<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // V, bounded by FilterViewContract, exists only at compile time.
        return new FilterPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManager;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
