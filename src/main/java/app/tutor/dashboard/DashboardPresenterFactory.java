/*
 * Dagger factory for DashboardPresenter. It stores the data manager, scheduler and disposable
 * providers. get() draws one value from each on every call and builds a new presenter through
 * newInstance. create wraps the constructor and fixes the view type V, which changes nothing at
 * run time.
 */
package app.tutor.dashboard;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenterFactory<V extends DashboardMvpView> implements Factory<DashboardPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public DashboardPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DashboardPresenter<V> get() {
    // Providers are read in the presenter's constructor order: data manager, scheduler provider,
    // then disposable container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DashboardMvpView> DashboardPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new DashboardPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter straight from ready dependencies, with no providers involved.
   */
  public static <V extends DashboardMvpView> DashboardPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new DashboardPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
