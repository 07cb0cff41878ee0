/*
 * Builds DynamicStorePresenter objects for dependency injection. create stores three providers.
 * Each get call reads one ApiDelegate, SchedulerProvider and CompositeDisposable and passes them
 * to newInstance, which calls the presenter constructor.
 */
package app.presenter.factory;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PresenterFactory<V extends DynamicStoreView> implements Factory<DynamicStorePresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public PresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Because create is a static generic method, V is inferred per call site, and the erased type
   * lets one factory serve any DynamicStoreView.
   */
  public static <V extends DynamicStoreView> PresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PresenterFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Callers with the three dependencies already in hand can skip the providers and call this
   * directly.
   */
  public static <V extends DynamicStoreView> DynamicStorePresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new DynamicStorePresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public DynamicStorePresenter<V> get() {
    // The provider calls run in argument order, and each invocation returns a new presenter.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
