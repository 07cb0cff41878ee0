package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import java.util.ArrayList;

public class AssignmentStudentModel extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<StudentBaseModel> students;

        public ArrayList<StudentBaseModel> getStudents() {
            return students;
        }
    }
}
