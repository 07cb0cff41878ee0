/*
 * Produces CreditManagementPresenterImpl instances for the injection graph. The factory holds
 * providers for the API delegate, the schedulers and the disposable container. get() resolves one
 * of each and passes them through newInstance to the presenter constructor, so each call yields a
 * separate presenter with its own paging state.
 */
package app.ui.sms.coins;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreditManagementPresenterFactory<V extends CreditManagementView> implements Factory<CreditManagementPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CreditManagementPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public static <V extends CreditManagementView> CreditManagementPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CreditManagementPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Can be called directly with ready dependencies, bypassing the providers.
   */
  public static <V extends CreditManagementView> CreditManagementPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CreditManagementPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public CreditManagementPresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
