package co.valmera.app.data.model.videostore.contentupdates

class GetCourseUpdatesModel(
    var courseUpdateBaseModel: GetCourseUpdatesModel.CourseUpdateBaseModel? = null
) {
    class CourseUpdateBaseModel
}
