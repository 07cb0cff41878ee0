package co.valmera.app.data.model.attendance

class AttendanceItem {
    @get:JvmName("getIsPresent")
    var isPresent: Int = 0
    var remark: String? = null
    var studentId: Int? = null
}
