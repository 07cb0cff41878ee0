package app.zalnoria.receipt.di;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Produces a fresh SelectReceiptPresenterImpl per get(), resolving all three providers at call
 * time.
 */
public final class RecommendReceiptPresenterFactory<V extends RecommendReceiptPresenter>
    implements b_2<SelectReceiptPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  /**
   * Despite its name, this supplies the SchedulerProvider, which becomes the presenter's second
   * constructor argument.
   */
  public final Provider<SchedulerProvider> analyticsProvider;

  /**
   * Despite its name, this supplies the i.e.a0.a value, which becomes the third constructor
   * argument.
   */
  public final Provider<i.e.a0.a> prefsProvider;

  public RecommendReceiptPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<i.e.a0.a> prefsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SelectReceiptPresenterImpl<V> get() {
    // The call order is data, scheduler, then i.e.a0.a. Reordering these calls would change which
    // value reaches which constructor parameter.
    return newInstance(dataManagerProvider.get(), analyticsProvider.get(), prefsProvider.get());
  }

  /**
   * Only captures the providers. Creation and any provider failure are deferred to get().
   */
  public static <V extends RecommendReceiptPresenter> RecommendReceiptPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<i.e.a0.a> prefsProvider) {
    return new RecommendReceiptPresenterFactory<V>(dataManagerProvider, analyticsProvider,
        prefsProvider);
  }

  /**
   * Bypasses the providers. Callers must pass arguments in the constructor's order.
   */
  public static <V extends RecommendReceiptPresenter> SelectReceiptPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider analytics, i.e.a0.a prefs) {
    return new SelectReceiptPresenterImpl<V>(dataManager, analytics, prefs);
  }
}
