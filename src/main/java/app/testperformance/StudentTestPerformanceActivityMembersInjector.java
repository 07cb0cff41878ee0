/*
 * Offers static setters that write the dataManager and presenter fields of
 * StudentTestPerformanceActivity directly, one field per call, without holding any state or
 * provider.
 */
package app.testperformance;

import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;

import dagger.MembersInjector;

import app.network.api.ApiDelegate;
import app.tutor.test.marks.EditTestMarksPresenter;
import app.tutor.test.marks.EditTestMarksView;

public final class StudentTestPerformanceActivityMembersInjector implements MembersInjector<StudentTestPerformanceActivity> {
  @Override
  public void injectMembers(StudentTestPerformanceActivity instance) {
    throw new UnsupportedOperationException();
  }

  /**
   * The value is assigned as given, so the activity's field must stay non-private and keep this
   * name.
   */
  public static void injectDataManager(StudentTestPerformanceActivity instance,
      ApiDelegate dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPresenter(StudentTestPerformanceActivity instance,
      EditTestMarksPresenter<EditTestMarksView> presenter) {
    instance.presenter = presenter;
  }
}
