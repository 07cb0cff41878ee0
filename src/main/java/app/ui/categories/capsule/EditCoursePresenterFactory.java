/*
 * Creates TestState objects for Dagger from three providers held in public final fields. get()
 * resolves the data manager, scheduler and CompositeDisposable providers and delegates to
 * newInstance, which is the only place that calls the TestState constructor. create is a static
 * shortcut for the constructor.
 */
package app.ui.categories.capsule;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCoursePresenterFactory<V extends TestItem> implements Factory<TestState<V>> {
    public EditCoursePresenterFactory(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public TestState<V> get() {
        // Each get() calls the TestState constructor anew, so this factory never returns the same
        // object twice. Any caching must happen outside it.
        return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static <V extends TestItem> EditCoursePresenterFactory<V> create(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new EditCoursePresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends TestItem> TestState<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // V must extend TestItem, but that bound is only checked at compile time.
        return new TestState<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManager;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
