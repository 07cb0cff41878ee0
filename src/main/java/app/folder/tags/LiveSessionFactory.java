package app.folder.tags;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FolderViewModel from four providers; each get() call resolves fresh dependencies, so no
 * instance is cached here.
 */
public final class LiveSessionFactory implements Factory<FolderViewModel> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<io.reactivex.disposables.CompositeDisposable> preferences;

  public final Provider<SchedulerProvider> repository;

  public final Provider<SessionViewModel> session;

  /**
   * Providers are stored unresolved so dependencies are fetched only when get() runs.
   */
  public LiveSessionFactory(Provider<ApiDelegate> dataManager, Provider<io.reactivex.disposables.CompositeDisposable> preferences, Provider<SchedulerProvider> repository, Provider<SessionViewModel> session) {
    this.dataManager = dataManager;
    this.preferences = preferences;
    this.repository = repository;
    this.session = session;
  }

  public static LiveSessionFactory create(Provider<ApiDelegate> dataManager,
      Provider<io.reactivex.disposables.CompositeDisposable> preferences, Provider<SchedulerProvider> repository,
      Provider<SessionViewModel> session) {
    return new LiveSessionFactory(dataManager, preferences, repository, session);
  }

  /**
   * Argument order must match the FolderViewModel constructor: data manager, preferences,
   * scheduler provider, session.
   */
  public static FolderViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable preferences,
      SchedulerProvider repository, SessionViewModel session) {
    return new FolderViewModel(dataManager, preferences, repository, session);
  }

  @Override
  public FolderViewModel get() {
    return newInstance(dataManager.get(), preferences.get(), repository.get(), session.get());
  }
}
