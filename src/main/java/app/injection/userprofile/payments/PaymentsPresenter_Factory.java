package app.injection.userprofile.payments;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds PaymentsPresenterImpl instances for views that extend PaymentsView, taking fresh
 * dependencies on each get call.
 */
public final class PaymentsPresenter_Factory<V extends PaymentsView> implements Factory<PaymentsPresenterImpl<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public PaymentsPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PaymentsPresenterImpl<V> get() {
    // Each call returns a new presenter.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends PaymentsView> PaymentsPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new PaymentsPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter from already resolved dependencies.
   */
  public static <V extends PaymentsView> PaymentsPresenterImpl<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new PaymentsPresenterImpl<V>(service, prefs, analytics);
  }
}
