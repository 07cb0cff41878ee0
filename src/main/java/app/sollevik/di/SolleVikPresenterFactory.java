package app.sollevik.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * V is unbounded, unlike the other presenter factories, so any view type is accepted at compile
 * time.
 */
public final class SolleVikPresenterFactory<V> implements dagger.internal.Factory<SolleVikPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  public SolleVikPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SolleVikPresenter<V> get() {
    // Resolves all three providers per call and returns a fresh presenter every time.
    return newInstance(dataManagerProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  /**
   * Stores providers only. V is chosen by the caller.
   */
  public static <V> SolleVikPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    return new SolleVikPresenterFactory<V>(dataManagerProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Builds without providers. The argument order must match SolleVikPresenter's constructor.
   */
  public static <V> SolleVikPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider prefs, io.reactivex.disposables.CompositeDisposable analytics) {
    return new SolleVikPresenter<V>(dataManager, prefs, analytics);
  }
}
