package app.zalnoria.receipt.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a fresh SelectReceiptPresenterImpl per get(), resolving all three providers at call
 * time.
 */
public final class RecommendReceiptPresenterFactory<V extends RecommendReceiptPresenter>
    implements Factory<SelectReceiptPresenterImpl<V>> {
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
  public final Provider<io.reactivex.disposables.CompositeDisposable> prefsProvider;

  public RecommendReceiptPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> analyticsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> prefsProvider) {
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
      Provider<io.reactivex.disposables.CompositeDisposable> prefsProvider) {
    return new RecommendReceiptPresenterFactory<V>(dataManagerProvider, analyticsProvider,
        prefsProvider);
  }

  /**
   * Bypasses the providers. Callers must pass arguments in the constructor's order.
   */
  public static <V extends RecommendReceiptPresenter> SelectReceiptPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider analytics, io.reactivex.disposables.CompositeDisposable prefs) {
    return new SelectReceiptPresenterImpl<V>(dataManager, analytics, prefs);
  }
}
