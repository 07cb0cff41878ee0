package app.wellenia;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a new WelleNiaPresenter per get(). The class name and the built type differ.
 */
public final class ReportPresenterFactory<V extends DynamicCardBindingView>
    implements Factory<WelleNiaPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  public ReportPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WelleNiaPresenter<V> get() {
    // Each provider is called once per invocation, in the constructor's order: data, scheduler,
    // i.e.a0.a.
    return newInstance(dataManagerProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  /**
   * Generic factory method. V is fixed by the caller and is not checked at runtime.
   */
  public static <V extends DynamicCardBindingView> ReportPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    return new ReportPresenterFactory<V>(dataManagerProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Skips providers. Arguments must follow the presenter constructor's order.
   */
  public static <V extends DynamicCardBindingView> WelleNiaPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider prefs, io.reactivex.disposables.CompositeDisposable analytics) {
    return new WelleNiaPresenter<V>(dataManager, prefs, analytics);
  }
}
