/*
 * Callbacks the coupon update presenter calls on replies without errors: status change or
 * deletion, loaded details, and a numbered field update.
 */
package app.coupon.details.di

import app.ui.base.SessionView
import app.coupon.presenter.response.CamsQueryResponse
import app.coupon.presenter.response.CamsQueryResponseB

interface CouponUpdateView: SessionView{
	fun onCouponStatusUpdated(model: CamsQueryResponse?, deleted: Boolean?, activeState: Boolean)
	fun onCouponDetailsLoaded(model: CamsQueryResponseB?)
	// option: 0 minimum cart value, 1 total limit, 2 user limit
	fun onCouponFieldUpdated(model: CamsQueryResponse?, option: Int)
}
