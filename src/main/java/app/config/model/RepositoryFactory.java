package app.config.model;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RemoveUserViewModel from four providers; the field names do not match their types, so
 * match by type when editing.
 */
public final class RepositoryFactory implements Factory<RemoveUserViewModel> {
  public final Provider<SessionViewModel> userRepositoryProvider;

  public final Provider<ApiDelegate> sessionProvider;

  public final Provider<SchedulerProvider> preferencesProvider;

  public final Provider<Application> applicationProvider;

  public RepositoryFactory(Provider<SessionViewModel> userRepositoryProvider,
      Provider<ApiDelegate> sessionProvider, Provider<SchedulerProvider> preferencesProvider,
      Provider<Application> applicationProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Argument order here must match the constructor and newInstance, since two swapped providers of
   * different types would fail to compile but same-typed ones would not.
   */
  public static RepositoryFactory create(Provider<SessionViewModel> userRepositoryProvider,
      Provider<ApiDelegate> sessionProvider, Provider<SchedulerProvider> preferencesProvider,
      Provider<Application> applicationProvider) {
    return new RepositoryFactory(userRepositoryProvider, sessionProvider, preferencesProvider, applicationProvider);
  }

  /**
   * Parameter order is fixed by the RemoveUserViewModel constructor.
   */
  public static RemoveUserViewModel newInstance(SessionViewModel userRepository,
      ApiDelegate session, SchedulerProvider preferences, Application application) {
    return new RemoveUserViewModel(userRepository, session, preferences, application);
  }

  @Override
  public RemoveUserViewModel get() {
    // Every provider is queried on each call, so each get() may pull fresh dependencies.
    return newInstance(userRepositoryProvider.get(), sessionProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }
}
