package app.chat.options;

import app.network.api.ApiDelegate;
import app.util.Schedulers;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Builds CategoryPresenterImpl instances from three providers.
 */
public final class CategoryPresenterFactory<V extends CategoryView> implements b_2<CategoryPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<Schedulers.SchedulerProvider> schedulerProvider;

  public final Provider<i.e.a0.a> compositeDisposableProvider;

  public CategoryPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<Schedulers.SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Every call creates a new presenter and reads each provider again. Sharing depends on the
   * providers.
   */
  @Override
  public CategoryPresenterImpl<V> get() {
    return createInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Wraps the providers without reading them. Nothing is built until get() is called.
   */
  public static <V extends CategoryView> CategoryPresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<Schedulers.SchedulerProvider> schedulerProvider,
      Provider<i.e.a0.a> compositeDisposableProvider) {
    return new CategoryPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from ready instances without going through providers. The arguments go in
   * the constructor's order.
   */
  public static <V extends CategoryView> CategoryPresenterImpl<V> createInstance(
      ApiDelegate dataManager, Schedulers.SchedulerProvider schedulerProvider,
      i.e.a0.a compositeDisposable) {
    return new CategoryPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
