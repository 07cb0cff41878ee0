/*
 * Constructs ParentContactsPresenter objects for any view type extending ParentContactsMvpView
 * from three providers stored at construction. create is a static route to the same constructor.
 * get resolves the dependencies and passes them to newInstance, which calls the presenter
 * constructor. Each call therefore produces a new presenter, while the three dependencies are as
 * shared or as separate as the providers make them.
 */
package app.injection.userprofile.editparent;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddEditParentPresenter_Factory<V extends ParentContactsMvpView> implements Factory<ParentContactsPresenter<V>> {
  /**
   * Public and final; the provider reference is fixed once the factory exists, but its get is
   * invoked once for every presenter built.
   */
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddEditParentPresenter_Factory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ParentContactsPresenter<V> get() {
    // Each call resolves the providers in the order dataManager, scheduler, compositeDisposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ParentContactsMvpView> AddEditParentPresenter_Factory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddEditParentPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter straight from the three resolved values, so callers outside Dagger can
   * create one with the same argument order.
   */
  public static <V extends ParentContactsMvpView> ParentContactsPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new ParentContactsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
