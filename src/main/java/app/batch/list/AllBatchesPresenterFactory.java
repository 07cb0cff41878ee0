package app.batch.list;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a new BatchListViewModel on every get(); nothing here caches the instance, so each caller
 * receives its own.
 */
public final class AllBatchesPresenterFactory implements b_2<BatchListViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public AllBatchesPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public BatchListViewModel get() {
    // Each provider is asked once per call, in constructor-argument order, so scoped bindings
    // decide whether dependencies are shared.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static entry point for wiring code; it only stores the four providers and resolves none of
   * them yet.
   */
  public static AllBatchesPresenterFactory create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new AllBatchesPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Lets callers build the view model from ready instances without going through providers.
   */
  public static BatchListViewModel newInstance(ApiDelegate dataManager, i.e.a0.a compositeDisposable,
      SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new BatchListViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
