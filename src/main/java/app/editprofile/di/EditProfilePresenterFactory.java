package app.editprofile.di;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new EditProfilePresenter on each get(). V must extend InfoFieldListener.
 */
public final class EditProfilePresenterFactory<V extends InfoFieldListener>
    implements Factory<EditProfilePresenter<V>> {
  public final Provider<ApiDelegate> dataManagerProvider;

  public final Provider<SchedulerProvider> prefsProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider;

  public EditProfilePresenterFactory(Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EditProfilePresenter<V> get() {
    // Provider order is data, scheduler, disposable, matching the constructor. A throwing provider
    // aborts creation.
    return newInstance(dataManagerProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  /**
   * Wraps providers only. Nothing is resolved until get().
   */
  public static <V extends InfoFieldListener> EditProfilePresenterFactory<V> create(
      Provider<ApiDelegate> dataManagerProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> analyticsProvider) {
    return new EditProfilePresenterFactory<V>(dataManagerProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Direct construction. The order of parameters must follow the presenter constructor.
   */
  public static <V extends InfoFieldListener> EditProfilePresenter<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider prefs, io.reactivex.disposables.CompositeDisposable analytics) {
    return new EditProfilePresenter<V>(dataManager, prefs, analytics);
  }
}
