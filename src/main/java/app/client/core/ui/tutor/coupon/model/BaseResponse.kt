/*
 * A base type for responses; its errors list stays null unless something sets it.
 */
package app.client.core.ui.tutor.coupon.model

import co.valmera.app.ui.tutor.couponManagement.couponModels.CamsError

open class BaseResponse {
    var errors: ArrayList<CamsError>? = null
}
