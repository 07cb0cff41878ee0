/*
 * Hands Dagger a LeaderboardPresenter for LeaderboardView built from a LeaderboardPresenterImpl.
 * The factory keeps the ActivityModule and the provider from construction. get() resolves the
 * provider and passes the instance to provideLeaderboardPresenter. It returns what the module
 * gives back once checkNotNullFromProvides has confirmed the value is non-null.
 */
package app.di.factory;

import app.leaderboard.ui.LeaderboardPresenter;
import app.leaderboard.ui.LeaderboardPresenterImpl;
import app.leaderboard.ui.LeaderboardView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory whose bound type is LeaderboardPresenter, supplied by the separate LeaderboardPresenterImpl
 * class.
 */
public final class LeaderboardPresenterFactory implements Factory<LeaderboardPresenter<LeaderboardView>> {

  public final ActivityModule module;

  public final Provider<LeaderboardPresenterImpl<LeaderboardView>> providerProvider;

  public LeaderboardPresenterFactory(
          ActivityModule module, Provider<LeaderboardPresenterImpl<LeaderboardView>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LeaderboardPresenter<LeaderboardView> get() {
    // Each call pulls a LeaderboardPresenterImpl from the provider, and the module returns it as the
    // LeaderboardPresenter type.
    return proxyProvideLeaderboardPresenter(module, providerProvider.get());
  }

  /**
   * Builds a factory without resolving the provider, so no presenter exists until get() is called.
   */
  public static LeaderboardPresenterFactory create(
      ActivityModule module, Provider<LeaderboardPresenterImpl<LeaderboardView>> providerProvider) {
    return new LeaderboardPresenterFactory(module, providerProvider);
  }

  public static LeaderboardPresenter<LeaderboardView> proxyProvideLeaderboardPresenter(
      ActivityModule instance, LeaderboardPresenterImpl<LeaderboardView> provider) {
    // If provideLeaderboardPresenter returns null, a NullPointerException is thrown here, so
    // injection sites see a failure rather than a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaderboardPresenter(provider));
  }
}
