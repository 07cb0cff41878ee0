package e.a.a.w.c.recommend;

import app.network.api.ApiDelegate;

import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a RemoteConfigHolder for any CourseListBinder view type; the type argument only narrows
 * the generic and does not change construction.
 */
public final class RecommendPresenterFactory<V extends CourseListBinder> implements b_2<RemoteConfigHolder<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public RecommendPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RemoteConfigHolder<V> get() {
    // Pulls all three dependencies on every get(), so each call yields a fresh holder built from
    // whatever the providers return at that moment.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CourseListBinder> RecommendPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new RecommendPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; argument order must match the
   * RemoteConfigHolder constructor.
   */
  public static <V extends CourseListBinder> RemoteConfigHolder<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {
    return new RemoteConfigHolder<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
