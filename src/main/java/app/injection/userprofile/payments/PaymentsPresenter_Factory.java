/*
 * Creates PaymentsPresenterImpl objects for any view type extending PaymentsView. Three providers
 * are captured by the constructor or by create. Each get resolves them in order and hands the
 * values to newInstance, which constructs the presenter. Nothing is cached, so each get yields its
 * own PaymentsPresenterImpl.
 */
package app.injection.userprofile.payments;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PaymentsPresenter_Factory<V extends PaymentsView> implements Factory<PaymentsPresenterImpl<V>> {
  /**
   * Fixed at construction and read again for each presenter, so the data manager used depends on
   * the provider's own scoping.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentsPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaymentsPresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PaymentsView> PaymentsPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * The direct construction path, used by get and open to callers that already hold the
   * dependencies; V is only a compile-time choice.
   */
  public static <V extends PaymentsView> PaymentsPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new PaymentsPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
