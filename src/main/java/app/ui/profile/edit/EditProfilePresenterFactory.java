/*
 * Dagger factory for EditProfilePresenter built from three providers. get() asks each provider for
 * its dependency on every call and passes them to newInstance, so every call constructs a new
 * presenter. create wraps the providers in a factory, and newInstance builds a presenter straight
 * from dependencies that are already resolved.
 */
package app.ui.profile.edit;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenterFactory<V extends EditProfileMvpView> implements Factory<EditProfilePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  public EditProfilePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public EditProfilePresenter<V> get() {
    // The providers are called in constructor order: data manager, scheduler provider, then
    // composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends EditProfileMvpView> EditProfilePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new EditProfilePresenterFactory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends EditProfileMvpView> EditProfilePresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new EditProfilePresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
