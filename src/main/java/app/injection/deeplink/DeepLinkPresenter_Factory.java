package app.injection.deeplink;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds DefaultPresenter instances on demand, taking fresh dependencies from the three providers
 * on every get call.
 */
public final class DeepLinkPresenter_Factory<V extends SessionView> implements Factory<DefaultPresenter<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public DeepLinkPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DefaultPresenter<V> get() {
    // Each call builds a new presenter, and each provider is asked in the order service,
    // scheduler, analytics.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends SessionView> DeepLinkPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new DeepLinkPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter straight from its dependencies, for callers that already hold them and do
   * not need providers.
   */
  public static <V extends SessionView> DefaultPresenter<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new DefaultPresenter<V>(service, prefs, analytics);
  }
}
