package app.coupon.injection.createDiscountType;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;
import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a ViewerSource from three providers. Every get() returns a new instance.
 */
public final class CouponCreateDiscountTypePresenterFactory<V extends ChatState> implements b_2<ViewerSource<V>> {
  /**
   * Stored unresolved. The providers are read only in get().
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

/**
 * Stores the providers unchecked. A null provider only fails once get() dereferences it.
 */
public CouponCreateDiscountTypePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Calls each provider once per invocation, in field order. Sharing across calls depends on the
   * providers' own scoping.
   */
  @Override
  public ViewerSource<V> get() {  
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Same as the constructor. It exists so that V can be inferred at the call site.
   */
  public static <V extends ChatState> CouponCreateDiscountTypePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    return new CouponCreateDiscountTypePresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers and constructs straight from the values given. The argument order must
   * match ViewerSource's constructor.
   */
  public static <V extends ChatState> ViewerSource<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {  
    return new ViewerSource<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
