/*
 * Builds BroadcastPresenterImpl objects from three dependencies: an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. A factory object keeps one Provider for
 * each dependency. Each get pulls a value from every Provider and passes the values to
 * createInstance, which calls the presenter constructor. newInstance wraps three providers in a
 * factory, while createInstance skips providers and builds a presenter from values already in
 * hand.
 */
package app.chat.broadcast;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBroadcastPresenterFactory<V extends BroadcastView> implements Factory<BroadcastPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public CreateBroadcastPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BroadcastPresenterImpl<V> get() {
    // Each call asks every provider once and returns a new presenter, so nothing is cached here.
    // Whether dependencies are shared depends only on what the providers return.
    return createInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends BroadcastView> CreateBroadcastPresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new CreateBroadcastPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends BroadcastView> BroadcastPresenterImpl<V> createInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new BroadcastPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
