package app.coursedetail.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SubjectiveTestUploadViewModel on every get(). It takes four dependencies, the last
 * being a SessionViewModel.
 */
public final class CourseDetailModelFactory implements Factory<SubjectiveTestUploadViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Supplies the SchedulerProvider. Its name refers to prefs, but the type is what the constructor
   * receives third.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  /**
   * The SessionViewModel is resolved per call, so whether it is shared depends on the provider's
   * binding.
   */
  public final Provider<SessionViewModel> screenProvider;

  public CourseDetailModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public SubjectiveTestUploadViewModel get() {
    // Argument order is data, disposable, scheduler, session. This differs from the presenter
    // factories, which put the scheduler second.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Wraps the providers without resolving them. Nothing is built until get().
   */
  public static CourseDetailModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new CourseDetailModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Direct construction path. The order must match the view model constructor exactly.
   */
  public static SubjectiveTestUploadViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable analytics, SchedulerProvider prefs, SessionViewModel screen) {
    return new SubjectiveTestUploadViewModel(dataManager, analytics, prefs, screen);
  }
}
