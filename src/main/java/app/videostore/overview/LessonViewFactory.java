package app.videostore.overview;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import g.a.b_2;

import i.e.a0.a;

import javax.inject.Provider;

/**
 * Factory building a new course overview presenter per get call; nothing cached here.
 */
public final class LessonViewFactory<V extends CourseOverviewView> implements b_2<CourseOverviewPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a> compositeDisposableProvider;

  /**
   * Providers are stored unresolved, so dependencies are looked up only at get time.
   */
  public LessonViewFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends CourseOverviewView> LessonViewFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    return new LessonViewFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Argument order must match the presenter constructor: api delegate, scheduler, disposable
   * container.
   */
  public static <V extends CourseOverviewView> CourseOverviewPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      a compositeDisposable) {
    return new CourseOverviewPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public CourseOverviewPresenter<V> get() {
    // Every get resolves all three providers and builds a separate presenter.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
