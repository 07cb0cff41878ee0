/*
 * Wraps a CourseDetailModel, which defaults to non-null, inside a nullable holder.
 */
package co.valmera.app.data.model.videostore.course

class GetCourseDetailModel(
    var courseData: GetCourseDetailModel.CourseData? = null
) {
    class CourseData(
        var courseDetailModel: CourseDetailModel = CourseDetailModel()
    )
}
