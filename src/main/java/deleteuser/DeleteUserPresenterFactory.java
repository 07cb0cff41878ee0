/*
 * Builds DeleteUserPresenter instances from three providers. create stores the providers in a new
 * factory. Each get() call reads one value from every provider and passes them to newInstance,
 * which constructs a new presenter, so every get() returns a separate presenter. newInstance can
 * also be called directly when the dependencies are already at hand.
 */
package deleteuser;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DeleteUserPresenterFactory<V extends DeleteUserMvpView> implements Factory<DeleteUserPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public DeleteUserPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends DeleteUserMvpView> DeleteUserPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DeleteUserPresenterFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DeleteUserMvpView> DeleteUserPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new DeleteUserPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public DeleteUserPresenter<V> get() {
    // Providers are read in constructor order: api delegate, schedulers, then disposables.
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
