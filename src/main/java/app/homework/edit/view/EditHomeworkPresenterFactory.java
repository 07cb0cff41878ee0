/*
 * Dagger factory for EditHomeworkPresenter: get() takes one value from each of the three providers
 * and builds a new presenter through newInstance, while create() wraps the providers without
 * resolving them. The type parameter V only fixes the view type of the result.
 */
package app.homework.edit.view;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class EditHomeworkPresenterFactory<V extends EditHomeworkMvpView>
    implements Factory<EditHomeworkPresenter<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<CompositeDisposable> compositeDisposable;

  public EditHomeworkPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  @Override
  public EditHomeworkPresenter<V> get() {
    // Each call makes a fresh presenter, so the homework id and batch code set on one are not seen
    // by another.
    return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
  }

  public static <V extends EditHomeworkMvpView> EditHomeworkPresenterFactory<V> create(
      Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposable) {
    return new EditHomeworkPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  public static <V extends EditHomeworkMvpView> EditHomeworkPresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new EditHomeworkPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
