/*
 * Sets the StudentListContract presenter onto the presenter field of AssignTestToStudentsActivity.
 */
package app.createtest.assigntest;

import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;

import dagger.MembersInjector;

public final class AssignTestToStudentsMembersInjector implements MembersInjector<AssignTestToStudentsActivity> {
  @Override
  public void injectMembers(AssignTestToStudentsActivity instance) {
    // Always throws, so the presenter reaches the activity only through the static injectPresenter
    // below.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(AssignTestToStudentsActivity instance,
      StudentListContract<StudentListView> presenter) {
    instance.presenter = presenter;
  }
}
