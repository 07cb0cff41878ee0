package app.homework.edit.view;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditHomeworkPresenterFactory<V extends EditHomeworkMvpView>
    implements Factory<EditHomeworkPresenter<V>> {
  public final Provider<ApiDelegate> providers;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposable;

  public EditHomeworkPresenterFactory(Provider<ApiDelegate> providers,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    this.providers = providers;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public EditHomeworkPresenter<V> get() {
    return newInstance(providers.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  public static <V extends EditHomeworkMvpView> EditHomeworkPresenterFactory<V> create(
      Provider<ApiDelegate> providers,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    return new EditHomeworkPresenterFactory<V>(providers, schedulerProvider, compositeDisposable);
  }

  public static <V extends EditHomeworkMvpView> EditHomeworkPresenter<V> newInstance(
      ApiDelegate providers, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new EditHomeworkPresenter<V>(providers, schedulerProvider, compositeDisposable);
  }
}
