package app.tutor.dashboard;

import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;

import dagger.MembersInjector;

public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  /**
   * Injects nothing itself; the component calls the static injectors below.
   */
  @Override
  public void injectMembers(DashboardFragment instance) {
  }

  /**
   * Writes the presenter field directly; the field must stay non-private.
   */
  public static void injectPresenter( DashboardFragment instance, DashboardMvpPresenter<DashboardMvpView> presenter) {
    instance.presenter = presenter;
  }
}
