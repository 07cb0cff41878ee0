package app.agora.factory;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CourseListViewModel from the same four dependencies in the same order as the folder view
 * model factory.
 */
public final class AgoraSessionFactory implements Factory<CourseListViewModel> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<io.reactivex.disposables.CompositeDisposable> preferences;

  public final Provider<SchedulerProvider> repository;

  public final Provider<SessionViewModel> session;

  /**
   * Nothing is fetched at construction; the providers are resolved in get().
   */
  public AgoraSessionFactory(Provider<ApiDelegate> dataManager,
      Provider<io.reactivex.disposables.CompositeDisposable> preferences, Provider<SchedulerProvider> repository,
      Provider<SessionViewModel> session) {
    this.dataManager = dataManager;
    this.preferences = preferences;
    this.repository = repository;
    this.session = session;
  }

  public static AgoraSessionFactory create(Provider<ApiDelegate> dataManager,
      Provider<io.reactivex.disposables.CompositeDisposable> preferences, Provider<SchedulerProvider> repository,
      Provider<SessionViewModel> session) {
    return new AgoraSessionFactory(dataManager, preferences, repository, session);
  }

  /**
   * Preferences come before the scheduler provider here, unlike the presenter factories; the order
   * must match the constructor.
   */
  public static CourseListViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable preferences, SchedulerProvider repository, SessionViewModel session) {
    return new CourseListViewModel(dataManager, preferences, repository, session);
  }

  @Override
  public CourseListViewModel get() {
    return newInstance(dataManager.get(), preferences.get(), repository.get(), session.get());
  }
}
