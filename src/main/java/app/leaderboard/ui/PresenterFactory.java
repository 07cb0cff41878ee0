/*
 * Builds LeaderboardPresenterImpl objects for any view type V bounded by LeaderboardView. The
 * constructor or create stores three providers. get reads each provider once and forwards the
 * values to newInstance, which runs the presenter constructor, so each get returns a new
 * presenter.
 */
package app.leaderboard.ui;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory<V extends LeaderboardView> implements Factory<LeaderboardPresenterImpl<V>> {
  public final Provider<ApiDelegate> dataManager;

  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable;

  public PresenterFactory(Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposable = compositeDisposable;
  }

  /**
   * V is fixed only at compile time by the caller's target type, and the same providers serve any
   * LeaderboardView subtype.
   */
  public static <V extends LeaderboardView> PresenterFactory<V> create(
      Provider<ApiDelegate> dataManager, Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposable) {
    return new PresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  /**
   * Parameter order (data manager, schedulers, compositeDisposable) must match the LeaderboardPresenterImpl
   * constructor.
   */
  public static <V extends LeaderboardView> LeaderboardPresenterImpl<V> newInstance(
      ApiDelegate dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
    return new LeaderboardPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public LeaderboardPresenterImpl<V> get() {
    // The providers are read in parameter order on each call, and the factory caches nothing.
    return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
  }
}
