/*
 * Dagger factory that builds SceneViewModel from four providers: get resolves each one per call
 * and hands the values to newInstance, which calls the constructor, and create wraps the providers
 * into a new factory.
 */
package app.grow.videotemplates;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeInteractorFactory implements Factory<SceneViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * Saves the providers as given; none of them is resolved here.
   */
  public HomeInteractorFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * Each call resolves every provider again and returns a separate SceneViewModel.
   */
  @Override
  public SceneViewModel get() {
    // Providers are read in constructor order.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static replacement for the constructor with the same provider order.
   */
  public static HomeInteractorFactory create(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new HomeInteractorFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Creates the view model from ready values, skipping the providers; the argument order follows
   * the SceneViewModel constructor.
   */
  public static SceneViewModel newInstance(ApiDelegate dataManager, CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new SceneViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
