/*
 * Builds LiveSessionPresenterImpl objects for a view type V bounded by LiveSessionView. The
 * constructor and create only keep three providers. get reads each provider once per call and
 * passes the values to newInstance, which runs the presenter constructor.
 */
package app.agora.factory;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterFactory<V extends LiveSessionView> implements Factory<LiveSessionPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public ScreenPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider, Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  /**
   * V is fixed only at compile time by the caller's target type, so one factory class serves any
   * LiveSessionView subtype.
   */
  public static <V extends LiveSessionView> ScreenPresenterFactory<V> create(
      Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    return new ScreenPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  public static <V extends LiveSessionView> LiveSessionPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new LiveSessionPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public LiveSessionPresenterImpl<V> get() {
    // Each call builds a new presenter; whether the three dependencies are shared across
    // presenters depends on what the providers return.
    return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
  }
}
