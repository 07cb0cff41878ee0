/*
 * Response wrapper in which the JSON data key maps onto courseListModel, whose courses hold
 * LiveCourseModel entries.
 */
package co.valmera.app.data.model.liveClasses.courseList;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class CourseListResponseModel extends BaseResponseModel {
    @SerializedName("data")
    private CourseListModel courseListModel;

    public CourseListModel getCourseListModel() {
        return courseListModel;
    }
}
