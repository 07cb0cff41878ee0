/*
 * Builds StudentBatchPresenterImpl objects for any view type extending StudentBatchView, using
 * three Dagger providers captured by the constructor or by create. Each get call asks each
 * provider for one value, in the order data manager, scheduler, then disposable container. It
 * hands them to newInstance, which runs the presenter constructor, so every get returns a new
 * presenter object. Whether two presenters share a dependency depends only on what the providers
 * return.
 */
package app.batches.progress;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BankDetailsPresenter_Factory<V extends StudentBatchView> implements Factory<StudentBatchPresenterImpl<V>> {
  /**
   * Stays fixed after construction, but get reads each provider afresh, so a provider that creates
   * objects on demand gives each presenter its own instance.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public BankDetailsPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentBatchPresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentBatchView> BankDetailsPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BankDetailsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Used by get and also callable directly with dependencies already in hand, so both paths build
   * the presenter the same way.
   */
  public static <V extends StudentBatchView> StudentBatchPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new StudentBatchPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
