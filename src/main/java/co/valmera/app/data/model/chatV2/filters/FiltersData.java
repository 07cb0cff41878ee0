/*
 * Response holding filter choices: data has a batch group and a course group, each wrapping a list
 * of UserType id and name pairs. The data object, each group and each list can be null, so each
 * level needs a null check before a list is reached.
 */
package co.valmera.app.data.model.chatV2.filters;

import co.valmera.app.data.model.base.BaseResponseModel;
import java.util.ArrayList;

public class FiltersData extends BaseResponseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private BatchData batchData;
        private CourseData courseData;

        public BatchData getBatchData() {
            return batchData;
        }

        public CourseData getCourseData() {
            return courseData;
        }
    }

    public static class BatchData {
        private ArrayList<UserType> batchesList;

        public ArrayList<UserType> getBatchesList() {
            return batchesList;
        }
    }

    public static class CourseData {
        private ArrayList<UserType> coursesList;

        public ArrayList<UserType> getCoursesList() {
            return coursesList;
        }
    }
}
