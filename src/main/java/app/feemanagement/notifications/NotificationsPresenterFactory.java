package app.feemanagement.notifications;

import app.network.api.ApiDelegate;

import g.a.b_2;

import app.util.Schedulers.SchedulerProvider;

import javax.inject.Provider;

/**
 * Dagger-style factory that builds a new NotificationsPresenter from three providers.
 */
public final class NotificationsPresenterFactory<V extends NotificationsView>
    implements b_2<NotificationsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public NotificationsPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Every call builds a new presenter and reads each provider again, so no instance is cached
   * here.
   */
  @Override
  public NotificationsPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  /**
   * Wraps the given providers in a new factory without calling them.
   */
  public static <V extends NotificationsView>NotificationsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new NotificationsPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, bypassing the providers.
   */
  public static <V extends NotificationsView>NotificationsPresenter<V> newInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {
    return new NotificationsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
