package co.valmera.app.data.model.attendance

open class StudentAttendanceModel {
    var attendanceData: String? = null
    open class AttendanceData
}
