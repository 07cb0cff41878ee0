/*
 * Callbacks a presenter uses to hide progress, report a status update and show a student's
 * assignment detail.
 */
package app.homework.studenthw;

import co.valmera.app.data.model.homework.AssignmentStudentDetail;

import app.ui.base.SessionView;

public interface StudentDetailView extends SessionView {
    void hideProgress();

    void onStatusUpdated();

    void showStudentDetail(AssignmentStudentDetail assignmentStudentDetail);
}
