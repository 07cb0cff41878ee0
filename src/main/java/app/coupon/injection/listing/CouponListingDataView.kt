/*
 * Declares the callbacks the coupon listing presenter makes to its screen after status updates,
 * deletions and page loads, on top of SessionView.
 */
package app.coupon.injection.listing

import app.ui.base.SessionView
import app.coupon.presenter.response.CamsQueryResponse
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel

interface CouponListingDataView : SessionView {
    fun onCouponStatusUpdated(response: CamsQueryResponse?, isDelete: Boolean?, isActive: Boolean)
    fun onCouponsLoaded(reset: Boolean, response: CouponListingBaseModel?, query: String)
}
