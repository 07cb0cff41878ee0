/*
 * Produces a ViewerSource from three Providers: a data manager, a scheduler source and an RxJava
 * CompositeDisposable. get() reads each provider once and forwards the values to newInstance.
 * newInstance runs the constructor, so each get() returns a new object. The static create() wraps
 * the providers in a factory. V is bounded by ChatState and is only carried through to the result
 * type.
 */
package app.coupon.injection.createDiscountType;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCreateDiscountTypePresenterFactory<V extends ChatState> implements Factory<ViewerSource<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponCreateDiscountTypePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ViewerSource<V> get() {  
    // Each call reads each provider once, in the constructor's argument order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ChatState> CouponCreateDiscountTypePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponCreateDiscountTypePresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs from ready values without reading any provider.
   */
  public static <V extends ChatState> ViewerSource<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new ViewerSource<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
