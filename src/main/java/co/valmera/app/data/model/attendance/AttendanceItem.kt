package co.valmera.app.data.model.attendance

open class AttendanceItem {
    @get:JvmName("getIsPresent")
    var isPresent: Boolean? = null
    var remark: String? = null
    var studentId: Int? = null
}
