/*
 * Callbacks for the student list presenter: a loaded list and the loading state.
 */
package app.ui.tutor.selectstudents;

import co.valmera.app.data.model.studentlist.StudentListModel;

import app.ui.base.SessionView;

public interface SelectStudentsMvpView extends SessionView {

    void showStudents(StudentListModel.StudentList students);

    void showLoading();

    void hideLoading();
}
