/*
 * Response wrapper adding the "data" payload to BaseResponse's fields.
 */
package app.coupon.presenter.selection

import app.client.core.ui.tutor.coupon.model.BaseResponse
import com.google.gson.annotations.SerializedName

class StudentListResponse : BaseResponse() {

    @SerializedName("data")
    var data: StudentsData? = null

}
