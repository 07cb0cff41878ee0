/*
 * Presenter contract for the student details screen: loads, deletes and activates or deactivates a
 * student within a batch, and checks the current tutor.
 */
package tutor.studentdetails;

import app.ui.base.PresenterView;

public interface StudentDetailsPresenter<V extends StudentDetailsMvpView> extends PresenterView<V>
{

    void deleteStudent(int studentId, String batchCode);

    void getStudentDetails(int studentId, String batchCode);

    boolean isCurrentUser(int userId);

    void updateActiveStatus(int studentId, String batchCode, int isActive);
}
