package co.valmera.app.data.model.attendance

import com.google.gson.annotations.SerializedName

class AttendanceItem {
    @get:JvmName("getIsPresent")
    var isPresent: Int = 0
    // sent and read back as "remarks", as the sheet's presenter sends it
    @SerializedName("remarks")
    var remark: String? = null
    var studentId: Int? = null
}
