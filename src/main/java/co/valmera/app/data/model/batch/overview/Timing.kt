package co.valmera.app.data.model.batch.overview

open class Timing {
    var canTakeAttendance: Boolean? = null
    var classId: Int? = null
    var day: String? = null
    var end: String? = null
    var facultyImageUrl: String? = null
    var facultyName: String? = null
    var marked: String? = null
    var presentStudents: ArrayList<Any>? = null
    var start: String? = null
    var subjectName: String? = null
    var totalStudents: Int? = null
}
