/*
 * Builds a DownloadViewModel for a Dagger graph. Providers for an ApiDelegate, an RxJava
 * CompositeDisposable, a SchedulerProvider and a SessionViewModel are stored at construction.
 * get() resolves all four and passes them to newInstance, which runs the DownloadViewModel
 * constructor. Each get() therefore yields a separate view model, and the factory keeps no other
 * state between calls.
 */
package app.storedata.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get() is the method the graph calls to obtain a
 * DownloadViewModel.
 */
public final class StoreDataModelFactory implements Factory<DownloadViewModel> {
  /**
   * Source of the ApiDelegate, the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Supplies the SchedulerProvider. It is passed as the third constructor
   * argument.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the SessionViewModel, the last constructor argument.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public StoreDataModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public DownloadViewModel get() {
    // The order is data, CompositeDisposable, scheduler, session. This matches the other view model
    // factories, not the presenter ones.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are not called here.
   */
  public static StoreDataModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new StoreDataModelFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Builds from ready values; used by get() and by callers that have no providers.
   */
  public static DownloadViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new DownloadViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
