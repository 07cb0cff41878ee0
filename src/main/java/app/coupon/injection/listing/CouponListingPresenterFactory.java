package app.coupon.injection.listing;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;
import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a CouponListingPresenter. Each get() creates a separate presenter.
 */
public final class CouponListingPresenterFactory<V extends CouponListingDataView> implements b_2<CouponListingPresenter<V>> {
  /**
   * Held as providers, so each dependency is resolved only when get() is called.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

/**
 * Stores the providers as given. A null provider fails only on first use.
 */
public CouponListingPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Resolves each dependency anew on every call. Singleton behaviour, if any, comes from the
   * providers.
   */
  @Override
  public CouponListingPresenter<V> get() {  
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static alias for the constructor that lets the type argument be inferred.
   */
  public static <V extends CouponListingDataView> CouponListingPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    return new CouponListingPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs directly from resolved dependencies. The providers play no part here.
   */
  public static <V extends CouponListingDataView> CouponListingPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {  
    return new CouponListingPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
