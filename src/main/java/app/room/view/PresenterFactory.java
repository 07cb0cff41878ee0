/*
 * Builds StudentFetchPresenter instances for injection. The three providers are kept as fields,
 * and get() resolves each one and passes the results to newPresenterInstance, which calls the
 * presenter constructor. newInstance is the static way to create the factory itself, and
 * newPresenterInstance can also build a presenter from values that are already resolved.
 */
package app.room.view;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import app.ui.base.SessionView;

/**
 * V only fixes the presenter's view type; the factory code is the same for every V.
 */
public final class PresenterFactory<V extends SessionView> implements Factory<StudentFetchPresenter<V>> {

  public final Provider<ApiDelegate> dataManagerProvider;
  public final Provider<SchedulerProvider> schedulerProvider;
  public final Provider<CompositeDisposable> disposableProvider;

  public PresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  public static <V extends SessionView> PresenterFactory<V> newInstance(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new PresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends SessionView> StudentFetchPresenter<V> newPresenterInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
        return new StudentFetchPresenter<>(dataManager, schedulerProvider, disposable);
      }

  @Override
  public StudentFetchPresenter<V> get() {
    // Each call asks all three providers again, so the presenter receives whatever instances they
    // hand out at that moment.
    return PresenterFactory.newPresenterInstance(dataManagerProvider.get(), schedulerProvider.get(),
        disposableProvider.get());
  }
}
