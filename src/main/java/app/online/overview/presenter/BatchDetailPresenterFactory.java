/*
 * Creates OnlineOverviewPresenterImpl objects for injection. create wraps three providers. Each
 * get call reads an ApiDelegate, SchedulerProvider and CompositeDisposable from them and calls
 * newInstance, which uses the presenter constructor.
 */
package app.online.overview.presenter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchDetailPresenterFactory<V extends PaymentFlowView> implements Factory<OnlineOverviewPresenterImpl<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public BatchDetailPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * The static generic method lets V be inferred where the factory is requested. The type is
   * erased at run time, so the same code serves any PaymentFlowView.
   */
  public static <V extends PaymentFlowView> BatchDetailPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BatchDetailPresenterFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * This bypasses the providers, for callers that already hold the three dependencies.
   */
  public static <V extends PaymentFlowView> OnlineOverviewPresenterImpl<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new OnlineOverviewPresenterImpl<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public OnlineOverviewPresenterImpl<V> get() {
    // Each call produces a separate presenter. Any sharing of the API, scheduler or disposable
    // comes from the providers, not from this class.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
