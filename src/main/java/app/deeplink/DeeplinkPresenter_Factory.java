/*
 * Supplies DeeplinkPresenter instances to Dagger. get asks each of the three providers for one
 * value and passes them, in constructor order, to newInstance, which calls the presenter's
 * constructor directly. Whether two presenters share an ApiDelegate, SchedulerProvider or
 * CompositeDisposable depends only on what those providers return. create is a static alias for
 * the constructor. newInstance bypasses the providers for callers that already hold the three
 * values.
 */
package app.deeplink;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new DeeplinkPresenter on every get call.
 */
public final class DeeplinkPresenter_Factory implements Factory<DeeplinkPresenter> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public DeeplinkPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DeeplinkPresenter get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static DeeplinkPresenter_Factory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DeeplinkPresenter_Factory(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static DeeplinkPresenter newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new DeeplinkPresenter(dataManager, schedulerProvider, compositeDisposable);
  }
}
