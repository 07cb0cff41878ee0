/*
 * Builds LiveSessionViewModel instances for dependency injection. It holds five providers, and on
 * each get call it pulls one value from each provider and passes them in a fixed order to the view
 * model's constructor. The static create and newInstance methods let callers build the factory or
 * the view model without going through get.
 */
package app.meltedor.session.viewmodels;

import android.app.Application;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<LiveSessionViewModel> {
  /**
   * The provider fields are public and final; they are set once in the constructor and read on
   * every get call.
   */
  public final Provider<Application> applicationProvider;
  public final Provider<ApiDelegate> dataManagerProvider;
  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<SessionViewModel> sessionViewModelProvider;
  public SessionPresenterFactory(Provider<Application> applicationProvider, Provider<ApiDelegate> dataManagerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }
  @Override
  public LiveSessionViewModel get() {
    // Every call asks each provider again, so whether view models share instances depends on how
    // the providers were bound, not on this factory.
    return newInstance(applicationProvider.get(), dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }
  public static SessionPresenterFactory create(Provider<Application> applicationProvider, Provider<ApiDelegate> dataManagerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new SessionPresenterFactory(applicationProvider, dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }
  /**
   * The argument order must match the LiveSessionViewModel constructor: application, ApiDelegate,
   * disposable, scheduler provider, then session view model.
   */
  public static LiveSessionViewModel newInstance(Application application, ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new LiveSessionViewModel(application, dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
