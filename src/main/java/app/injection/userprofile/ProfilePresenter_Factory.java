package app.injection.userprofile;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds StudentProfilePresenterImpl instances, with V bound to StudentProfileView so the view
 * type stays consistent.
 */
public final class ProfilePresenter_Factory<V extends StudentProfileView> implements Factory<StudentProfilePresenterImpl<V>> {

  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public ProfilePresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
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
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new ProfilePresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, with the same bound on V as the
   * factory.
   */
  public static <V extends StudentProfileView> StudentProfilePresenterImpl<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new StudentProfilePresenterImpl<V>(service, prefs, analytics);
  }
}
