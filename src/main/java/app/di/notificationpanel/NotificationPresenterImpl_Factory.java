/*
 * Dagger factory that turns three injected providers into NotificationPresenterImpl instances. The
 * providers are held from construction, and get reads all three at call time and hands the values
 * to newInstance, so each presenter gets whatever its providers yield then and nothing is cached
 * here. create is the static entry that wraps the providers, and newInstance lets generated code
 * build a presenter from values it already has. The view type V is only a type parameter and never
 * reaches the constructor.
 */
package app.di.notificationpanel;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new NotificationPresenterImpl from the three providers on every get call.
 */
public final class NotificationPresenterImpl_Factory<V extends NotificationView> implements Factory<NotificationPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public NotificationPresenterImpl_Factory(Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public NotificationPresenterImpl<V> get() {
    // Provider values are passed in newInstance's parameter order: api, schedulers, disposables.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends NotificationView> NotificationPresenterImpl_Factory<V> create(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new NotificationPresenterImpl_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends NotificationView> NotificationPresenterImpl<V> newInstance(ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new NotificationPresenterImpl<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
