/*
 * Presenter contract for the coupon listing screen: status changes, deletion, paged loading and
 * the loading and has-more flags.
 */
package app.coupon.injection.listing

import app.ui.base.PresenterView

interface CouponListingView<V : CouponListingDataView>  : PresenterView<V>{
    fun updateCouponStatus(code: String, isActive: Boolean)
    fun deleteCoupon(code: String)
    fun isLoading(): Boolean
    fun isHasMore(): Boolean
    fun loadCoupons(reset: Boolean, query: String)
}
