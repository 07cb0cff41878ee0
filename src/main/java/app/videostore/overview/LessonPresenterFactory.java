/*
 * Supplies ShipmentAddressViewModel objects. create stores four providers, and each get call reads
 * one value from each and passes them to newInstance, which calls the constructor. The dependency
 * order here puts CompositeDisposable before SchedulerProvider, unlike the three-provider
 * presenter factories. The constructor, create, newInstance and get all keep that order.
 */
package app.videostore.overview;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LessonPresenterFactory implements Factory<ShipmentAddressViewModel> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * The parameters are stored in the same order they are declared, which matches the order get
   * later reads them.
   */
  public LessonPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  public static LessonPresenterFactory create(Provider<ApiDelegate> apiDelegateProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new LessonPresenterFactory(apiDelegateProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * The arguments go to the constructor as ApiDelegate, CompositeDisposable, SchedulerProvider,
   * SessionViewModel. Callers holding these values can call this without providers.
   */
  public static ShipmentAddressViewModel newInstance(ApiDelegate apiDelegate,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new ShipmentAddressViewModel(apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  @Override
  public ShipmentAddressViewModel get() {
    // The four get calls are evaluated left to right, in field order, and each call yields a new
    // view model.
    return newInstance(apiDelegateProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }
}
