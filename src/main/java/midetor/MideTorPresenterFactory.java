/*
 * Builds MideTorPresenter instances from three providers. create wraps the providers in a new
 * factory. Each get() reads one value from every provider and passes them to newInstance, so every
 * call constructs a separate presenter. newInstance can also be used directly when the
 * dependencies are already in hand.
 */
package midetor;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MideTorPresenterFactory<V extends MideTorMvpView> implements Factory<MideTorPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public MideTorPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends MideTorMvpView> MideTorPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MideTorPresenterFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends MideTorMvpView> MideTorPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MideTorPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public MideTorPresenter<V> get() {
    // Providers are read in constructor order: api delegate, schedulers, then disposables.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
