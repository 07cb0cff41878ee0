package app.leaderboard.ui;

import dagger.MembersInjector;

public final class ViewMembersInjector implements MembersInjector<LeaderboardFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(LeaderboardFragment instance) {
  }

  /**
   * Stores the given presenter on the fragment's field, replacing any earlier value.
   */
  public static void injectView(LeaderboardFragment instance,
      LeaderboardPresenter<LeaderboardView> presenter) {
    instance.presenter = presenter;
  }
}
