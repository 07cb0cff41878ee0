package app.report.detail.di;

import app.network.api.ApiDelegate;
import app.ui.base.SessionViewModel;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CategoryViewModel, not a report-detail type, each time get() runs.
 */
public final class ReportDetailModelFactory implements Factory<CategoryViewModel> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Holds the SchedulerProvider. Its name refers to prefs, and it is passed third.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<SessionViewModel> screenProvider;

  public ReportDetailModelFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public CategoryViewModel get() {
    // Order: data, i.e.a0.a, scheduler, session. Swapping the second and third calls changes which
    // value each constructor parameter receives.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get(), screenProvider.get());
  }

  /**
   * Captures the providers without touching them.
   */
  public static ReportDetailModelFactory create(Provider<ApiDelegate> dataManagerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<SessionViewModel> screenProvider) {
    return new ReportDetailModelFactory(dataManagerProvider, analyticsProvider, prefsProvider, screenProvider);
  }

  /**
   * Direct path. Values go to the constructor in the same order as the parameters.
   */
  public static CategoryViewModel newInstance(ApiDelegate dataManager,
      io.reactivex.disposables.CompositeDisposable analytics, SchedulerProvider prefs, SessionViewModel screen) {
    return new CategoryViewModel(dataManager, analytics, prefs, screen);
  }
}
