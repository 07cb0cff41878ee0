/*
 * Contract for a coupon update presenter: it loads one coupon's details, toggles the coupon's
 * active flag, deletes it, and changes one of three limits.
 */
package app.coupon.details.di

import app.ui.base.PresenterView

interface CouponUpdateMvpPresenter<V: CouponUpdateView>: PresenterView<V>{
	fun updateCouponActive(coupon_code: String?, active: Boolean)
	fun fetchCouponDetails(coupon_code: String?)
	fun deleteCoupon(coupon_code: String?)
	fun updateMinCartValue(coupon_code: String?, minimum_cart_value_allowed: Float?)
	fun updateTotalLimit(coupon_code: String?, total_limit: Int?)
	fun updateUserLimit(coupon_code: String?, user_limit: Int?)

}
