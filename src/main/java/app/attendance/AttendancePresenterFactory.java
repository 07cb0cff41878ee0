/*
 * Builds AttendancePresenterImpl instances from three providers. Each call to get resolves every
 * provider once and passes the results to newInstance, so each call yields a new presenter built
 * from whatever the providers return at that moment. The static create and newInstance methods let
 * callers build the factory, or a presenter, without calling a constructor themselves.
 */
package app.attendance;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AttendancePresenterFactory<V extends AttendanceView> implements Factory<AttendancePresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public AttendancePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends AttendanceView> AttendancePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AttendancePresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends AttendanceView> AttendancePresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new AttendancePresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  /**
   * Resolves the providers in constructor argument order (data manager, scheduler provider,
   * composite disposable), and newInstance must receive them in that same order.
   */
  @Override
  public AttendancePresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
