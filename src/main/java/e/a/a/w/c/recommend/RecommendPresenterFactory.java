/*
 * Builds RemoteConfigHolder objects for a view type bounded by CourseListBinder. get takes one
 * value from each stored provider, in the order data manager, scheduler provider, composite
 * disposable. It passes them to newInstance, which invokes the RemoteConfigHolder constructor.
 * create is a static wrapper around this factory's constructor, and nothing is cached, so each get
 * yields a new object.
 */
package e.a.a.w.c.recommend;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendPresenterFactory<V extends CourseListBinder> implements Factory<RemoteConfigHolder<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public RecommendPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RemoteConfigHolder<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CourseListBinder> RecommendPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new RecommendPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * This builds the object from already-resolved dependencies. The caller chooses V, and erasure
   * means it is not checked at runtime.
   */
  public static <V extends CourseListBinder> RemoteConfigHolder<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new RemoteConfigHolder<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
