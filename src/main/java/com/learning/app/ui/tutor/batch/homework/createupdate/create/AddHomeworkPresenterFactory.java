package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new AddHomeworkPresenter on each get(); argument order is delegate, schedulers,
 * disposables.
 */
public final class AddHomeworkPresenterFactory<V extends AddHomeworkMvpView>
    implements Factory<AddHomeworkPresenter<V>> {
  public final Provider<ApiDelegate> providers;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposable;

  public AddHomeworkPresenterFactory(Provider<ApiDelegate> providers,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    this.providers = providers;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public AddHomeworkPresenter<V> get() {
    return newInstance(providers.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  public static <V extends AddHomeworkMvpView> AddHomeworkPresenterFactory<V> create(
      Provider<ApiDelegate> providers,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    return new AddHomeworkPresenterFactory<V>(providers, schedulerProvider, compositeDisposable);
  }

  public static <V extends AddHomeworkMvpView> AddHomeworkPresenter<V> newInstance(
      ApiDelegate providers, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new AddHomeworkPresenter<V>(providers, schedulerProvider, compositeDisposable);
  }
}
