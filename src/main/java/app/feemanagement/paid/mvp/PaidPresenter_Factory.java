/*
 * Builds PaidPresenter instances for the injection framework. create stores three providers, and
 * each get() takes one value from each provider and passes them through newInstance to the
 * constructor.
 */
package app.feemanagement.paid.mvp;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PaidPresenter_Factory<V extends PaidView> implements Factory<PaidPresenter<V>> {
  /**
   * Supplies the ApiDelegate that becomes the presenter's first constructor argument, its data
   * manager.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaidPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaidPresenter<V> get() {
    // A new presenter is built on every call; whether its dependencies are shared depends on the
    // scopes of the providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PaidView> PaidPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaidPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter directly, without providers, passing the arguments in the same order as
   * the constructor.
   */
  public static <V extends PaidView> PaidPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new PaidPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
