/*
 * Builds an EditProfilePresenter for a Dagger graph from three providers: an ApiDelegate, a
 * SchedulerProvider and an RxJava CompositeDisposable. create wraps the providers in a factory,
 * and get() reads each one once and forwards the values to newInstance. newInstance runs the
 * presenter constructor, so each get() yields a new presenter. The type parameter is bounded by
 * InfoFieldListener and is fixed when create is called; the providers themselves do not depend on
 * it.
 */
package app.editprofile.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenterFactory<V extends InfoFieldListener>
    implements Factory<EditProfilePresenter<V>> {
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
    // Provider order is data, scheduler, disposable, matching the constructor. A throwing provider
    // aborts creation.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static counterpart of the constructor; the type parameter is taken from the call site.
   */
  public static <V extends InfoFieldListener> EditProfilePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider) {
    return new EditProfilePresenterFactory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction from ready values, used by get() and usable without any providers.
   */
  public static <V extends InfoFieldListener> EditProfilePresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new EditProfilePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
