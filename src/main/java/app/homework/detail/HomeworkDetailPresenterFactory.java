/*
 * Dagger factory for HomeworkDetailPresenter: the constructor keeps three providers, and get()
 * draws one value from each and passes them to newInstance, which calls the presenter's injected
 * constructor. Each get() therefore returns a separate presenter; whether dependencies are shared
 * depends on what the providers return.
 */
package app.homework.detail;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeworkDetailPresenterFactory<V extends HomeworkDetailMvpView>
    implements Factory<HomeworkDetailPresenter<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposable;

  public HomeworkDetailPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public HomeworkDetailPresenter<V> get() {
    // Order matches the presenter constructor: data manager, schedulers, composite disposable.
    return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  public static <V extends HomeworkDetailMvpView> HomeworkDetailPresenterFactory<V> create(
      Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    // Only wraps the providers; nothing is resolved until get().
    return new HomeworkDetailPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  public static <V extends HomeworkDetailMvpView> HomeworkDetailPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HomeworkDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
