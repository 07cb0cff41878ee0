/*
 * Supplies StorePresenterImpl objects for injection. create wraps three providers. Each get call
 * reads one value from each provider and hands them to newInstance, which calls the presenter
 * constructor.
 */
package app.presenter.injection;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PresenterProviderFactory<V extends StoreView> implements Factory<StorePresenterImpl<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public PresenterProviderFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * V is inferred where create is called and erased at run time, so the same factory works for any
   * StoreView subtype.
   */
  public static <V extends StoreView> PresenterProviderFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PresenterProviderFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * This builds a presenter directly from values already in hand, without going through providers.
   */
  public static <V extends StoreView> StorePresenterImpl<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StorePresenterImpl<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public StorePresenterImpl<V> get() {
    // Every call constructs a new StorePresenterImpl. Whether the three dependencies are shared
    // depends only on the providers.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
