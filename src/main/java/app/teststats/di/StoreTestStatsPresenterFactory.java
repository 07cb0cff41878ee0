package app.teststats.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new StudentTestStatsPresenter per get(), with dependencies resolved at that moment.
 */
public final class StoreTestStatsPresenterFactory<V extends StudentTestStatsView>
    implements Factory<StudentTestStatsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  /**
   * Holds the SchedulerProvider. Its name refers to prefs, but the type decides the constructor
   * slot, which is second.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  public StoreTestStatsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StudentTestStatsPresenter<V> get() {
    // Providers are read in constructor order: data, scheduler, i.e.a0.a. An exception from any of
    // them propagates.
    return newInstance(dataManagerProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  /**
   * Captures providers only. It is safe to call before the dependencies exist, since get()
   * resolves them later.
   */
  public static <V extends StudentTestStatsView> StoreTestStatsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    return new StoreTestStatsPresenterFactory<V>(dataManagerProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Direct construction with no providers involved. The argument order must match the presenter
   * constructor.
   */
  public static <V extends StudentTestStatsView> StudentTestStatsPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider prefs, io.reactivex.disposables.CompositeDisposable analytics) {
    return new StudentTestStatsPresenter<V>(dataManager, prefs, analytics);
  }
}
