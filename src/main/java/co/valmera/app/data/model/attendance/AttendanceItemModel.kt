package co.valmera.app.data.model.attendance

/** A class's marked attendance (the history of a date): its id, topic and each student's mark and remark. */
class AttendanceItemModel {
    var attendanceId: Int? = null
    var topicName: String? = null
    var students: ArrayList<AttendanceItem>? = null
}
