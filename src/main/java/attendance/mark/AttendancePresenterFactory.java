/*
 * Dagger-style factory that builds a new AttendancePresenter for a view type V that extends
 * AttendanceActionView. get() takes one ApiDelegate, SchedulerProvider and CompositeDisposable
 * from the providers and passes them to newInstance, which calls the constructor in that order.
 * create only wraps the providers, and V is fixed where the factory is used and has no effect at
 * runtime.
 */
package attendance.mark;

import dagger.internal.Factory;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class AttendancePresenterFactory<V extends AttendanceActionView> implements Factory<AttendancePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider;

  public AttendancePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public AttendancePresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends AttendanceActionView> AttendancePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposableProvider) {
    return new AttendancePresenterFactory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Builds the presenter directly when the three dependencies are already at hand.
   */
  public static <V extends AttendanceActionView> AttendancePresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposable) {
    return new AttendancePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
