/*
 * Builds YtPlayerPresenter instances for dependency injection from four providers: an ApiDelegate,
 * a CompositeDisposable, a SchedulerProvider and a SessionViewModel. The constructor and create
 * only store the providers, and nothing is resolved until get. get asks each provider for a value
 * in that fixed order and hands the values to newInstance. newInstance is the only place that
 * calls the presenter constructor, so a change to that constructor's parameters must be carried
 * into the provider fields, create, newInstance and get together.
 */
package app.batchdetails.youtube;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ResourcesPresenter_Factory implements Factory<YtPlayerPresenter> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public ResourcesPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  public static ResourcesPresenter_Factory create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new ResourcesPresenter_Factory(
        dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Argument order must match the YtPlayerPresenter constructor, which takes the data manager
   * first and the session view model last.
   */
  public static YtPlayerPresenter newInstance(
      ApiDelegate dataManager,
      CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new YtPlayerPresenter(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  @Override
  public YtPlayerPresenter get() {
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }
}
