/*
 * Contract for paged redemption loading and its loading and more-pages flags.
 */
package app.coupon.redemption

import app.ui.base.PresenterView

interface RedemptionMvpPresenter<V : RedemptionMvpView>: PresenterView<V>{
	fun isLoading():Boolean
	fun hasMore():Boolean
	fun fetchCoupons(reset: Boolean, couponCode: String?)
}
