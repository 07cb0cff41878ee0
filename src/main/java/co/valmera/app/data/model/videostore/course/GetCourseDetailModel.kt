package co.valmera.app.data.model.videostore.course

class GetCourseDetailModel(
    var courseData: CourseDetailModel? = null
)
