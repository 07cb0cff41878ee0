/*
 * Creates CourseOverviewPresenter objects for injection. create stores three providers. Each get
 * call reads an ApiDelegate, SchedulerProvider and CompositeDisposable from them and passes them
 * to newInstance, which calls the presenter constructor.
 */
package app.videostore.overview;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LessonViewFactory<V extends CourseOverviewView> implements Factory<CourseOverviewPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public LessonViewFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * V is inferred where create is called and erased at run time, so one factory fits every
   * CourseOverviewView.
   */
  public static <V extends CourseOverviewView> LessonViewFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LessonViewFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Callers that already hold the three dependencies can use this directly.
   */
  public static <V extends CourseOverviewView> CourseOverviewPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CourseOverviewPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public CourseOverviewPresenter<V> get() {
    // Each call yields a new presenter, and any sharing of dependencies comes only from the
    // providers.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
