/*
 * Dagger-style members injector that assigns a provided AttendanceView, typed to
 * AttendanceActionView, to the presenter field of AttendanceFragment. injectMembers takes one
 * instance from the provider per call and passes it to injectPresenter, which writes the field
 * directly.
 */
package attendance.mark;

import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceFragmentMembersInjector implements MembersInjector<AttendanceFragment> {
  private final Provider<AttendanceView<AttendanceActionView>> presenterProvider;

  public AttendanceFragmentMembersInjector(
      Provider<AttendanceView<AttendanceActionView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AttendanceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AttendanceFragment instance,
      AttendanceView<AttendanceActionView> presenter) {
    instance.presenter = presenter;
  }
}
