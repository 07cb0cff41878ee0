package app.ui.attendance;

import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;

import dagger.MembersInjector;

/**
 * Writes the presenter into the fragment's non-private field.
 */
public final class AttendanceMembersInjector implements MembersInjector<StudentAttendanceFragment> {
  /** Injects dependencies into the fields of {@link StudentAttendanceFragment}. */
  public static void injectPresenter(StudentAttendanceFragment instance,
      AttendanceMvpPresenter<AttendanceView> presenter) {
    instance.presenter = presenter;
  }
}
