/*
 * Dagger factory producing HomeworkListViewModel from four providers: the API delegate, a
 * composite disposable, the scheduler provider and a SessionViewModel. get() resolves each
 * provider once per call and passes the values to newInstance, so each call builds a separate view
 * model, while create() only stores the providers.
 */
package app.homework.list;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CreateHomeworkPresenterFactory implements Factory<HomeworkListViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> sessionViewModelProvider;

  /**
   * Parameter order here puts the disposable before the schedulers, unlike the presenter
   * factories, and must match the view model constructor reached through newInstance.
   */
  public CreateHomeworkPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public HomeworkListViewModel get() {
    // Each get() asks the SessionViewModel provider again; whether that yields a shared instance
    // depends on its binding.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  public static CreateHomeworkPresenterFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<SessionViewModel> sessionViewModelProvider) {
    return new CreateHomeworkPresenterFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  public static HomeworkListViewModel newInstance(ApiDelegate dataManager,
      CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider,
      SessionViewModel sessionViewModel) {
    return new HomeworkListViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
