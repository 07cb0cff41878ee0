/*
 * Supplies AttendancePresenter instances for injection. get() resolves the data manager, scheduler
 * and disposable providers and passes the results to provideInstance, which calls the presenter
 * constructor. newInstance builds the factory from the three providers, and provideInstance can
 * also be called on its own when the values are already resolved.
 */
package app.ui.attendance;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * V only sets the view type of the returned presenter and has no effect on how the presenter is
 * built.
 */
public final class AttendancePresenterFactory<V extends AttendanceView> implements
    Factory<AttendancePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> disposableProvider;

  public AttendancePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public AttendancePresenter<V> get() {
    // The providers are queried on each call, so every get() constructs a new presenter.
    return provideInstance(dataManagerProvider.get(), schedulerProvider.get(),
        disposableProvider.get());
  }

  public static <V extends AttendanceView> AttendancePresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new AttendancePresenterFactory<V>(dataManagerProvider, schedulerProvider,
        disposableProvider);
  }

  public static <V extends AttendanceView> AttendancePresenter<V> provideInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new AttendancePresenter<V>(dataManager, schedulerProvider,
        compositeDisposable);
  }
}
