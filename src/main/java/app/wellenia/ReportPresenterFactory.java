/*
 * Builds a WelleNiaPresenter for a Dagger graph from providers of an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. The graph gets the factory from create and
 * calls get() to resolve the providers. get() hands the values to newInstance, which runs the
 * presenter constructor, so each call yields a new presenter. The type parameter is bounded by
 * DynamicCardBindingView.
 */
package app.wellenia;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields a new WelleNiaPresenter per get(). The class name and the built type differ.
 */
public final class ReportPresenterFactory<V extends DynamicCardBindingView>
    implements Factory<WelleNiaPresenter<V>> {
  /**
   * Source of the ApiDelegate, the first constructor argument.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Source of the CompositeDisposable, the last constructor argument.
   */
  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ReportPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WelleNiaPresenter<V> get() {
    // Each provider is called once per invocation, in the constructor's order: data, scheduler,
    // CompositeDisposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are stored, not called.
   */
  public static <V extends DynamicCardBindingView> ReportPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ReportPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction from ready values, reached by get() after it resolves the providers.
   */
  public static <V extends DynamicCardBindingView> WelleNiaPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new WelleNiaPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
