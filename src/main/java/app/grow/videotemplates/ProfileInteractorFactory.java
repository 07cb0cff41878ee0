package app.grow.videotemplates;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new VideoTemplateViewModel on every get() call; no instance is shared between injection
 * sites.
 */
public final class ProfileInteractorFactory implements Factory<VideoTemplateViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> preferencesProvider;

  public final Provider<SchedulerProvider> networkHelperProvider;

  public final Provider<SessionViewModel> schedulerProvider;

  public ProfileInteractorFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> preferencesProvider, Provider<SchedulerProvider> networkHelperProvider, Provider<SessionViewModel> schedulerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VideoTemplateViewModel get() {
    // Argument order must match the VideoTemplateViewModel constructor; the field names do not
    // describe the types they carry.
    return newInstance(dataManagerProvider.get(), preferencesProvider.get(), networkHelperProvider.get(), schedulerProvider.get());
  }

  public static ProfileInteractorFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> preferencesProvider,
      Provider<SchedulerProvider> networkHelperProvider,
      Provider<SessionViewModel> schedulerProvider) {
    return new ProfileInteractorFactory(dataManagerProvider, preferencesProvider, networkHelperProvider, schedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the four dependencies.
   */
  public static VideoTemplateViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable preferences, SchedulerProvider networkHelper,
      SessionViewModel schedulerProvider) {
    return new VideoTemplateViewModel(dataManager, preferences, networkHelper, schedulerProvider);
  }
}
