package app.coupon.injection.selectedCourses;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;
import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a CouponSelectedCoursesPresenter whose view type is bounded by UploadState. Each get()
 * gives a new one.
 */
public final class CouponSelectedCoursesPresenterFactory<V extends UploadState> implements b_2<CouponSelectedCoursesPresenter<V>> {
  /**
   * Kept unresolved. Lookups happen per get(), not at construction.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

/**
 * Assigns the providers without checks, so a null provider throws only later in get().
 */
public CouponSelectedCoursesPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * All three providers are queried on each call. Repeated calls share a dependency only if its
   * provider does.
   */
  @Override
  public CouponSelectedCoursesPresenter<V> get() {  
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Same effect as the constructor. It exists for type inference of V.
   */
  public static <V extends UploadState> CouponSelectedCoursesPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {  
    return new CouponSelectedCoursesPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds from ready values and bypasses the providers. The argument order follows the
   * presenter's constructor.
   */
  public static <V extends UploadState> CouponSelectedCoursesPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {  
    return new CouponSelectedCoursesPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
