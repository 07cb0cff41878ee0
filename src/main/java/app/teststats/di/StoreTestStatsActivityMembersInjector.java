/*
 * Sets the presenter on a StoreTestStatsActivity only through the static injectPresenter; calling
 * injectMembers always throws UnsupportedOperationException.
 */
package app.teststats.di;

import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;

import dagger.MembersInjector;

public final class StoreTestStatsActivityMembersInjector implements MembersInjector<StoreTestStatsActivity> {
  @Override
  public void injectMembers(StoreTestStatsActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * Assigns the presenter field directly, replacing any earlier value.
   */
  public static void injectPresenter(StoreTestStatsActivity instance,
      StudentTestStatsPresenterContract<StudentTestStatsView> presenter) {
    instance.presenter = presenter;
  }
}
