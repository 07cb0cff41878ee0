package tutor.studentdetails;

import app.ui.base.PresenterView;

/**
 * Contract for the student details screen, keyed by student id and batch code.
 */
public interface StudentDetailsPresenter<V extends StudentDetailsMvpView> extends PresenterView<V>
{

    void deleteStudent(int i, String s);

    void getStudentDetails(int i, String s);

    boolean isCurrentUser(int i);

    void updateActiveStatus(int i, String s, int j);
}
