/*
 * Creates a CouponSelectedCoursesPresenter from three Providers: a data manager, a scheduler
 * source and an RxJava CompositeDisposable. get() reads each one once and passes the values to
 * newInstance. newInstance calls the constructor, so repeated get() calls return separate
 * presenters. The static create() only wraps the providers. V is bounded by UploadState, is
 * carried through to the result type and does not affect construction.
 */
package app.coupon.injection.selectedCourses;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponSelectedCoursesPresenterFactory<V extends UploadState> implements Factory<CouponSelectedCoursesPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponSelectedCoursesPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CouponSelectedCoursesPresenter<V> get() {  
    // Each call reads each provider once, in the constructor's argument order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends UploadState> CouponSelectedCoursesPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponSelectedCoursesPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs directly from values already at hand; no provider is read.
   */
  public static <V extends UploadState> CouponSelectedCoursesPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new CouponSelectedCoursesPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
