package app.coupon.presenter.response

import co.valmera.app.ui.tutor.couponManagement.couponModels.CamsError
import com.google.gson.JsonObject

class CamsQueryResponseB {
    private val errors: ArrayList<CamsError>? = null
    // data.coupon: the coupon's fields as the details query names them
    private val data: JsonObject? = null

    fun getErrors() = errors

    fun getData() = data
}
