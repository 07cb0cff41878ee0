/*
 * Builds BatchListViewModel instances for Dagger from four providers: a data manager, a
 * CompositeDisposable, a SchedulerProvider and a SessionViewModel. On every call, get() takes one
 * value from each provider and passes them to newInstance, so each call returns a new view model.
 * create and the public constructor only store the providers.
 */
package app.batches.ui;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentPresenterFactory implements Factory<BatchListViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public StudentPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public BatchListViewModel get() {
    // The provider values are fetched in the view model's constructor order; whether each provider
    // returns a shared object or a new one is up to that provider.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * A static path that builds the view model without any providers. Its argument order must match
   * BatchListViewModel's constructor, which takes the CompositeDisposable second and the
   * SchedulerProvider third.
   */
  public static BatchListViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new BatchListViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  public static StudentPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new StudentPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }
}
