/*
 * Sets the presenter field of a StudentAttendanceFragment: injectMembers pulls one presenter from
 * the provider and injectPresenter assigns it.
 */
package app.ui.attendance;

import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttendanceMembersInjector implements MembersInjector<StudentAttendanceFragment> {
    private final Provider<AttendanceMvpPresenter<AttendanceView>> presenterProvider;

    public AttendanceMembersInjector(Provider<AttendanceMvpPresenter<AttendanceView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(StudentAttendanceFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

  /** Injects dependencies into the fields of {@link StudentAttendanceFragment}. */
  public static void injectPresenter(StudentAttendanceFragment instance,
      AttendanceMvpPresenter<AttendanceView> presenter) {
    // The fragment is in another package, so this assignment compiles only while its presenter
    // field stays public; it overwrites any presenter already set.
    instance.presenter = presenter;
  }
}
