/*
 * Dagger member injection for HomeActivity: injectMembers leaves the instance untouched, and the
 * static injectDependency writes the given CoachMarkHelper straight into the activity's field.
 */
package app.dashboard.viewmodel;

import co.valmera.app.ui.tutor.home.HomeActivity;

import dagger.MembersInjector;

import app.grow.posters.adapter.CoachMarkHelper;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
  }

  public static void injectDependency(HomeActivity instance, CoachMarkHelper dependency) {
    instance.coachMarkHelper = dependency;
  }
}
