package app.wellenia;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Yields a new WelleNiaPresenter per get(). The class name and the built type differ.
 */
public final class ReportPresenterFactory<V extends DynamicCardBindingView>
    implements b_2<WelleNiaPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<i.e.a0.a> analyticsProvider;

  public ReportPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<i.e.a0.a> analyticsProvider) {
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
      Provider<i.e.a0.a> analyticsProvider) {
    return new ReportPresenterFactory<V>(dataManagerProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Skips providers. Arguments must follow the presenter constructor's order.
   */
  public static <V extends DynamicCardBindingView> WelleNiaPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider prefs, i.e.a0.a analytics) {
    return new WelleNiaPresenter<V>(dataManager, prefs, analytics);
  }
}
