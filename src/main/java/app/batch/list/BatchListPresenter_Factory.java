/*
 * Supplies BatchListPresenter instances to Dagger. create wraps the three providers in a factory.
 * get pulls one value from each provider and passes them to newInstance. newInstance is the plain
 * constructor call and can be used without any providers.
 */
package app.batch.list;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new BatchListPresenter from the three providers on every get call.
 */
public final class BatchListPresenter_Factory<V extends BatchListView> implements Factory<BatchListPresenter<V>> {
  /**
   * Read on every get call, so whether presenters share one ApiDelegate depends on how this
   * provider is scoped, not on this factory.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public BatchListPresenter_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Values are fetched in constructor order (data manager, schedulers, disposables) and nothing is
   * cached between calls.
   */
  @Override
  public BatchListPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends BatchListView> BatchListPresenter_Factory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BatchListPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so code outside Dagger can build a presenter from ready values; V is inferred from the
   * type the caller assigns the result to.
   */
  public static <V extends BatchListView> BatchListPresenter<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new BatchListPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
