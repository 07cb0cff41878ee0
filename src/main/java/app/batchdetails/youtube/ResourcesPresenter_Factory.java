package app.batchdetails.youtube;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Produces YtPlayerPresenter even though the class name says ResourcesPresenter.
 */
public final class ResourcesPresenter_Factory implements Factory<YtPlayerPresenter> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<CompositeDisposable> analyticsProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<SessionViewModel> courseProvider;

  public ResourcesPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> courseProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
    this.courseProvider = courseProvider;
  }

  public static ResourcesPresenter_Factory create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionViewModel> courseProvider) {
    return new ResourcesPresenter_Factory(
        dataManagerProvider, analyticsProvider, schedulerProvider, courseProvider);
  }

  /**
   * The disposable comes second here, unlike the other factories; the order must match the
   * YtPlayerPresenter constructor.
   */
  public static YtPlayerPresenter newInstance(
      ApiDelegate dataManager,
      CompositeDisposable analytics,
      SchedulerProvider schedulerProvider,
      SessionViewModel course) {
    return new YtPlayerPresenter(dataManager, analytics, schedulerProvider, course);
  }

  @Override
  public YtPlayerPresenter get() {
    // Providers are read in the same order newInstance expects, so a reorder would pass
    // dependencies to the wrong slots.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), schedulerProvider.get(), courseProvider.get());
  }
}
