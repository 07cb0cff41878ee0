/*
 * Produces CalendarStore instances for Dagger. get() takes one API delegate, scheduler provider
 * and CompositeDisposable from the providers, and newInstance passes them to the CalendarStore
 * constructor in that order.
 */
package app.coupon.create.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * V is bounded by CalendarState and is carried through to the CalendarStore type this factory
 * returns.
 */
public final class CreateCouponPresenterFactory<V extends CalendarState>
    implements Factory<CalendarStore<V>> {
  public final Provider<ApiDelegate> apiDelegate;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public CreateCouponPresenterFactory(
      Provider<ApiDelegate> apiDelegate,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    this.apiDelegate = apiDelegate;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  /**
   * Each call builds a new CalendarStore from values freshly requested from the providers.
   */
  @Override
  public CalendarStore<V> get() {
    return newInstance(apiDelegate.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  /**
   * This static creator only stores the three providers, and nothing is requested from them until
   * get() runs.
   */
  public static <V extends CalendarState> CreateCouponPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegate,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    return new CreateCouponPresenterFactory<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  public static <V extends CalendarState> CalendarStore<V> newInstance(ApiDelegate apiDelegate,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new CalendarStore<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }
}
