/*
 * Dagger factory that builds VideoTemplateViewModel from four providers: get resolves them on
 * every call and passes the values through newInstance to the constructor, while create wraps the
 * providers into a new factory.
 */
package app.grow.videotemplates;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ProfileInteractorFactory implements Factory<VideoTemplateViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * Holds the four providers unresolved, so constructing the factory builds no dependencies.
   */
  public ProfileInteractorFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * Every call returns a new view model; whether its dependencies are shared depends on each
   * provider's scope.
   */
  @Override
  public VideoTemplateViewModel get() {
    // Argument order must match the VideoTemplateViewModel constructor.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static form of the constructor, forwarding the providers unchanged and in order.
   */
  public static ProfileInteractorFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new ProfileInteractorFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Builds the view model from already-resolved values without touching any provider.
   */
  public static VideoTemplateViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new VideoTemplateViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
