package app.grow.videotemplates;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new SceneViewModel on every get() call; nothing is cached, so each injection site
 * receives its own instance.
 */
public final class HomeInteractorFactory implements Factory<SceneViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> preferencesProvider;

  public final Provider<SchedulerProvider> networkHelperProvider;

  public final Provider<SessionViewModel> schedulerProvider;

  public HomeInteractorFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> preferencesProvider, Provider<SchedulerProvider> networkHelperProvider, Provider<SessionViewModel> schedulerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SceneViewModel get() {
    // Providers are read in constructor order, and field names do not match the types they hold:
    // the arguments go by type position, not by name.
    return newInstance(dataManagerProvider.get(), preferencesProvider.get(), networkHelperProvider.get(), schedulerProvider.get());
  }

  public static HomeInteractorFactory create(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> preferencesProvider, Provider<SchedulerProvider> networkHelperProvider, Provider<SessionViewModel> schedulerProvider) {
    return new HomeInteractorFactory(dataManagerProvider, preferencesProvider, networkHelperProvider, schedulerProvider);
  }

  /**
   * Static so callers can construct the view model directly with dependencies they already have,
   * bypassing the providers.
   */
  public static SceneViewModel newInstance(ApiDelegate dataManager, CompositeDisposable preferences, SchedulerProvider networkHelper, SessionViewModel schedulerProvider) {
    return new SceneViewModel(dataManager, preferences, networkHelper, schedulerProvider);
  }
}
