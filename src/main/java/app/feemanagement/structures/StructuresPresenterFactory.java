package app.feemanagement.structures;

import app.network.api.ApiDelegate;

import g.a.b_2;

import app.util.Schedulers.SchedulerProvider;

import javax.inject.Provider;

/**
 * Dagger-style factory that builds a new StructuresPresenter on each call to get.
 */
public final class StructuresPresenterFactory<V extends StructuresView>
    implements b_2<StructuresPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public StructuresPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Providers are read again on every call, so each presenter gets its dependencies as resolved at
   * that moment.
   */
  @Override
  public StructuresPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called here.
   */
  public static <V extends StructuresView>StructuresPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new StructuresPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from resolved dependencies, without the providers.
   */
  public static <V extends StructuresView>StructuresPresenter<V> newInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {
    return new StructuresPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
