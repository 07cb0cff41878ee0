/*
 * Holds the students list of AssignmentStudentInfoModel; getStudents returns the stored list
 * itself, not a copy.
 */
package co.valmera.app.data.model.homework;

import java.util.ArrayList;

public class AssignmentStudentDetailsModel {
    private ArrayList<AssignmentStudentInfoModel> students;

    public ArrayList<AssignmentStudentInfoModel> getStudents() {
        return students;
    }
}
