/*
 * Builds a CouponBasePresenter from three Providers: a data manager, a scheduler source and an
 * RxJava CompositeDisposable. get() reads each provider once and forwards the values to
 * newInstance. newInstance calls the constructor, so every get() returns a new presenter. The
 * static create() wraps the providers without reading them. V is bounded by SessionView.
 */
package app.coupon.injection.share;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponSharePresenterFactory<V extends SessionView> implements Factory<CouponBasePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponSharePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CouponBasePresenter<V> get() {  
    // Providers are read in the order the constructor takes its arguments.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SessionView> CouponSharePresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponSharePresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds straight from ready values, with no provider involved.
   */
  public static <V extends SessionView> CouponBasePresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new CouponBasePresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
