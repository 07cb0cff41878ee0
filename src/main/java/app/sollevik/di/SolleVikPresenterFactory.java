/*
 * Builds a SolleVikPresenter for a Dagger graph from providers of an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. create wraps them in a factory. get()
 * resolves each one once, in constructor order, and passes the values to newInstance, which
 * constructs a new presenter every time. The type parameter is unbounded here and plays no part in
 * choosing the providers.
 */
package app.sollevik.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class SolleVikPresenterFactory<V> implements dagger.internal.Factory<SolleVikPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public SolleVikPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Reads the data, scheduler and CompositeDisposable providers in that order; a provider that
   * throws stops the build.
   */
  @Override
  public SolleVikPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart of the constructor; the type parameter comes from the call site.
   */
  public static <V> SolleVikPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new SolleVikPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds without providers. The argument order must match SolleVikPresenter's constructor.
   */
  public static <V> SolleVikPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new SolleVikPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
