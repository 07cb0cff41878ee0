/*
 * Dagger factory that builds TimingsPresenterImpl instances from three providers: the API
 * delegate, the scheduler provider and a composite disposable. get() asks each provider for a
 * value on every call and passes them to newInstance, so each call yields a new presenter, while
 * create() only wraps the providers. The type parameter V is passed through to the presenter
 * unchanged.
 */
package app.dallelin;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeworkPresenterFactory<V extends TimingsView> implements Factory<TimingsPresenterImpl<V>> {
  /**
   * Supplies the ApiDelegate.
   */
  public final Provider<ApiDelegate> dataManager;

  /**
   * Supplies the SchedulerProvider.
   */
  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the CompositeDisposable.
   */
  public final Provider<CompositeDisposable> compositeDisposable;

  public HomeworkPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public TimingsPresenterImpl<V> get() {
    // Providers are read in constructor order: data manager, schedulers, composite disposable.
    return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  public static <V extends TimingsView> HomeworkPresenterFactory<V> create(
      Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    return new HomeworkPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  /**
   * Calls the constructor directly, for when the three dependencies are already resolved.
   */
  public static <V extends TimingsView> TimingsPresenterImpl<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TimingsPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
