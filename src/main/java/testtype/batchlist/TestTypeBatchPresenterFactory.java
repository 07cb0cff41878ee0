/*
 * Builds TestTypeBatchPresenter instances from three providers. create stores the providers in a
 * new factory. Each get() reads one value from every provider and passes them to newInstance,
 * which constructs a new presenter, so every get() returns a separate presenter. newInstance can
 * also be called directly when the dependencies are already built.
 */
package testtype.batchlist;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestTypeBatchPresenterFactory<V extends TestTypeBatchMvpView> implements Factory<TestTypeBatchPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public TestTypeBatchPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends TestTypeBatchMvpView> TestTypeBatchPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TestTypeBatchPresenterFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TestTypeBatchMvpView> TestTypeBatchPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TestTypeBatchPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public TestTypeBatchPresenter<V> get() {
    // Providers are read in constructor order: api delegate, schedulers, then disposables.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
