package testtype.batchlist;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import i.e.a0.a;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new presenter on every get, pulling each dependency from its
 * provider at that moment.
 */
public final class TestTypeBatchPresenterFactory<V extends TestTypeBatchMvpView> implements b_2<TestTypeBatchPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a> compositeDisposableProvider;

  public TestTypeBatchPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends TestTypeBatchMvpView> TestTypeBatchPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    return new TestTypeBatchPresenterFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static constructor path for generated code that already holds the dependencies.
   */
  public static <V extends TestTypeBatchMvpView> TestTypeBatchPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      a compositeDisposable) {
    return new TestTypeBatchPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public TestTypeBatchPresenter<V> get() {
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
