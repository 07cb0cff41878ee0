package app.ui.student.dashboard.di;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds dashboard presenters from providers, taking fresh dependencies on every get call.
 */
public final class StudentDashboardPresenterFactory<V extends StudentDashboardView> implements b_2<StudentDashboardPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public StudentDashboardPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentDashboardPresenter<V> get() {
    // Each call asks every provider again, so no presenter instance is shared between calls.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentDashboardView> StudentDashboardPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new StudentDashboardPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Argument order matches the presenter constructor: data manager, schedulers, then disposable
   * container.
   */
  public static <V extends StudentDashboardView> StudentDashboardPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, i.e.a0.a compositeDisposable) {
    return new StudentDashboardPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
