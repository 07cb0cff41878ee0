package app.leaderboard.ui;

import dagger.MembersInjector;

public final class ViewMembersInjector implements MembersInjector<LeaderboardFragment> {
  /**
   * Stores the given presenter on the fragment's field, replacing any earlier value.
   */
  public static void injectView(LeaderboardFragment instance,
      LeaderboardPresenter<LeaderboardView> presenter) {
    instance.presenter = presenter;
  }
}
