/*
 * Gives a StudentListActivity its presenter: injectPresenter assigns the given contract to the
 * activity's presenter field, while injectMembers leaves the activity unchanged.
 */
package app.feemanagement.studentlist.mvp;

import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import dagger.MembersInjector;

public final class StudentListInjector implements MembersInjector<StudentListActivity> {
  @Override
  public void injectMembers(final StudentListActivity instance) {
    // Members are set through injectPresenter.
  }
  public static void injectPresenter(final StudentListActivity instance,
      final StudentListPresenterContract<StudentListView> presenter) {
    instance.presenter = presenter;
  }
}
