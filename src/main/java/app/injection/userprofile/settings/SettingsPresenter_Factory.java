/*
 * Builds StudentInfoPresenter objects for any view type extending StudentInfoView. The factory
 * stores three providers, set either by the constructor or by create. On each get it reads them in
 * the order data manager, scheduler, disposable container and calls newInstance. Each call returns
 * a freshly constructed presenter.
 */
package app.injection.userprofile.settings;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SettingsPresenter_Factory<V extends StudentInfoView> implements Factory<StudentInfoPresenter<V>> {
  /**
   * Public and final; the provider is consulted once for every get, so each presenter receives
   * whatever data manager the provider yields at that time.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public SettingsPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentInfoPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentInfoView> SettingsPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SettingsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a StudentInfoPresenter without providers; the argument order matches the constructor it
   * forwards to.
   */
  public static <V extends StudentInfoView> StudentInfoPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new StudentInfoPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
