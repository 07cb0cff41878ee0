/*
 * Creates StructuresPresenter objects through Dagger's Factory interface. The constructor keeps
 * three providers. get() asks each provider for a value every time and forwards them to
 * newInstance, so this class never reuses a presenter. create wraps the constructor for static
 * use, while newInstance bypasses the providers and builds a presenter from concrete dependencies.
 */
package app.feemanagement.structures;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class StructuresPresenterFactory<V extends StructuresView>
    implements Factory<StructuresPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public StructuresPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StructuresPresenter<V> get() {
    // Arguments follow the presenter constructor's order: data manager, scheduler provider, then
    // composite disposable.
    return newInstance(
        dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  public static <V extends StructuresView>StructuresPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new StructuresPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * The caller decides which CompositeDisposable, and so which disposal scope, the new presenter
   * joins.
   */
  public static <V extends StructuresView>StructuresPresenter<V> newInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new StructuresPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
