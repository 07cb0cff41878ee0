/*
 * Builds SelectChapterPresenter instances for Dagger. Each get() takes a fresh value from the
 * three stored providers and passes them to newInstance, which calls the presenter's injectable
 * constructor. The static create only wraps the providers. newInstance lets a caller build a
 * presenter straight from dependencies it already holds. V is erased at runtime.
 */
package app.createtest.selectchapter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SelectChapterPresenterFactory<V extends SelectChapterMvpView> implements Factory<SelectChapterPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SelectChapterPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SelectChapterPresenter<V> get() {
    // The providers are asked on every call. Whether presenters share one ApiDelegate or
    // CompositeDisposable depends on how those providers are bound, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SelectChapterMvpView> SelectChapterPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SelectChapterPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SelectChapterMvpView> SelectChapterPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SelectChapterPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
