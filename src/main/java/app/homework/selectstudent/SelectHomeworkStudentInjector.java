/*
 * Assigns the presenter field of a SelectHomeworkStudentActivity through the static
 * injectPresenter, while the instance injectMembers path throws.
 */
package app.homework.selectstudent;

import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;

import dagger.MembersInjector;

public final class SelectHomeworkStudentInjector implements MembersInjector<SelectHomeworkStudentActivity> {
    // Members are set through the static inject method only.
    @Override
    public final void injectMembers(SelectHomeworkStudentActivity instance) {
        throw new UnsupportedOperationException();
    }

    /**
     * The parameter is typed to the base StudentSelectionView, so any presenter for that view type
     * can be assigned.
     */
    public static void injectPresenter(SelectHomeworkStudentActivity instance, StudentSelectionPresenter<StudentSelectionView> presenter) {
        instance.presenter = presenter;
    }
}
