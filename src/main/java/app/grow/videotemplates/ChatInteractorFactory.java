/*
 * Dagger factory that builds CreateVideoTemplateViewModel from four providers: get resolves each
 * provider on every call and forwards the values through newInstance to the constructor, while
 * create wraps the providers into a new factory.
 */
package app.grow.videotemplates;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChatInteractorFactory implements Factory<CreateVideoTemplateViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * Stores the four providers without resolving them, so building this factory creates no
   * dependencies.
   */
  public ChatInteractorFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * Every call yields a separate view model; the dependencies inside it are only as shared as
   * their providers make them.
   */
  @Override
  public CreateVideoTemplateViewModel get() {
    // Argument order must match the CreateVideoTemplateViewModel constructor.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static ChatInteractorFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new ChatInteractorFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Lets callers build the view model from already-resolved values, bypassing the providers
   * entirely.
   */
  public static CreateVideoTemplateViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new CreateVideoTemplateViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
