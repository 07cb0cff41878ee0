/*
 * Dagger factory for ChatsListPresenter. It keeps the data manager, scheduler and disposable
 * providers. get() draws one value from each on every call and builds a new presenter through
 * newInstance. create is a static wrapper around the constructor that also fixes the view type V.
 */
package app.tutor.chatslist;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatsListPresenterFactory<V extends ChatsListMvpView> implements Factory<ChatsListPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public ChatsListPresenterFactory(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChatsListPresenter<V> get() {
    // The arguments follow the presenter's constructor order: data manager, scheduler provider,
    // then disposable container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ChatsListMvpView> ChatsListPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new ChatsListPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * V is checked only at compile time; the same presenter class is built for every view type.
   */
  public static <V extends ChatsListMvpView> ChatsListPresenter<V> newInstance(ApiDelegate dataManager,
      SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new ChatsListPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
