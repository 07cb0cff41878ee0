/*
 * Creates CategoryPresenterImpl objects for Dagger from three providers: an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. get() resolves them in that order and calls
 * newInstance, which runs the presenter constructor. create builds the factory itself from the
 * same providers.
 */
package app.videostore.category;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryListingPresenterFactory<V extends CategoryView> implements Factory<CategoryPresenterImpl<V>> {
    public CategoryListingPresenterFactory(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CategoryPresenterImpl<V> get() {
        // The factory keeps no state between calls beyond the providers, so it can be called
        // repeatedly, and each call yields a new presenter.
        return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static <V extends CategoryView> CategoryListingPresenterFactory<V> create(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new CategoryListingPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends CategoryView> CategoryPresenterImpl<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // This can be called directly, for example with hand-made values, skipping the providers
        // entirely.
        return new CategoryPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManager;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
