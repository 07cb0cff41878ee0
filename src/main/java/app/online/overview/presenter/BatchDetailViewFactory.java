/*
 * Produces OnlineOverviewPresenter objects for injection. create keeps three providers. get reads
 * one value from each, left to right, and passes them to newInstance, which calls the presenter
 * constructor.
 */
package app.online.overview.presenter;

import app.network.api.ApiDelegate;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchDetailViewFactory<V extends OnlineOverviewView> implements Factory<OnlineOverviewPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public BatchDetailViewFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * V is inferred at the call site and erased at run time, so one factory body covers every
   * OnlineOverviewView type.
   */
  public static <V extends OnlineOverviewView> BatchDetailViewFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BatchDetailViewFactory<V>(
        apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * This can be used on its own when the ApiDelegate, SchedulerProvider and CompositeDisposable
   * are already available.
   */
  public static <V extends OnlineOverviewView> OnlineOverviewPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new OnlineOverviewPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public OnlineOverviewPresenter<V> get() {
    // This builds a new presenter on every call, and nothing is cached.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
