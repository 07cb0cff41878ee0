/*
 * Builds a SelectReceiptPresenterImpl for a Dagger graph from providers of an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. create wraps the providers in a new
 * factory. get() resolves each of them and passes the values to newInstance, which runs the
 * presenter constructor, so every get() returns a new presenter. The type parameter is bounded by
 * RecommendReceiptPresenter and fixed when create is called.
 */
package app.zalnoria.receipt.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendReceiptPresenterFactory<V extends RecommendReceiptPresenter>
    implements Factory<SelectReceiptPresenterImpl<V>> {
  /**
   * Source of the ApiDelegate, the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  /**
   * Supplies the SchedulerProvider, which becomes the presenter's second
   * constructor argument.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the CompositeDisposable, which becomes the third constructor
   * argument.
   */
  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public RecommendReceiptPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * A provider that throws ends the call before the presenter is constructed.
   */
  @Override
  public SelectReceiptPresenterImpl<V> get() {
    // The call order is data, scheduler, then CompositeDisposable. Reordering these calls would change which
    // value reaches which constructor parameter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are stored, not resolved.
   */
  public static <V extends RecommendReceiptPresenter> RecommendReceiptPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new RecommendReceiptPresenterFactory<V>(dataManagerProvider, schedulerProvider,
        compositeDisposableProvider);
  }

  /**
   * Direct construction from ready values, which is also the final step of get().
   */
  public static <V extends RecommendReceiptPresenter> SelectReceiptPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new SelectReceiptPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
