package app.online.overview.presenter

import app.ui.base.PresenterView
import app.ui.base.SessionView

/**
 * Like PurchaseOrderView, but with item visibility and selection callbacks instead of tab, batch
 * and permission callbacks.
 */
interface LegacyPurchaseOrderView<V : SessionView> : PresenterView<V> {

    fun getOrderIdLegacy(
        orderType: Int, courseName: String?, amount: Long?, currency: String?,
        quantity: Int, couponCode: String?, couponId: Int?, batchId: Int?, itemIds: ArrayList<Int>?
    )

    /**
     * itemIds comes before appliedCoupon here, the reverse of PurchaseOrderView; named arguments
     * keep calls correct for both.
     */
    fun purchaseCourse(
        orderId: String?,
        orderType: String,
        amount: Long,
        isRenewal: Boolean,
        courseName: String?,
        phone: String?,
        paymentType: Int,
        signature: String?,
        currency: String,
        itemIds: ArrayList<Int>? = null,
        appliedCoupon: Int? = -1
    )
    /**
     * couponCode has no default between defaulted parameters, so it must always be passed.
     */
    fun getOrderIdV2(orderType: String?, courseId: Int, courseName: String?,
                     amount: Long?, currency: String?, quantity: Int, couponId: Int? = -1,couponCode: String?,batchId: Int? = -1, itemIds: ArrayList<Int>? = null)
    fun getOrderId(orderType: Int,courseName: String?,amount: Long?,currency: String?,quantity: Int,couponId: Int? = -1,batchId: Int? = -1)

    fun onVisibilityChanged(position: Int, isVisible: Boolean)
    fun onItemSelected(position: Int)

    fun showError(code: Int?, message: String?)
}
