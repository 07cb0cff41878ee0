package app.agora.factory;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new LiveSessionPresenterImpl on every get(); the view type parameter only fixes the
 * generic type and is not checked at runtime.
 */
public final class ScreenPresenterFactory<V extends LiveSessionView> implements Factory<LiveSessionPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> repository;

  public final Provider<io.reactivex.disposables.CompositeDisposable> preferences;

  /**
   * The providers are resolved lazily, one time per get().
   */
  public ScreenPresenterFactory(Provider<ApiDelegate> dataManager,
      Provider<SchedulerProvider> repository, Provider<io.reactivex.disposables.CompositeDisposable> preferences) {
    this.dataManager = dataManager;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static <V extends LiveSessionView> ScreenPresenterFactory<V> create(
      Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> repository,
      Provider<io.reactivex.disposables.CompositeDisposable> preferences) {
    return new ScreenPresenterFactory<V>(dataManager, repository, preferences);
  }

  /**
   * The argument order must match the LiveSessionPresenterImpl constructor.
   */
  public static <V extends LiveSessionView> LiveSessionPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider repository, io.reactivex.disposables.CompositeDisposable preferences) {
    return new LiveSessionPresenterImpl<V>(dataManager, repository, preferences);
  }

  @Override
  public LiveSessionPresenterImpl<V> get() {
    return newInstance(dataManager.get(), repository.get(), preferences.get());
  }
}
