/*
 * Builds SignUpsPresenter instances for dependency injection. get reads an ApiDelegate, a
 * SchedulerProvider and a CompositeDisposable from its three providers and passes them to
 * newInstance, which calls the presenter's constructor. The providers are asked again on every
 * get, so whether dependencies are shared depends on how those providers are scoped.
 */
package app.tutor.signups.mvp;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpsPresenter_Factory<V extends SignUpsMvpView> implements Factory<SignUpsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public SignUpsPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Builds a new presenter on each call and keeps no reference to it.
   */
  @Override
  public SignUpsPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  /**
   * Wraps the three providers without reading them, so no provider is called until get runs.
   */
  public static <V extends SignUpsMvpView> SignUpsPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new SignUpsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Constructs the presenter from dependencies the caller already holds, skipping the providers.
   */
  public static <V extends SignUpsMvpView> SignUpsPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new SignUpsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
