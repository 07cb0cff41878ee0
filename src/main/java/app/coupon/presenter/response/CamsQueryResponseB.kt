package app.coupon.presenter.response

import co.valmera.app.ui.tutor.couponManagement.couponModels.CamsError

class CamsQueryResponseB {
    private val errors: ArrayList<CamsError>? = null

    fun getErrors() = errors
}
