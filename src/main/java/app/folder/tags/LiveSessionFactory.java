/*
 * Builds FolderViewModel objects from four providers: data manager, composite disposable,
 * scheduler provider and session. The constructor and create only store the providers. get pulls
 * one value from each provider and passes them to newInstance, so every get call yields a new view
 * model.
 */
package app.folder.tags;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveSessionFactory implements Factory<FolderViewModel> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> session;

  public LiveSessionFactory(Provider<ApiDelegate> dataManager, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> session) {
    this.dataManager = dataManager;
    this.compositeDisposable = compositeDisposable;
    this.schedulerProvider = schedulerProvider;
    this.session = session;
  }

  /**
   * Returns a new factory around the given providers without calling any of them.
   */
  public static LiveSessionFactory create(Provider<ApiDelegate> dataManager,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> session) {
    return new LiveSessionFactory(dataManager, compositeDisposable, schedulerProvider, session);
  }

  /**
   * Argument order must match the FolderViewModel constructor: data manager, compositeDisposable,
   * scheduler provider, session.
   */
  public static FolderViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider, SessionViewModel session) {
    return new FolderViewModel(dataManager, compositeDisposable, schedulerProvider, session);
  }

  @Override
  public FolderViewModel get() {
    // The factory caches nothing and reads the providers on every call, so a provider that returns
    // fresh objects gives each view model its own dependencies.
    return newInstance(dataManager.get(), compositeDisposable.get(), schedulerProvider.get(), session.get());
  }
}
