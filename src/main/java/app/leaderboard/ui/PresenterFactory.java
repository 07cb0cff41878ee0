package app.leaderboard.ui;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generic over the view type, so one factory class serves any LeaderboardView subtype; each get()
 * builds a new presenter.
 */
public final class PresenterFactory<V extends LeaderboardView> implements Factory<LeaderboardPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> repository;

  public final Provider<io.reactivex.disposables.CompositeDisposable> preferences;

  /**
   * The providers are kept unresolved until get() is called.
   */
  public PresenterFactory(Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> repository,
      Provider<io.reactivex.disposables.CompositeDisposable> preferences) {
    this.dataManager = dataManager;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static <V extends LeaderboardView> PresenterFactory<V> create(
      Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> repository,
      Provider<io.reactivex.disposables.CompositeDisposable> preferences) {
    return new PresenterFactory<V>(dataManager, repository, preferences);
  }

  /**
   * Parameter order (data manager, schedulers, preferences) must match the LeaderboardPresenterImpl
   * constructor.
   */
  public static <V extends LeaderboardView> LeaderboardPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider repository, io.reactivex.disposables.CompositeDisposable preferences) {
    return new LeaderboardPresenterImpl<V>(dataManager, repository, preferences);
  }

  @Override
  public LeaderboardPresenterImpl<V> get() {
    return newInstance(dataManager.get(), repository.get(), preferences.get());
  }
}
