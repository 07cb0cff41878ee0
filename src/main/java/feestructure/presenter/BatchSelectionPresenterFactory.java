/*
 * Builds BatchSelectionPresenterImpl instances from providers of the network delegate, the
 * scheduler provider and the disposable container. The constructor or create stores the three
 * providers once. Each get call then pulls a fresh value from every provider and passes them to
 * newInstance, so every call yields a new presenter rather than a shared one.
 */
package feestructure.presenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchSelectionPresenterFactory<V extends BatchSelectionView> implements Factory<BatchSelectionPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public BatchSelectionPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BatchSelectionPresenterImpl<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends BatchSelectionView> BatchSelectionPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BatchSelectionPresenterFactory<V>(
        dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static constructor path usable without a factory when the three dependencies are already at
   * hand.
   */
  public static <V extends BatchSelectionView>
      BatchSelectionPresenterImpl<V> newInstance(ApiDelegate dataManager,
          SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new BatchSelectionPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
