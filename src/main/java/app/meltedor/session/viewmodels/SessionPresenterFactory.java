package app.meltedor.session.viewmodels;

import android.app.Application;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LiveSessionViewModel and pulls a fresh value from each provider on every get().
 */
public final class SessionPresenterFactory implements Factory<LiveSessionViewModel> {
  public final Provider<Application> applicationProvider;
  public final Provider<ApiDelegate> dataManagerProvider;
  public final Provider<io.reactivex.disposables.CompositeDisposable> eventBusProvider;
  public final Provider<SchedulerProvider> sessionManagerProvider;
  public final Provider<SessionViewModel> interactorProvider;
  /**
   * Providers are stored unresolved, so nothing is created until get() is called.
   */
  public SessionPresenterFactory(Provider<Application> applicationProvider, Provider<ApiDelegate> dataManagerProvider, Provider<io.reactivex.disposables.CompositeDisposable> eventBusProvider, Provider<SchedulerProvider> sessionManagerProvider, Provider<SessionViewModel> interactorProvider) {
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.interactorProvider = interactorProvider;
  }
  @Override
  public LiveSessionViewModel get() {
    // Argument order must match newInstance and the LiveSessionViewModel constructor exactly.
    return newInstance(applicationProvider.get(), dataManagerProvider.get(), eventBusProvider.get(), sessionManagerProvider.get(), interactorProvider.get());
  }
  public static SessionPresenterFactory create(Provider<Application> applicationProvider, Provider<ApiDelegate> dataManagerProvider, Provider<io.reactivex.disposables.CompositeDisposable> eventBusProvider, Provider<SchedulerProvider> sessionManagerProvider, Provider<SessionViewModel> interactorProvider) {
    return new SessionPresenterFactory(applicationProvider, dataManagerProvider, eventBusProvider, sessionManagerProvider, interactorProvider);
  }
  /**
   * Creates the view model directly, bypassing the providers, for callers that already hold the
   * dependencies.
   */
  public static LiveSessionViewModel newInstance(Application application, ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable eventBus, SchedulerProvider sessionManager, SessionViewModel interactor) {
    return new LiveSessionViewModel(application, dataManager, eventBus, sessionManager, interactor);
  }
}
