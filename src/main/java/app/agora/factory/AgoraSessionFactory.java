/*
 * Builds CourseListViewModel objects from four providers. The constructor and create only store
 * the providers. Each get call asks every provider for a value and hands the four values to
 * newInstance, which runs the view model constructor. newInstance can also be called directly when
 * the caller already holds the dependencies.
 */
package app.agora.factory;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgoraSessionFactory implements Factory<CourseListViewModel> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> session;

  public AgoraSessionFactory(Provider<ApiDelegate> dataManager,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> session) {
    this.dataManager = dataManager;
    this.compositeDisposable = compositeDisposable;
    this.schedulerProvider = schedulerProvider;
    this.session = session;
  }

  public static AgoraSessionFactory create(Provider<ApiDelegate> dataManager,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable, Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> session) {
    return new AgoraSessionFactory(dataManager, compositeDisposable, schedulerProvider, session);
  }

  /**
   * Takes the composite disposable second and the scheduler provider third, unlike the presenter
   * factories in this package; the order must follow the CourseListViewModel constructor.
   */
  public static CourseListViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider, SessionViewModel session) {
    return new CourseListViewModel(dataManager, compositeDisposable, schedulerProvider, session);
  }

  @Override
  public CourseListViewModel get() {
    return newInstance(dataManager.get(), compositeDisposable.get(), schedulerProvider.get(), session.get());
  }
}
