/*
 * Creates AddContactsViewModel instances for Dagger. get() draws one value from each of the four
 * stored providers and hands them to newInstance, which calls the view model constructor. create
 * is a static wrapper around the factory constructor. The factory holds no state besides the
 * providers, so every get() builds a new view model.
 */
package app.feature.addcontacts;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddStudentsPresenter_Factory
    implements Factory<AddContactsViewModel> {
  /**
   * Only the order of types is relied on.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public AddStudentsPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public AddContactsViewModel get() {
    // Each provider is asked again on every call, so whether view models share an ApiDelegate,
    // disposables or session depends on how those providers are scoped.
    return newInstance(
        dataManagerProvider.get(),
        compositeDisposableProvider.get(),
        schedulerProvider.get(),
        sessionViewModelProvider.get());
  }

  /**
   * Arguments reach the constructor in the order received, so callers must pass providers in the
   * field order above.
   */
  public static AddStudentsPresenter_Factory create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new AddStudentsPresenter_Factory(
        dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * The order passed to AddContactsViewModel is
   * ApiDelegate, CompositeDisposable, SchedulerProvider, SessionViewModel.
   */
  public static AddContactsViewModel newInstance(
      ApiDelegate apiDelegate,
      CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new AddContactsViewModel(
        apiDelegate, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
