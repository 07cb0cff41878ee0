package app.coupon.create.di;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

public final class CreateCouponPresenterFactory<V extends CalendarState>
    implements b_2<CalendarStore<V>> {
  public final Provider<ApiDelegate> create;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> analytics;

  public CreateCouponPresenterFactory(
      Provider<ApiDelegate> create,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> analytics) {
    this.create = create;
    this.schedulerProvider = schedulerProvider;
    this.analytics = analytics;
  }

  @Override
  public CalendarStore<V> get() {
    // Every call builds a new store from fresh provider values, so no instance is shared.
    return newInstance(create.get(), schedulerProvider.get(), analytics.get());
  }

  /**
   * Wraps the three providers without resolving them; nothing is fetched until get() is called.
   */
  public static <V extends CalendarState> CreateCouponPresenterFactory<V> create(
      Provider<ApiDelegate> create,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> analytics) {
    return new CreateCouponPresenterFactory<V>(create, schedulerProvider, analytics);
  }

  /**
   * Builds a store straight from resolved dependencies, with no providers involved.
   */
  public static <V extends CalendarState> CalendarStore<V> newInstance(ApiDelegate apiDelegate,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
    return new CalendarStore<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }
}
