/*
 * Creates StructureInstallmentsPresenterImpl objects from providers of the network delegate, the
 * scheduler provider and the composite disposable. The providers are stored once, by the
 * constructor or by create. get then draws one value from each provider and builds the presenter
 * through newInstance, giving a new instance on every call.
 */
package feestructure.presenter.installments;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StructureInstallmentsPresenterFactory<V extends StructureInstallmentsView> implements Factory<StructureInstallmentsPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public StructureInstallmentsPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StructureInstallmentsPresenterImpl<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static equivalent of the constructor; the caller fixes the type parameter V.
   */
  public static <V extends StructureInstallmentsView> StructureInstallmentsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StructureInstallmentsPresenterFactory<V>(
        dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter straight from ready dependencies, bypassing the providers.
   */
  public static <V extends StructureInstallmentsView>
      StructureInstallmentsPresenterImpl<V> newInstance(ApiDelegate dataManager,
          SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new StructureInstallmentsPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
