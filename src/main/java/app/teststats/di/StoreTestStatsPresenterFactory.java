/*
 * Builds a StudentTestStatsPresenter for a Dagger graph from providers of an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. create stores the providers in a new
 * factory. get() resolves them and hands the values to newInstance, which calls the presenter
 * constructor, so each get() yields a new presenter. The type parameter is bounded by
 * StudentTestStatsView and is fixed when create is called.
 */
package app.teststats.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreTestStatsPresenterFactory<V extends StudentTestStatsView>
    implements Factory<StudentTestStatsPresenter<V>> {
  /**
   * Source of the ApiDelegate, the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  /**
   * Holds the SchedulerProvider. The type decides the constructor slot, which is second.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the CompositeDisposable, the third and last constructor argument.
   */
  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public StoreTestStatsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentTestStatsPresenter<V> get() {
    // Providers are read in constructor order: data, scheduler, CompositeDisposable. An exception from any of
    // them propagates.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart of the constructor; nothing is resolved until get() runs.
   */
  public static <V extends StudentTestStatsView> StoreTestStatsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new StoreTestStatsPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction from ready values, which is also the last step of get().
   */
  public static <V extends StudentTestStatsView> StudentTestStatsPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new StudentTestStatsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
