/*
 * Sets the presenter field of an AttendanceActivity. injectMembers takes a value from the stored
 * provider on each call and passes it to the static injectPresenter, which writes the activity's
 * non-private field directly.
 */
package app.attendance;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttendanceActivityMembersInjector implements MembersInjector<AttendanceActivity> {
    private final Provider<AttendancePresenter<AttendanceView>> presenterProvider;

    public AttendanceActivityMembersInjector(Provider<AttendancePresenter<AttendanceView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AttendanceActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

  public static void injectPresenter(AttendanceActivity instance,
      AttendancePresenter<AttendanceView> presenter) {
    instance.presenter = presenter;
  }
}
