/*
 * Builds a CourseRecommendPresenter for a Dagger graph from providers of an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. create stores them in a new factory. get()
 * resolves each one once and forwards the values to newInstance, which calls the presenter
 * constructor and so returns a new presenter on every call. The type parameter is bounded by
 * CourseRecommendViewContract.
 */
package app.zalnoria.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalnoRiaPresenterFactory<V extends CourseRecommendViewContract>
    implements Factory<CourseRecommendPresenter<V>> {
  /**
   * Source of the ApiDelegate, the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the CompositeDisposable, the last constructor argument.
   */
  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ZalnoRiaPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * A provider that throws stops the build before the presenter constructor runs.
   */
  @Override
  public CourseRecommendPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart of the constructor; no provider is called here.
   */
  public static <V extends CourseRecommendViewContract> ZalnoRiaPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ZalnoRiaPresenterFactory<V>(dataManagerProvider, schedulerProvider,
        compositeDisposableProvider);
  }

  /**
   * Direct construction path that skips providers. Argument order must match the presenter
   * constructor: data, scheduler, then CompositeDisposable.
   */
  public static <V extends CourseRecommendViewContract> CourseRecommendPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new CourseRecommendPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
