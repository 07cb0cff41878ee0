/*
 * Receives each loaded redemption page; reset says whether the fetch restarted at offset zero.
 */
package app.coupon.redemption

import app.ui.base.SessionView
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel

interface RedemptionMvpView: SessionView{
	fun onRedemptionsLoaded(reset:Boolean ,redemptions:CouponRedemptionBaseModel?)
	}
