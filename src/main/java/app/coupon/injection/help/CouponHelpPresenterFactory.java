package app.coupon.injection.help;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;
import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a CouponHelpPresenter with no bound on V. A fresh presenter comes from each get().
 */
public final class CouponHelpPresenterFactory<V> implements b_2<CouponHelpPresenter<V>> {
  /**
   * Kept as providers so that resolution happens lazily, at each get().
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

/**
 * Providers are assigned as passed. A null one surfaces only when get() runs.
 */
public CouponHelpPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Asks all three providers on every call. Instance reuse depends on their scope.
   */
  @Override
  public CouponHelpPresenter<V> get() {  
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart to the constructor, so V can be inferred.
   */
  public static <V> CouponHelpPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    return new CouponHelpPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction from already-resolved dependencies. The providers are not used.
   */
  public static <V> CouponHelpPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {  
    return new CouponHelpPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
