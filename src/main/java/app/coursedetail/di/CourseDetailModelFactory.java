/*
 * Builds a SubjectiveTestUploadViewModel for a Dagger graph out of four providers: an ApiDelegate,
 * an RxJava CompositeDisposable, a SchedulerProvider and a SessionViewModel. The graph obtains the
 * factory through create. Each get() reads every provider once and passes the four values to
 * newInstance, which runs the view model constructor. Nothing is cached, so every get() returns a
 * new view model.
 */
package app.coursedetail.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailModelFactory implements Factory<SubjectiveTestUploadViewModel> {
  /**
   * Source of the ApiDelegate, passed first to the view model constructor.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Supplies the SchedulerProvider, which the constructor
   * receives third.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the SessionViewModel, the fourth and last constructor argument.
   */
  public final Provider<SessionViewModel> sessionViewModelProvider;

  public CourseDetailModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionViewModelProvider = sessionViewModelProvider;
  }

  @Override
  public SubjectiveTestUploadViewModel get() {
    // Argument order is data, disposable, scheduler, session. This differs from the presenter
    // factories, which put the scheduler second.
    return newInstance(dataManagerProvider.get(), compositeDisposableProvider.get(), schedulerProvider.get(), sessionViewModelProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling any of them.
   */
  public static CourseDetailModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> sessionViewModelProvider) {
    return new CourseDetailModelFactory(dataManagerProvider, compositeDisposableProvider, schedulerProvider, sessionViewModelProvider);
  }

  /**
   * Builds the view model straight from ready values, skipping the providers; get() delegates here
   * after resolving them.
   */
  public static SubjectiveTestUploadViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel sessionViewModel) {
    return new SubjectiveTestUploadViewModel(dataManager, compositeDisposable, schedulerProvider, sessionViewModel);
  }
}
