package app.leaderboard.ui;

import app.network.api.ApiDelegate;
import app.util.Schedulers.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

/**
 * Generic over the view type, so one factory class serves any LeaderboardView subtype; each get()
 * builds a new presenter.
 */
public final class PresenterFactory<V extends LeaderboardView> implements b_2<LeaderboardPresenter2<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> repository;

  public final Provider<i.e.a0.a> preferences;

  /**
   * The providers are kept unresolved until get() is called.
   */
  public PresenterFactory(Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> repository,
      Provider<i.e.a0.a> preferences) {
    this.dataManager = dataManager;
    this.repository = repository;
    this.preferences = preferences;
  }

  public static <V extends LeaderboardView> PresenterFactory<V> create(
      Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> repository,
      Provider<i.e.a0.a> preferences) {
    return new PresenterFactory<V>(dataManager, repository, preferences);
  }

  /**
   * Parameter order (data manager, schedulers, preferences) must match the LeaderboardPresenter2
   * constructor.
   */
  public static <V extends LeaderboardView> LeaderboardPresenter2<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider repository, i.e.a0.a preferences) {
    return new LeaderboardPresenter2<V>(dataManager, repository, preferences);
  }

  @Override
  public LeaderboardPresenter2<V> get() {
    return newInstance(dataManager.get(), repository.get(), preferences.get());
  }
}
