/*
 * Builds a CouponCoursePresenter from three Providers: a data manager, a scheduler source and an
 * RxJava CompositeDisposable. get() reads each provider once and passes the values to newInstance.
 * newInstance calls the constructor, so each get() returns a new presenter. The static create()
 * only stores the providers and reads none of them.
 */
package app.coupon.injection.courseDetails;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCourseDetailsPresenterFactory<V extends CouponCourseView> implements Factory<CouponCoursePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponCourseDetailsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CouponCoursePresenter<V> get() {  
    // Providers are read in the constructor's argument order: data manager, scheduler source, then
    // disposable container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CouponCourseView> CouponCourseDetailsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponCourseDetailsPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter straight from ready values and reads no provider.
   */
  public static <V extends CouponCourseView> CouponCoursePresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new CouponCoursePresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
