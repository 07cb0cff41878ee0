package deleteuser;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import g.a.b_2;

import i.e.a0.a;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new delete-user presenter from fresh provider values on every get.
 */
public final class DeleteUserPresenterFactory<V extends DeleteUserMvpView> implements b_2<DeleteUserPresenter<V>> {
  public final Provider<ApiDelegate> apiDelegateProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<a> compositeDisposableProvider;

  public DeleteUserPresenterFactory(Provider<ApiDelegate> apiDelegateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    this.apiDelegateProvider = apiDelegateProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  public static <V extends DeleteUserMvpView> DeleteUserPresenterFactory<V> create(
      Provider<ApiDelegate> apiDelegateProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<a> compositeDisposableProvider) {
    return new DeleteUserPresenterFactory<V>(apiDelegateProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DeleteUserMvpView> DeleteUserPresenter<V> newInstance(
      ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
      a compositeDisposable) {
    return new DeleteUserPresenter<V>(apiDelegate, schedulerProvider, compositeDisposable);
  }

  @Override
  public DeleteUserPresenter<V> get() {
    return newInstance(apiDelegateProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }
}
