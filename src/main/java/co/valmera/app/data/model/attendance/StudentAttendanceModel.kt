/*
 * Response whose JSON "data" holds a studentAttendances list of StudentAttendance entries; either
 * level may be null.
 */
package co.valmera.app.data.model.attendance

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

class StudentAttendanceModel : BaseResponseModel() {
    @SerializedName("data")
    val attendanceData: AttendanceData? = null

    class AttendanceData {
        val studentAttendances: ArrayList<StudentAttendance>? = null
    }
}
