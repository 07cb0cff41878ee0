/*
 * Makes a CouponListingPresenter from three Providers that supply a data manager, a scheduler
 * source and an RxJava CompositeDisposable. Each get() reads every provider once and passes the
 * values to newInstance. newInstance calls the constructor, so each get() makes a new presenter.
 * The static create() wraps the providers without reading them, so an exception from a provider
 * only surfaces on get().
 */
package app.coupon.injection.listing;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListingPresenterFactory<V extends CouponListingDataView> implements Factory<CouponListingPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponListingPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CouponListingPresenter<V> get() {  
    // The reading order is data manager, scheduler source, then disposable container, matching the
    // constructor.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CouponListingDataView> CouponListingPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponListingPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds from values already obtained and does not use the providers.
   */
  public static <V extends CouponListingDataView> CouponListingPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new CouponListingPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
