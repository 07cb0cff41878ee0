/*
 * Produces TestLinkViewModel instances from four providers. Each call to get resolves every
 * provider and passes the values to newInstance, which calls the TestLinkViewModel constructor
 * directly. The static create builds the factory itself, and the public provider fields let
 * callers read the providers.
 */
package app.dalriria;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DalriRiaWebViewPresenterFactory implements Factory<TestLinkViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * This parameter order puts the disposable before the scheduler, unlike
   * AttendancePresenterFactory; create and this constructor share the order, so callers must pass
   * the arguments in this order.
   */
  public DalriRiaWebViewPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  public static DalriRiaWebViewPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new DalriRiaWebViewPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Constructs the view model directly from already-resolved arguments, keeping the constructor
   * argument order: data manager, disposable, scheduler, session view model.
   */
  public static TestLinkViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new TestLinkViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }

  /**
   * Each call yields a new TestLinkViewModel, with the providers resolved in constructor order.
   */
  @Override
  public TestLinkViewModel get() {
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }
}
