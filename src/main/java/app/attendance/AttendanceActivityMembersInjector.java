package app.attendance;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;

import dagger.MembersInjector;

/**
 * Puts the presenter directly into AttendanceActivity's presenter field, which must stay
 * accessible from this package.
 */
public final class AttendanceActivityMembersInjector implements MembersInjector<AttendanceActivity> {
  public static void injectPresenter(AttendanceActivity instance,
      AttendancePresenter<AttendanceView> presenter) {
    instance.presenter = presenter;
  }
}
