/*
 * Builds PostersViewModel instances for Dagger-generated code. It keeps the four providers it is
 * constructed with, and on each get it resolves one value from every provider and passes them in a
 * fixed order to the view model constructor. The static create and newInstance methods offer the
 * same construction path without needing an existing factory instance.
 */
package app.grow.content.viewmodel;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TransactionPresenterFactory implements Factory<PostersViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public TransactionPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  /**
   * A new view model is built on every call, and each provider is consulted afresh, so any sharing
   * of dependencies comes from the providers' own scoping.
   */
  @Override
  public PostersViewModel get() {
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  public static TransactionPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new TransactionPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * The order of these arguments must mirror the PostersViewModel constructor: delegate,
   * disposable, scheduler, session view model.
   */
  public static PostersViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new PostersViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
