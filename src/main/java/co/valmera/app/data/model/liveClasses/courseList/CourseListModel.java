/*
 * @SerializedName maps the JSON courses array onto liveCourseListModel, a list of LiveCourseModel
 * that the getter returns as stored.
 */
package co.valmera.app.data.model.liveClasses.courseList;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CourseListModel {
    @SerializedName("courses")
    private ArrayList<LiveCourseModel> liveCourseListModel;

    public ArrayList<LiveCourseModel> getLiveCourseListModel() {
        return liveCourseListModel;
    }
}
