/*
 * Supplies PerformancePresenterImpl objects for any view type extending PerformanceView. The
 * providers are held in public final fields, filled by the constructor or by create. Each get
 * resolves the data manager, the scheduler and the disposable container, in that order, then
 * constructs a new presenter through newInstance. No instance is reused between calls.
 */
package app.injection.userprofile.support;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SupportPresenter_Factory<V extends PerformanceView> implements Factory<PerformancePresenterImpl<V>> {
  /**
   * Read once per get; if this provider fails or returns null, that outcome reaches the presenter
   * constructor unchanged.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SupportPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PerformancePresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PerformanceView> SupportPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SupportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Shared construction step for get and for callers with resolved dependencies, so both routes
   * build the presenter identically.
   */
  public static <V extends PerformanceView> PerformancePresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new PerformancePresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
