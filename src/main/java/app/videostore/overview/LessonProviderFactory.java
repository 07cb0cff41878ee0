/*
 * Supplies ShipmentAddressFormViewModel objects for injection. create keeps four providers, and
 * get reads one value from each and passes them to newInstance, which invokes the constructor. The
 * dependency order is ApiDelegate, CompositeDisposable, SchedulerProvider, SessionViewModel, and
 * create, the constructor, newInstance and get all use that order.
 */
package app.videostore.overview;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LessonProviderFactory implements Factory<ShipmentAddressFormViewModel> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * This only stores the providers. No provider is called until get runs.
   */
  public LessonProviderFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  public static LessonProviderFactory create(Provider<ApiDelegate> apiDelegateProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new LessonProviderFactory(apiDelegateProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * This can be used directly when the four dependencies are already available, bypassing the
   * providers.
   */
  public static ShipmentAddressFormViewModel newInstance(ApiDelegate apiDelegate,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new ShipmentAddressFormViewModel(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  @Override
  public ShipmentAddressFormViewModel get() {
    // Each invocation reads every provider once, left to right, and builds a separate form view
    // model. Nothing is cached here.
    return newInstance(apiDelegateProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }
}
