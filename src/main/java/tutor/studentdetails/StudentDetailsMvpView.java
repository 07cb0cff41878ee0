/*
 * View for a student's details screen: shows the loaded details and confirms a status change or a
 * deletion.
 */
package tutor.studentdetails;

import co.valmera.app.data.model.tutorStudentdetails.StudentDetails;

import app.ui.base.SessionView;

public interface StudentDetailsMvpView extends SessionView {

    void showActiveStatusUpdated();

    void showStudentDeleted();

    void showStudentDetails(StudentDetails studentDetails);
}
