/*
 * Declares what a presenter for a course purchase must offer its SessionView-bound view. It offers
 * three ways to request an order id and a call that completes the purchase with a gateway
 * transaction id. It also covers list visibility and selection hooks and error reporting. Only
 * signatures exist here, so the order of calls is left to implementers.
 */
package app.online.overview.presenter

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface LegacyPurchaseOrderView<V : SessionView> : PresenterView<V> {

    fun getOrderIdLegacy(
        courseId: Int, redemptionId: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int,
        orderId: String?, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?
    )

    /**
     * Here installmentNumbers comes before installmentId, the reverse of
     * PurchaseOrderView.purchaseCourse, so positional calls must follow this interface's own
     * order.
     */
    fun purchaseCourse(
        orderId: String,
        razorpayTransactionId: String,
        amount: Long,
        setDefault: Boolean,
        selectedState: String,
        selectedStateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentNumbers: ArrayList<Int>?,
        installmentId: Int?
    )
    fun getOrderIdV2(gatewayCode: String?, courseId: Int, redemptionId: String?, currentAmount: Long?, couponCode: String?,
                     isCouponApplied: Int, deliveryAddressId: Int?, state: String?, installmentId: Int?, installmentNumbers: ArrayList<Int>?)
    fun getOrderId3(courseId: Int, redemptionId: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, installmentId: Int?)

    fun onVisibilityChanged(position: Int, isVisible: Boolean)
    fun onItemSelected(position: Int)

    fun showError(code: Int?, message: String?)
}
