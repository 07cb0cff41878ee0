/*
 * Builds NotificationsPresenter instances for Dagger as a Factory. The three providers are stored
 * at construction. Each get() call pulls a fresh value from every provider and passes them to
 * newInstance, so every call yields a new presenter. create is the static way to build the
 * factory, and newInstance builds a presenter directly from dependencies that are already
 * resolved.
 */
package app.feemanagement.notifications;

import app.network.api.ApiDelegate;

import dagger.internal.Factory;

import app.util.SchedulerProvider;

import javax.inject.Provider;

public final class NotificationsPresenterFactory<V extends NotificationsView>
    implements Factory<NotificationsPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public NotificationsPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public NotificationsPresenter<V> get() {
    // Provider order must match the constructor parameters: data manager, scheduler provider, then
    // composite disposable.
    return newInstance(
        dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  public static <V extends NotificationsView>NotificationsPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new NotificationsPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers entirely, so the caller chooses which CompositeDisposable the presenter
   * adds its requests to.
   */
  public static <V extends NotificationsView>NotificationsPresenter<V> newInstance(
      ApiDelegate dataManager,
      SchedulerProvider schedulerProvider,
      io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new NotificationsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
