/*
 * Sets a StudentDashboardFragment's presenter field to the given contract through the static
 * method. The MembersInjector entry point throws UnsupportedOperationException for any fragment
 * passed to it.
 */
package app.ui.student.dashboard.di;

import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;

import dagger.MembersInjector;

public final class DashboardFragmentInjector implements MembersInjector<StudentDashboardFragment> {
  @Override
  public void injectMembers(StudentDashboardFragment instance) {
    // Injection goes through the static injectPresenter only.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(StudentDashboardFragment instance,
      StudentDashboardContract<StudentDashboardView> presenter) {
    instance.presenter = presenter;
  }
}
