/*
 * Builds DelegatingViewModel instances for Dagger-generated code. Four providers are stored at
 * construction, and every get call draws one value from each and hands them, in a fixed order, to
 * the view model constructor. The static create builds the factory from providers, and newInstance
 * builds the view model from values that have already been resolved.
 */
package app.grow.content.viewmodel;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SummaryPresenterFactory implements Factory<DelegatingViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public SummaryPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * No instance is cached here, so repeated get calls build a new view model each time from
   * whatever the providers return on that call.
   */
  @Override
  public DelegatingViewModel get() {
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  public static SummaryPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new SummaryPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Parameter order must stay in line with the DelegatingViewModel constructor: delegate,
   * disposable, scheduler, session view model.
   */
  public static DelegatingViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new DelegatingViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
