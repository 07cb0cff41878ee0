/*
 * Response whose JSON "data" object maps to attendanceItemModel, beside the inherited message and
 * status.
 */
package co.valmera.app.data.model.attendance

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

class GetAttendanceModel : BaseResponseModel() {
    @SerializedName("data")
    val attendanceItemModel: AttendanceItemModel? = null
}
