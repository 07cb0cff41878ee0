/*
 * Callbacks through which the search presenter shows search results and confirms that a student
 * was added.
 */
package app.ui.searchstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface SearchStudentResultView extends SessionView {
    void showStudents(ArrayList<StudentBaseModel> students);

    void onStudentAdded();
}
