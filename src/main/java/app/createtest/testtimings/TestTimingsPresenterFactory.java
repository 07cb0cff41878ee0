/*
 * Builds TestTimingsPresenter instances for Dagger. Each get() takes a fresh value from the three
 * stored providers and passes them to newInstance, which calls the presenter's injectable
 * constructor. The static create only wraps the providers. newInstance lets a caller build a
 * presenter straight from dependencies it already holds. V is bounded only by SessionView.
 */
package app.createtest.testtimings;

import app.ui.base.SessionView;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestTimingsPresenterFactory<V extends SessionView> implements Factory<TestTimingsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public TestTimingsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TestTimingsPresenter<V> get() {
    // The providers are asked on every call. Whether presenters share one ApiDelegate or
    // CompositeDisposable depends on how those providers are bound, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SessionView> TestTimingsPresenterFactory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TestTimingsPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SessionView> TestTimingsPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TestTimingsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
