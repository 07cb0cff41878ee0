package app.injection.deeplink;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds TrackingPresenter instances, with a new one from fresh provider values on every get call.
 */
public final class NotificationPresenter_Factory<V extends SessionView> implements Factory<TrackingPresenter<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public NotificationPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TrackingPresenter<V> get() {
    // There is no caching here, so two calls give two separate presenters.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends SessionView> NotificationPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new NotificationPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from already resolved dependencies, with no providers involved.
   */
  public static <V extends SessionView> TrackingPresenter<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new TrackingPresenter<V>(service, prefs, analytics);
  }
}
