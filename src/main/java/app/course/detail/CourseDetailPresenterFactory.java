/*
 * Builds CourseDetailPresenter instances for Dagger. The constructor stores three providers, get()
 * pulls one value from each, and newInstance passes those values to the presenter constructor.
 * create is a static way to build the factory from the same providers, and newInstance can also
 * build a presenter from ready values without any providers.
 */
package app.course.detail;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailPresenterFactory<V extends CourseDetailView> implements Factory<CourseDetailPresenter<V>> {
    public CourseDetailPresenterFactory(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public CourseDetailPresenter<V> get() {
        // Java evaluates arguments left to right, so the data manager provider is asked first,
        // then the scheduler, then the disposable container. Every get() call asks all three
        // again.
        return newInstance(this.dataManager.get(), this.schedulerProvider.get(), this.compositeDisposableProvider.get());
    }

    public static <V extends CourseDetailView> CourseDetailPresenterFactory<V> create(final Provider<ApiDelegate> dataManager, final Provider<SchedulerProvider> schedulerProvider, final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
        return new CourseDetailPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends CourseDetailView> CourseDetailPresenter<V> newInstance(final ApiDelegate dataManager, final SchedulerProvider schedulerProvider, final io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // V is erased at runtime, so one factory serves any CourseDetailView subtype.
        return new CourseDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    public final Provider<ApiDelegate> dataManager;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
}
