package co.valmera.app.data.model.attendance

open class GetAttendanceModel {
    var attendanceItemModel: String? = null
}
