/*
 * View callbacks that the student list presenter drives; isActive supplies the status filter sent
 * when fetching a batch's students.
 */
package app.tutor.students;

import co.valmera.app.data.model.studentlist.StudentListModel;

import app.ui.base.SessionView;

public interface StudentListView extends SessionView {

    void showStudents(StudentListModel.StudentList studentList);

    Integer isActive();

    void showJoinResult(boolean isAccepted, boolean isAllAccepted);

    void hideLoading();

    void hideLoader();
}
