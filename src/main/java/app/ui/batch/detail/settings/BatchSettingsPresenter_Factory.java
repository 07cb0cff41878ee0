/*
 * Builds BatchSettingsPresenter instances for dependency injection, carrying the view type V
 * through as a type parameter. The constructor and create only store the three providers. get
 * resolves the ApiDelegate, SchedulerProvider and CompositeDisposable anew on each call and
 * forwards them to newInstance. create and newInstance are static generic methods, so V is
 * inferred at each call site rather than taken from an instance. newInstance is the only call to
 * the presenter constructor, whose parameter order it must follow.
 */
package app.ui.batch.detail.settings;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BatchSettingsPresenter_Factory<V extends BatchSettingsView>
    implements Factory<BatchSettingsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public BatchSettingsPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends BatchSettingsView> BatchSettingsPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BatchSettingsPresenter_Factory<V>(
        dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends BatchSettingsView> BatchSettingsPresenter<V> newInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new BatchSettingsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public BatchSettingsPresenter<V> get() {
    return newInstance(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
