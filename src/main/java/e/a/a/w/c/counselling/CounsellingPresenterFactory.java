/*
 * Builds CounsellingPresenterImpl instances for the injection graph from providers of the API
 * delegate, the schedulers and a disposable container. get() resolves each provider once per call
 * and passes the values through newInstance to the constructor. Every call therefore returns a
 * separate presenter with its own offset and flags, and create only wraps the providers.
 */
package e.a.a.w.c.counselling;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CounsellingPresenterFactory<V extends CounsellingView> implements Factory<CounsellingPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public CounsellingPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends CounsellingView> CounsellingPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CounsellingPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction path that takes ready dependencies instead of providers.
   */
  public static <V extends CounsellingView> CounsellingPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CounsellingPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  /**
   * The argument order must match the presenter constructor: delegate, then schedulers, then
   * disposables.
   */
  @Override
  public CounsellingPresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
