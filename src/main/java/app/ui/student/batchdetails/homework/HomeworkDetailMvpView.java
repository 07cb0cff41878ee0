/*
 * Callbacks the homework presenter uses to show loaded detail, hide content and toggle the submit
 * control.
 */
package app.ui.student.batchdetails.homework;

import co.valmera.app.data.model.homework.AssignmentStudentDetail;

import app.ui.base.SessionView;

public interface HomeworkDetailMvpView extends SessionView {

    void hideContent();

    void showHomeworkDetail(AssignmentStudentDetail data);

    void setSubmitEnabled(boolean enabled);
}
