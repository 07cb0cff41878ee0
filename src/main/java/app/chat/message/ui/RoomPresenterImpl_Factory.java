/*
 * Supplies RoomPresenterImpl instances to Dagger. create wraps the three providers in a factory.
 * get pulls a fresh value from each provider and hands them to newInstance. newInstance is the
 * bare constructor call and can also be used directly without providers.
 */
package app.chat.message.ui;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new RoomPresenterImpl from the three providers on every get call.
 */
public final class RoomPresenterImpl_Factory<V extends RoomView> implements Factory<RoomPresenterImpl<V>> {
  /**
   * Read on every get call, so whether room presenters share one ApiDelegate depends on how this
   * provider is scoped, not on this factory.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public RoomPresenterImpl_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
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
  public RoomPresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RoomView> RoomPresenterImpl_Factory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RoomPresenterImpl_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so code outside Dagger can build a presenter from ready values; V is inferred from the
   * type the caller assigns the result to.
   */
  public static <V extends RoomView> RoomPresenterImpl<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RoomPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
