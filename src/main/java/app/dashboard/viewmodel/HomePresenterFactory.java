package app.dashboard.viewmodel;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new HomeViewModel on every get() call; unlike the sibling factories it also takes the
 * Application.
 */
public final class HomePresenterFactory implements Factory<HomeViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> preferencesProvider;

  public final Provider<SchedulerProvider> networkHelperProvider;

  public final Provider<SessionViewModel> schedulerProvider;

  public final Provider<Application> applicationProvider;

  public HomePresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> preferencesProvider, Provider<SchedulerProvider> networkHelperProvider, Provider<SessionViewModel> schedulerProvider, Provider<Application> applicationProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeViewModel get() {
    // Five providers are read in constructor order; the field names do not describe the types they
    // hold.
    return newInstance(dataManagerProvider.get(), preferencesProvider.get(), networkHelperProvider.get(), schedulerProvider.get(), applicationProvider.get());
  }

  public static HomePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> preferencesProvider,
      Provider<SchedulerProvider> networkHelperProvider,
      Provider<SessionViewModel> schedulerProvider, Provider<Application> applicationProvider) {
    return new HomePresenterFactory(dataManagerProvider, preferencesProvider, networkHelperProvider, schedulerProvider, applicationProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies, including the
   * Application.
   */
  public static HomeViewModel newInstance(ApiDelegate dataManager, CompositeDisposable preferences,
      SchedulerProvider networkHelper, SessionViewModel schedulerProvider,
      Application application) {
    return new HomeViewModel(dataManager, preferences, networkHelper, schedulerProvider, application);
  }
}
