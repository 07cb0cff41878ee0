/*
 * Builds StudentListPresenter instances for the injection framework. create keeps three providers,
 * and get() takes one value from each and hands them to newInstance, which calls the constructor.
 */
package app.feemanagement.studentlist.mvp;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;
import dagger.internal.Factory;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StudentListPresenter_Factory<V extends StudentListView> implements Factory<StudentListPresenter<V>> {
  /**
   * Source of the ApiDelegate that the presenter uses as its data manager for every request.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public StudentListPresenter_Factory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StudentListPresenter<V> get() {
    // A new presenter is built on every call; whether the three dependencies are shared follows
    // the providers' own scopes.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StudentListView> StudentListPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StudentListPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers and calls the constructor with the arguments in the same order.
   */
  public static <V extends StudentListView> StudentListPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StudentListPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
