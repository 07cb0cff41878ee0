package midetor;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import i.e.a0.a;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new edit presenter on every get from the current provider values.
 */
public final class MideTorPresenterFactory<V extends MideTorMvpView> implements b_2<MideTorPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a> compositeDisposableProvider;

  public MideTorPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends MideTorMvpView> MideTorPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    return new MideTorPresenterFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends MideTorMvpView> MideTorPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      a compositeDisposable) {
    return new MideTorPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public MideTorPresenter<V> get() {
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
