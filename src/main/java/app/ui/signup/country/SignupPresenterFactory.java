/*
 * Creates SignupPresenterImpl instances for the injection graph, generic over the view type V. The
 * three stored providers are resolved only inside get(), which passes one value from each to
 * newInstance and on to the presenter constructor. create only wraps the providers.
 */
package app.ui.signup.country;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SignupPresenterFactory<V extends SignupView> implements Factory<SignupPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignupPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * The caller chooses the type parameter; the providers themselves do not depend on V.
   */
  public static <V extends SignupView> SignupPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignupPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SignupView> SignupPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SignupPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  /**
   * Returns a new presenter on every call, whatever scope the providers keep.
   */
  @Override
  public SignupPresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
