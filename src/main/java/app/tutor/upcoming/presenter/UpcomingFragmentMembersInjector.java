/*
 * Lets Dagger set the presenter on an UpcomingFragment. injectMembers assigns nothing, so the
 * presenter field is filled only when generated code calls the static injectPresenter.
 */
package app.tutor.upcoming.presenter;

import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;

import dagger.MembersInjector;

public final class UpcomingFragmentMembersInjector implements MembersInjector<UpcomingFragment> {
  @Override
  public void injectMembers(UpcomingFragment instance) {
    // The presenter is set through injectPresenter.
  }

  public static void injectPresenter(UpcomingFragment instance,
      UpcomingPresenter<UpcomingView> presenter) {
    instance.presenter = presenter;
  }
}
