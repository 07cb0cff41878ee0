package app.coupon.injection.courseDetails;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;
import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a CouponCoursePresenter from three providers. Each call to get() makes a new presenter
 * rather than reusing one.
 */
public final class CouponCourseDetailsPresenterFactory<V extends CouponCourseView> implements b_2<CouponCoursePresenter<V>> {
  /**
   * The providers are only stored here. None is queried until get() runs, so a dependency's lookup
   * cost and failures are deferred until then.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

/**
 * Keeps the three providers as given. No null check is made, so a null provider fails later inside
 * get().
 */
public CouponCourseDetailsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Asks each provider once per call. Whether repeated calls share a dependency depends on that
   * provider, not on this class.
   */
  @Override
  public CouponCoursePresenter<V> get() {  
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static entry point that is equivalent to the constructor, so callers never name the generic
   * type explicitly.
   */
  public static <V extends CouponCourseView> CouponCourseDetailsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    return new CouponCourseDetailsPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter directly from ready dependencies, bypassing the providers. Use this when
   * the values are already at hand.
   */
  public static <V extends CouponCourseView> CouponCoursePresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {  
    return new CouponCoursePresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
