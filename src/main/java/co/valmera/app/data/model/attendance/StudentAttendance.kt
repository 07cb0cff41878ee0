package co.valmera.app.data.model.attendance

open class StudentAttendance {
    var attendanceId: Int? = null
    var feedback: String? = null
    var rating: String? = null
    var topicName: String? = null
}
