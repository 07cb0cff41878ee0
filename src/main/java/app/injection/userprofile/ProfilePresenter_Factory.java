/*
 * Supplies StudentProfilePresenterImpl objects typed on any view extending StudentProfileView. The
 * providers passed to create or the constructor are kept in public final fields. On each get, the
 * factory pulls one value from each provider in declaration order and builds the presenter through
 * newInstance. The result is not stored, so each call yields a distinct presenter.
 */
package app.injection.userprofile;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ProfilePresenter_Factory<V extends StudentProfileView> implements Factory<StudentProfilePresenterImpl<V>> {

  /**
   * Feeds the first constructor argument; a provider that returns null here passes null straight
   * into the presenter constructor.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public ProfilePresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentProfilePresenterImpl<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentProfileView> ProfilePresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ProfilePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Shared by get and by any caller with ready dependencies; the type argument V is chosen by the
   * caller and is not checked against a real view.
   */
  public static <V extends StudentProfileView> StudentProfilePresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new StudentProfilePresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
