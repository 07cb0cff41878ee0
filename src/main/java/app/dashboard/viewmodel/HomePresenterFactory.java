/*
 * Dagger factory for HomeViewModel built from five providers. get reads each provider once per
 * call and passes the values to newInstance, which runs the HomeViewModel constructor; create is
 * the static entry that wraps the providers in a new factory.
 */
package app.dashboard.viewmodel;

import android.app.Application;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomeViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public HomePresenterFactory(Provider<ApiDelegate> dataManagerProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider, Provider<Application> applicationProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call builds a new HomeViewModel; whether its dependencies are shared across calls depends
   * on how each provider is scoped.
   */
  @Override
  public HomeViewModel get() {
    // Five providers are read in constructor order.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, passing the five providers through unchanged and in the
   * same order.
   */
  public static HomePresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider, Provider<Application> applicationProvider) {
    return new HomePresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider, applicationProvider);
  }

  /**
   * Builds the view model from ready values without any provider; the parameter order is the
   * constructor's, with the application last.
   */
  public static HomeViewModel newInstance(ApiDelegate dataManager, CompositeDisposable compositeDisposable,
      SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel,
      Application application) {
    return new HomeViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel, application);
  }
}
