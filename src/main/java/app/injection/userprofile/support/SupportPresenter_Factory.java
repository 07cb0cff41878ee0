package app.injection.userprofile.support;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds PerformancePresenterImpl instances for views that extend PerformanceView, with a new one
 * from fresh provider values on every get call.
 */
public final class SupportPresenter_Factory<V extends PerformanceView> implements Factory<PerformancePresenterImpl<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public SupportPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PerformancePresenterImpl<V> get() {
    // Not cached, so every call makes a separate presenter.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends PerformanceView> SupportPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new SupportPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, with the same bound on V as the
   * factory.
   */
  public static <V extends PerformanceView> PerformancePresenterImpl<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new PerformancePresenterImpl<V>(service, prefs, analytics);
  }
}
