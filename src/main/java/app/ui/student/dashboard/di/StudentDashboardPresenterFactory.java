/*
 * Supplies StudentDashboardPresenter instances to Dagger for any StudentDashboardView subtype V.
 * On each call, get() draws a data manager, a SchedulerProvider and a CompositeDisposable from the
 * stored providers and passes them to newInstance, which constructs a new presenter. create wraps
 * the constructor so that V can be inferred at the call site.
 */
package app.ui.student.dashboard.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentDashboardPresenterFactory<V extends StudentDashboardView> implements Factory<StudentDashboardPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public StudentDashboardPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentDashboardPresenter<V> get() {
    // The argument order is data manager, scheduler, disposable, which matches the presenter
    // constructor. This differs from the view model factories, which put the CompositeDisposable
    // second.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentDashboardView> StudentDashboardPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new StudentDashboardPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StudentDashboardView> StudentDashboardPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new StudentDashboardPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
