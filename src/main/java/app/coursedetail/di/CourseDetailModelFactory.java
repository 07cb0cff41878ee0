package app.coursedetail.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds a new SubjectiveTestUploadViewModel on every get(). It takes four dependencies, the last
 * being a SessionViewModel.
 */
public final class CourseDetailModelFactory implements b_2<SubjectiveTestUploadViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<i.e.a0.a> analyticsProvider;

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
      Provider<i.e.a0.a> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public SubjectiveTestUploadViewModel get() {
    // Argument order is data, i.e.a0.a, scheduler, session. This differs from the presenter
    // factories, which put the scheduler second.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Wraps the providers without resolving them. Nothing is built until get().
   */
  public static CourseDetailModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<i.e.a0.a> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new CourseDetailModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Direct construction path. The order must match the view model constructor exactly.
   */
  public static SubjectiveTestUploadViewModel newInstance(ApiDelegate dataManager,
      i.e.a0.a analytics, SchedulerProvider prefs, SessionViewModel screen) {
    return new SubjectiveTestUploadViewModel(dataManager, analytics, prefs, screen);
  }
}
