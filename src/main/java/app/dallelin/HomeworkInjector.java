/*
 * Dagger members injector that hands a TutorAttendanceFragment its TimingsPresenter;
 * injectPresenter writes the fragment's presenter field directly.
 */
package app.dallelin;

import dagger.MembersInjector;

public final class HomeworkInjector
    implements MembersInjector<TutorAttendanceFragment> {
  @Override
  public void injectMembers(TutorAttendanceFragment instance) {
    // Members are injected through the static methods.
  }

  public static void injectPresenter(TutorAttendanceFragment instance,
      TimingsPresenter<TimingsView> timings) {
    instance.presenter = timings;
  }
}
