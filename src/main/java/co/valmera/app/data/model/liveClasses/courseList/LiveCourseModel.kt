package co.valmera.app.data.model.liveClasses.courseList

open class LiveCourseModel {
    var courseId: Int? = null
    var isSelected: Boolean? = null
    var name: String? = null
    var selected: String? = null
}
