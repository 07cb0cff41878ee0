/*
 * Builds RechargePresenter instances for dependency injection. get reads an ApiDelegate, a
 * SchedulerProvider and a CompositeDisposable from its providers and passes them to newInstance,
 * which calls the RechargePresenter constructor. The providers are asked again on every get, so
 * whether dependencies are shared depends on their own scoping.
 */
package app.tutor.smsrecharge.mvp;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsRechargePresenter_Factory<V extends RechargeView> implements Factory<RechargePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public SmsRechargePresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  /**
   * Builds a new RechargePresenter on each call and caches nothing.
   */
  @Override
  public RechargePresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  /**
   * Wraps the providers without reading them, so no dependency is created until get runs.
   */
  public static <V extends RechargeView> SmsRechargePresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new SmsRechargePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Constructs the presenter directly from dependencies the caller already holds.
   */
  public static <V extends RechargeView> RechargePresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new RechargePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
