package app.injection.userprofile.settings;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds StudentInfoPresenter instances for views that extend StudentInfoView, with a new one on
 * each get call.
 */
public final class SettingsPresenter_Factory<V extends StudentInfoView> implements Factory<StudentInfoPresenter<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public SettingsPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StudentInfoPresenter<V> get() {
    // Not cached, so repeated calls give separate presenters.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends StudentInfoView> SettingsPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new SettingsPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, with the same bound on V.
   */
  public static <V extends StudentInfoView> StudentInfoPresenter<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new StudentInfoPresenter<V>(service, prefs, analytics);
  }
}
