/*
 * Builds SelectTopicPresenter instances for Dagger. Each get() takes a fresh value from the three
 * stored providers and passes them to newInstance, which calls the presenter's injectable
 * constructor. The static create only wraps the providers. newInstance lets a caller build a
 * presenter straight from dependencies it already holds. V is erased at runtime.
 */
package app.createtest.selecttopic;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SelectTopicPresenterFactory<V extends SelectTopicMvpView> implements Factory<SelectTopicPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SelectTopicPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SelectTopicPresenter<V> get() {
    // The providers are asked on every call. Whether presenters share one ApiDelegate or
    // CompositeDisposable depends on how those providers are bound, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SelectTopicMvpView> SelectTopicPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SelectTopicPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SelectTopicMvpView> SelectTopicPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SelectTopicPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
