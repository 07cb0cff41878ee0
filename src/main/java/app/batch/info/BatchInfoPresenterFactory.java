/*
 * Supplies BatchInfoPresenter objects to Dagger. get() reads the API delegate, scheduler provider
 * and CompositeDisposable from their providers and hands them to newInstance, which forwards them
 * to the BatchInfoPresenter constructor in the same order.
 */
package app.batch.info;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchInfoPresenterFactory<V extends BatchInfoMvpView>
    implements Factory<BatchInfoPresenter<V>> {
  /**
   * These are kept as providers, so every get() call obtains its dependencies at call time instead
   * of when the factory is built.
   */
  public final Provider<ApiDelegate> apiDelegate;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public BatchInfoPresenterFactory(
      Provider<ApiDelegate> apiDelegate,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    this.apiDelegate = apiDelegate;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public BatchInfoPresenter<V> get() {
    return newInstance(apiDelegate.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  /**
   * This static creator fixes the view type V only through the caller's expected type.
   */
  public static <V extends BatchInfoMvpView> BatchInfoPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegate,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    return new BatchInfoPresenterFactory<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  /**
   * Builds a presenter from values already in hand, bypassing the providers.
   */
  public static <V extends BatchInfoMvpView> BatchInfoPresenter<V> newInstance(ApiDelegate apiDelegate,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new BatchInfoPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }
}
