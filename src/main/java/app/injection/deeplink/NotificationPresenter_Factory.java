package app.injection.deeplink;

import app.client.core.network.ServiceModule;
import app.util.SchedulerProvider;

import g.a.b_2;

import i.e.a0.a;

import javax.inject.Provider;

/**
 * Builds TrackingPresenter instances, with a new one from fresh provider values on every get call.
 */
public final class NotificationPresenter_Factory<V> implements b_2<TrackingPresenter<V>> {
  public final Provider<ServiceModule> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<a> analyticsProvider;

  public NotificationPresenter_Factory(
      Provider<ServiceModule> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<a> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TrackingPresenter<V> get() {
    // There is no caching here, so two calls give two separate presenters.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V> NotificationPresenter_Factory<V> create(
      Provider<ServiceModule> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<a> analyticsProvider) {
    return new NotificationPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from already resolved dependencies, with no providers involved.
   */
  public static <V> TrackingPresenter<V> newInstance(
      ServiceModule service, SchedulerProvider prefs, a analytics) {
    return new TrackingPresenter<V>(service, prefs, analytics);
  }
}
