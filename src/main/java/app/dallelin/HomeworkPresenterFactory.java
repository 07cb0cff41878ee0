package app.dallelin;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a TimingsPresenterImpl; each get() asks every provider again and returns a new presenter.
 */
public final class HomeworkPresenterFactory<V extends TimingsView> implements Factory<TimingsPresenterImpl<V>> {
  /**
   * Field names do not match their types: this one supplies the ApiDelegate.
   */
  public final Provider<ApiDelegate> providers;

  /**
   * Supplies the SchedulerProvider, not a data manager.
   */
  public final Provider<SchedulerProvider> dataManager;

  /**
   * Supplies the CompositeDisposable, despite the name.
   */
  public final Provider<CompositeDisposable> schedulerProvider;

  public HomeworkPresenterFactory(Provider<ApiDelegate> providers,
      Provider<SchedulerProvider> dataManager,
      Provider<CompositeDisposable> schedulerProvider) {
    this.providers = providers;
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TimingsPresenterImpl<V> get() {
    return newInstance(providers.get(), dataManager.get(), schedulerProvider.get());
  }

  public static <V extends TimingsView> HomeworkPresenterFactory<V> create(
      Provider<ApiDelegate> providers,
      Provider<SchedulerProvider> dataManager,
      Provider<CompositeDisposable> schedulerProvider) {
    return new HomeworkPresenterFactory<V>(providers, dataManager, schedulerProvider);
  }

  /**
   * Argument order must match the TimingsPresenterImpl constructor: delegate, schedulers, then
   * disposables.
   */
  public static <V extends TimingsView> TimingsPresenterImpl<V> newInstance(ApiDelegate providers,
      SchedulerProvider dataManager, CompositeDisposable schedulerProvider) {
    return new TimingsPresenterImpl<V>(providers, dataManager, schedulerProvider);
  }
}
