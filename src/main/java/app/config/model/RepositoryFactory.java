/*
 * Builds a RemoveUserViewModel from four dependencies: a SessionViewModel, an ApiDelegate, a
 * SchedulerProvider and the Application. Each dependency comes from its own Provider. get resolves
 * all four providers and hands the values to newInstance, so every call yields a separate view
 * model. newInstance can also be called directly when the values are already at hand, without
 * creating a factory.
 */
package app.config.model;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RemoveUserViewModel from four providers.
 */
public final class RepositoryFactory implements Factory<RemoveUserViewModel> {
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<Application> applicationProvider;

  public RepositoryFactory(Provider<SessionViewModel> sessionViewModelProvider,
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> applicationProvider) {
    this.sessionViewModelProvider = sessionViewModelProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static RepositoryFactory create(Provider<SessionViewModel> sessionViewModelProvider,
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Application> applicationProvider) {
    return new RepositoryFactory(sessionViewModelProvider, dataManagerProvider, schedulerProvider, applicationProvider);
  }

  public static RemoveUserViewModel newInstance(SessionViewModel sessionViewModel,
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, Application application) {
    return new RemoveUserViewModel(sessionViewModel, dataManager, schedulerProvider, application);
  }

  @Override
  public RemoveUserViewModel get() {
    // The providers are resolved left to right, in constructor-argument order, so any side effect
    // of one provider's get happens before the next provider is asked.
    return newInstance(sessionViewModelProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), applicationProvider.get());
  }
}
