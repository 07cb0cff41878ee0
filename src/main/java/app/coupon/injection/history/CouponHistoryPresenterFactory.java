/*
 * Builds a DownloadStore from three Providers: a data manager, a scheduler source and an RxJava
 * CompositeDisposable. get() reads each provider once and hands the values to newInstance.
 * newInstance calls the constructor, so each get() returns a new store. The static create() only
 * stores the providers, and none of them is read until get() runs.
 */
package app.coupon.injection.history;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponHistoryPresenterFactory<V extends DownloadState> implements Factory<DownloadStore<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

public CouponHistoryPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DownloadStore<V> get() {  
    // The argument order matches the DownloadStore constructor: data manager, scheduler source,
    // then disposable container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DownloadState> CouponHistoryPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {  
    return new CouponHistoryPresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers and builds straight from ready values.
   */
  public static <V extends DownloadState> DownloadStore<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {  
    return new DownloadStore<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
