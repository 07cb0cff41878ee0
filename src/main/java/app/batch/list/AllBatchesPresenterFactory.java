/*
 * Builds a new BatchListViewModel for Dagger from four providers. The constructor only stores the
 * providers. get() pulls one value from each provider on every call and passes them, in the view
 * model's constructor order, to newInstance, which calls that constructor. create is a static
 * wrapper around the constructor and does the same wiring.
 */
package app.batch.list;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllBatchesPresenterFactory implements Factory<BatchListViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public AllBatchesPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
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
    // A fresh view model is built on every call. Whether its dependencies are shared between calls
    // depends only on what each provider returns.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  public static AllBatchesPresenterFactory create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new AllBatchesPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this to build the view model without
   * any providers.
   */
  public static BatchListViewModel newInstance(ApiDelegate dataManager, io.reactivex.disposables.CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new BatchListViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
