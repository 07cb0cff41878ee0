package app.ui.student.payfee.di;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds payment presenters from providers, taking fresh dependencies on every get call.
 */
public final class PayFeePresenterFactory<V extends PayFeeView> implements b_2<PayFeePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public PayFeePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PayFeePresenter<V> get() {
    // Each call takes new values from every provider, so every presenter gets its own disposable
    // container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PayFeeView> PayFeePresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new PayFeePresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Argument order matches the presenter constructor: data manager, schedulers, then disposable
   * container.
   */
  public static <V extends PayFeeView> PayFeePresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
    return new PayFeePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
