/*
 * Produces DefaultPresenter objects for any view type extending SessionView. The three providers
 * are stored once, either by the constructor or by the static create. get then resolves them and
 * forwards the values to newInstance, which calls the DefaultPresenter constructor. The factory
 * keeps no presenter between calls, so callers that need one shared presenter must hold on to the
 * result themselves.
 */
package app.injection.deeplink;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DeepLinkPresenter_Factory<V extends SessionView> implements Factory<DefaultPresenter<V>> {
  /**
   * Public and final, so the reference cannot change after construction. The value it supplies is
   * still read again on every get.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public DeepLinkPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DefaultPresenter<V> get() {
    // Each call builds a new presenter, and each provider is asked in the order dataManager,
    // scheduler, compositeDisposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SessionView> DeepLinkPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DeepLinkPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers entirely, which lets tests or other factories build a DefaultPresenter
   * from concrete dependencies.
   */
  public static <V extends SessionView> DefaultPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new DefaultPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
