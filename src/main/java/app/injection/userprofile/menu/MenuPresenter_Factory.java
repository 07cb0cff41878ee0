/*
 * Produces MenuPresenter objects for any view type extending BatchProgressView. The three
 * providers, held in public final fields, come from the constructor or from create. get resolves
 * the data manager, the scheduler and the disposable container in that order and forwards them to
 * newInstance. Because MenuPresenter objects are not cached, any sharing between them can come
 * only from the dependencies the providers hand out.
 */
package app.injection.userprofile.menu;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds MenuPresenter instances for views that extend BatchProgressView, taking fresh provider values
 * on each get call.
 */
public final class MenuPresenter_Factory<V extends BatchProgressView> implements Factory<MenuPresenter<V>> {
  /**
   * The provider is read on every get, so a provider that builds a new data manager each time
   * gives each MenuPresenter its own copy.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public MenuPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MenuPresenter<V> get() {
    // Not cached, so every call makes a separate MenuPresenter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a factory; it only calls the constructor
   * and resolves nothing until get is called.
   */
  public static <V extends BatchProgressView> MenuPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MenuPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a MenuPresenter directly from already resolved dependencies.
   */
  public static <V extends BatchProgressView> MenuPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new MenuPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
