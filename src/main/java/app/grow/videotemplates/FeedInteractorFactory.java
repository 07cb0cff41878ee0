/*
 * Dagger factory that builds MyVideosTemplatesViewModel from four providers: get resolves them on
 * every call and passes the values through newInstance to the constructor, and create wraps the
 * providers into a new factory.
 */
package app.grow.videotemplates;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class FeedInteractorFactory implements Factory<MyVideosTemplatesViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * Keeps the providers unresolved; no dependency is created until get runs.
   */
  public FeedInteractorFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * Returns a fresh view model per call; sharing of the data manager, disposable container or
   * session model depends on each provider's scope.
   */
  @Override
  public MyVideosTemplatesViewModel get() {
    // Argument order must match the MyVideosTemplatesViewModel constructor.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor that forwards the four providers in their declared
   * order.
   */
  public static FeedInteractorFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new FeedInteractorFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Builds the view model directly from resolved values, so it can be used without any provider.
   */
  public static MyVideosTemplatesViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new MyVideosTemplatesViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
