package app.injection.userprofile.editparent;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds ParentContactsPresenter instances for views that extend ParentContactsMvpView, with a new
 * instance from fresh provider values on each get call.
 */
public final class AddEditParentPresenter_Factory<V extends ParentContactsMvpView> implements Factory<ParentContactsPresenter<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public AddEditParentPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ParentContactsPresenter<V> get() {
    // Each call resolves the providers in the order service, scheduler, analytics.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends ParentContactsMvpView> AddEditParentPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new AddEditParentPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter directly from dependencies that are already resolved.
   */
  public static <V extends ParentContactsMvpView> ParentContactsPresenter<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new ParentContactsPresenter<V>(service, prefs, analytics);
  }
}
