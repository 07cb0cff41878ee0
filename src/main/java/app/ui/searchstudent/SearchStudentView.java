/*
 * Presenter contract for the student search screen: keyword search, OTP-based adding, and helpers
 * for reading and saving stored students and trimming phone numbers.
 */
package app.ui.searchstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface SearchStudentView<V extends SearchStudentResultView> extends PresenterView<V> {

    /**
     * The implementation sends this value as the search keyword.
     */
    void searchStudents(String cacheKey);

    void addStudentWithOtp(int studentId, String otpToken, int viaSms, int viaEmail);

    ArrayList<StudentBaseModel> getStudents();

    void saveStudent(StudentBaseModel studentBaseModel);

    String getUnmatchedSuffix(String phoneNo, String code);
}
