package app.tutor.students.addstudent;

import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;

import dagger.MembersInjector;

import app.tutor.students.StudentListPresenter;
import app.tutor.students.StudentListView;

/**
 * Gives AddStudentsActivity the same presenter type as the student fragment, so both share the
 * paging contract.
 */
public final class AddStudentsActivityMembersInjector implements MembersInjector<AddStudentsActivity> {
    public static void injectPresenter(
            AddStudentsActivity instance, StudentListPresenter<StudentListView> presenter) {
        // Writes the field directly; it must stay accessible from this package.
        instance.presenter = presenter;
    }
}
