/*
 * Supplies OnlineCoursesViewModel objects. create stores four providers, and each get call reads
 * one value from each provider and hands them to newInstance, which calls the constructor. Unlike
 * the generic presenter factories here, this one has no view type parameter, and it adds a
 * SessionViewModel as a fourth dependency.
 */
package app.course.updates;

import app.network.api.ApiDelegate;

import app.ui.base.SessionViewModel;

import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ContentPresenterFactory implements Factory<OnlineCoursesViewModel> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * This provider is the one extra dependency, beyond the usual three, that the view model
   * constructor takes last.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public ContentPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  public static ContentPresenterFactory create(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new ContentPresenterFactory(apiDelegateProvider, schedulerProvider, compositeDisposableProvider, sessionViewModelProvider);
  }

  /**
   * The arguments go to the constructor in the same order: ApiDelegate, SchedulerProvider,
   * CompositeDisposable, SessionViewModel.
   */
  public static OnlineCoursesViewModel newInstance(ApiDelegate apiDelegate,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
      SessionViewModel sessionViewModel) {
    return new OnlineCoursesViewModel(apiDelegate, schedulerProvider, compositeDisposable, sessionViewModel);
  }

  @Override
  public OnlineCoursesViewModel get() {
    // Java evaluates the four get calls left to right, so the providers are queried in field
    // order. Each call returns a new view model.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), sessionViewModelProvider.get());
  }
}
