/*
 * Generic Dagger factory that builds UpcomingPresenterImpl for any view type extending
 * UpcomingView. It keeps three providers, and on every get it draws one api delegate, one
 * scheduler provider and one composite disposable and hands them to the presenter constructor. The
 * type parameter only carries through to the presenter. The static create and newInstance methods
 * mirror get for generated code that works statically.
 */
package app.tutor.upcoming.presenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UpcomingPresenterFactory<V extends UpcomingView> implements Factory<UpcomingPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public UpcomingPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public UpcomingPresenterImpl<V> get() {
    // Here the provider order is delegate, scheduler, disposable, which differs from the view
    // model factories; newInstance must keep this order to match the presenter constructor.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends UpcomingView> UpcomingPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new UpcomingPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends UpcomingView> UpcomingPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new UpcomingPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
