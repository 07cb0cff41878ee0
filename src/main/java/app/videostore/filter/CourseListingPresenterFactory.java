/*
 * Makes CourseListPresenterImpl objects for Dagger. get() draws one value from each of the three
 * stored providers and passes them to newInstance, which calls the presenter constructor. The
 * static create is an alternative to the constructor, and the public provider fields expose what
 * the factory was built with.
 */
package app.videostore.filter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseListingPresenterFactory<V extends CourseListView> implements Factory<CourseListPresenterImpl<V>> {
    public CourseListingPresenterFactory(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CourseListPresenterImpl<V> get() {
        // Each call builds a new presenter and asks every provider again, left to right: the data
        // manager, the scheduler source, then the CompositeDisposable.
        return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static <V extends CourseListView> CourseListingPresenterFactory<V> create(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new CourseListingPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends CourseListView> CourseListPresenterImpl<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // The bound V extends CourseListView is a compile-time check only.
        return new CourseListPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManager;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
