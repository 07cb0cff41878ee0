/*
 * Creates TrackingPresenter objects for any view type extending SessionView. create or the
 * constructor stores three providers. Each get call reads the data manager, then the scheduler,
 * then the disposable container, and builds a fresh presenter through newInstance. There is no
 * caching, so two get calls give two separate TrackingPresenter objects, even when the providers
 * return the same dependencies.
 */
package app.injection.deeplink;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NotificationPresenter_Factory<V extends SessionView> implements Factory<TrackingPresenter<V>> {
  /**
   * Read on every get call rather than once, so the data manager the presenter receives is
   * whatever the provider returns at that moment.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public NotificationPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TrackingPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SessionView> NotificationPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new NotificationPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Does the actual construction for get, and can be called directly with resolved dependencies to
   * build a TrackingPresenter without providers.
   */
  public static <V extends SessionView> TrackingPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TrackingPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
