package app.batches.progress;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds StudentBatchPresenterImpl instances for views that extend StudentBatchView, taking fresh
 * dependencies on each get call.
 */
public final class BankDetailsPresenter_Factory<V extends StudentBatchView> implements Factory<StudentBatchPresenterImpl<V>> {
  public final Provider<ApiDelegate> appProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public BankDetailsPresenter_Factory(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StudentBatchPresenterImpl<V> get() {
    // A new presenter comes from each call, since nothing is cached.
    return newInstance(appProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static <V extends StudentBatchView> BankDetailsPresenter_Factory<V> create(
      Provider<ApiDelegate> appProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<CompositeDisposable> analyticsProvider) {
    return new BankDetailsPresenter_Factory<V>(appProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds a presenter from resolved dependencies, with the same bound on V as the factory.
   */
  public static <V extends StudentBatchView> StudentBatchPresenterImpl<V> newInstance(
      ApiDelegate service, SchedulerProvider prefs, CompositeDisposable analytics) {
    return new StudentBatchPresenterImpl<V>(service, prefs, analytics);
  }
}
