package app.zalnoria.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on each get(). It holds only providers, so dependencies are resolved
 * lazily and again for every call.
 */
public final class ZalnoRiaPresenterFactory<V extends CourseRecommendViewContract>
    implements Factory<CourseRecommendPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  /**
   * The field name does not match the type it provides. Go by the declared type when wiring.
   */
  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  /**
   * Stores the providers unchanged. Each is queried only inside get(), never here.
   */
  public ZalnoRiaPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CourseRecommendPresenter<V> get() {
    // Each provider is asked once per call, in constructor-argument order. A provider that throws
    // aborts creation with nothing cached.
    return newInstance(dataManagerProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  /**
   * Static entry point for generated wiring. It only wraps the providers, and no dependency is
   * resolved until get().
   */
  public static <V extends CourseRecommendViewContract> ZalnoRiaPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    return new ZalnoRiaPresenterFactory<V>(dataManagerProvider, prefsProvider,
        analyticsProvider);
  }

  /**
   * Direct construction path that skips providers. Argument order must match the presenter
   * constructor: data, scheduler, then i.e.a0.a.
   */
  public static <V extends CourseRecommendViewContract> CourseRecommendPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider prefs, io.reactivex.disposables.CompositeDisposable analytics) {
    return new CourseRecommendPresenter<V>(dataManager, prefs, analytics);
  }
}
