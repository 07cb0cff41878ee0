/*
 * Creates a CouponHelpPresenter from a data manager, a scheduler source and an RxJava
 * CompositeDisposable, each supplied by a Provider. get() reads all three once and passes them to
 * newInstance. newInstance calls the constructor, so every get() gives a new presenter. V has no
 * bound here.
 */
package app.coupon.injection.help;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponHelpPresenterFactory<V> implements Factory<CouponHelpPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponHelpPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CouponHelpPresenter<V> get() {  
    // Providers are read in the order of the constructor's parameters.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * This static entry stores the three providers in a new factory without reading them.
   */
  public static <V> CouponHelpPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponHelpPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V> CouponHelpPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new CouponHelpPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
