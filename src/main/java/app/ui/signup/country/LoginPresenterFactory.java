/*
 * Builds LoginViewModel objects for the dependency-injection graph from four providers: an API
 * delegate, a disposable container, a scheduler provider and a session view model. get() takes one
 * value from each provider and passes them to newInstance, which calls the constructor. Whether
 * those dependencies are shared or fresh is therefore up to the providers.
 */
package app.ui.signup.country;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginViewModel> {
  /**
   * Supplies the ApiDelegate that becomes the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public LoginPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * Static entry point for wiring code; it only stores the providers, and nothing is resolved
   * until get() runs.
   */
  public static LoginPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new LoginPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  public static LoginViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new LoginViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  /**
   * Each call builds a new LoginViewModel; the argument order here must match the constructor's
   * parameter order.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }
}
