package app.online.overview.presenter

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel

/**
 * Presenter contract for the purchase flow; V is the session view this presenter drives.
 */
interface PurchaseOrderView<V : SessionView> : PresenterView<V> {
    fun getOrderIdLegacy(
        orderType: Int, courseName: String?, amount: Long?, currency: String?,
        quantity: Int, couponCode: String?, couponId: Int?, batchId: Int?, itemIds: ArrayList<Int>?
    )

    /**
     * appliedCoupon comes before itemIds here but after it in LegacyPurchaseOrderView, so
     * positional calls differ between the two.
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
        appliedCoupon: Int? = -1,
        itemIds: ArrayList<Int>? = null
    )
    /**
     * couponCode has no default while couponId and batchId default to -1, so callers must pass
     * couponCode, by name if earlier defaults are skipped.
     */
    fun getOrderIdV2(orderType: String?, courseId: Int, courseName: String?,
                     amount: Long?, currency: String?, quantity: Int, couponId: Int? = -1,couponCode: String?, batchId: Int? = -1, itemIds: ArrayList<Int>? = null)
    /**
     * couponId and batchId default to -1 when the caller does not supply them.
     */
    fun getOrderId(orderType: Int,courseName: String?,amount: Long?,currency: String?,quantity: Int,couponId: Int? = -1,batchId: Int? = -1)
    fun onTabSelected(pos: Int)
    fun onBatchSelected(pos: Int)
    fun updateCount(videoCount: Int, liveCount: Int)
    fun showResellPermissions(courseId: Int, resellPermissionList: ArrayList<ResellPermissionModel>)
    fun onPermissionChanged(adapterPosition: Int, position: Int)
    fun onProgressUpdated(progress: Int, total: Int)
    fun showError(code: Int?, message: String?)
}
