/*
 * Holds a course list and a separate nullable totalCount, which is not derived from the list size.
 */
package co.valmera.app.data.model.videostore.course

class CourseListModel(
    var courseList: CourseListModel.CourseList = CourseListModel.CourseList()
) {
    class CourseList(
        var courses: ArrayList<CourseBaseModel>? = null,
        var totalCount: Int? = null
    )
}
