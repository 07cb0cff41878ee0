package app.injection.userprofile;

import app.client.core.network.ServiceModule;
import app.util.SchedulerProvider;

import g.a.b_2;

import i.e.a0.a;

import javax.inject.Provider;

/**
 * Builds StudentProfilePresenterImpl instances, with V bound to StudentProfileView so the view
 * type stays consistent.
 */
public final class ProfilePresenter_Factory<V extends StudentProfileView> implements b_2<StudentProfilePresenterImpl<V>> {

  public final Provider<ServiceModule> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<a> analyticsProvider;

  public ProfilePresenter_Factory(
      Provider<ServiceModule> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<a> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StudentProfilePresenterImpl<V> get() {
    // Each call resolves all three providers and returns a new presenter.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends StudentProfileView> ProfilePresenter_Factory<V> create(
      Provider<ServiceModule> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<a> analyticsProvider) {
    return new ProfilePresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, with the same bound on V as the
   * factory.
   */
  public static <V extends StudentProfileView> StudentProfilePresenterImpl<V> newInstance(
      ServiceModule service, SchedulerProvider prefs, a analytics) {
    return new StudentProfilePresenterImpl<V>(service, prefs, analytics);
  }
}
