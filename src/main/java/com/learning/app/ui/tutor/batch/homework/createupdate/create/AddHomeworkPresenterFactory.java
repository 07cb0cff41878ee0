/*
 * Dagger factory for AddHomeworkPresenter. It keeps three providers, and get() draws one value
 * from each and builds a fresh presenter via newInstance. create() stores the providers without
 * resolving them, and newInstance calls the injected constructor directly.
 */
package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AddHomeworkPresenterFactory<V extends AddHomeworkMvpView>
    implements Factory<AddHomeworkPresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddHomeworkPresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddHomeworkPresenter<V> get() {
    // Arguments follow the constructor order (data manager, schedulers, composite disposable), and
    // a provider that returns null has that null passed on as it is.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends AddHomeworkMvpView> AddHomeworkPresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddHomeworkPresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * The type parameter V only narrows the view type the presenter accepts.
   */
  public static <V extends AddHomeworkMvpView> AddHomeworkPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new AddHomeworkPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
