/*
 * Declares presenter operations for a course overview screen. It combines the order id and
 * purchase calls also found in LegacyPurchaseOrderView with course management: deletion, fetching
 * batch tabs, feature and publish status changes, and resell permission updates. Courses are
 * addressed by an Int course id throughout.
 */
package app.online.overview.presenter

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel

interface PurchaseOrderView<V : SessionView> : PresenterView<V> {
    fun getOrderIdLegacy(
        courseId: Int, redemptionId: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int,
        orderId: String?, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?
    )

    /**
     * Here installmentId comes before installmentNumbers, unlike
     * LegacyPurchaseOrderView.purchaseCourse, and the amount and default parameters have different
     * names, so positional calls must follow this order.
     */
    fun purchaseCourse(
        orderId: String,
        razorpayTransactionId: String,
        currentAmount: Long,
        isSetAsDefault: Boolean,
        selectedState: String,
        selectedStateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    )
    fun getOrderIdV2(gatewayCode: String?, courseId: Int, redemptionId: String?, currentAmount: Long?, couponCode: String?,
                     isCouponApplied: Int, deliveryAddressId: Int?, state: String?, installmentId: Int?, installmentNumbers: ArrayList<Int>?)
    fun getOrderId2(courseId: Int, redemptionId: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, installmentId: Int?)
    fun deleteCourse(courseId: Int)
    fun fetchBatchTabs(courseId: Int)
    /**
     * The status is a plain Int, and this signature does not limit its allowed values.
     */
    fun updateFeatureStatus(courseId: Int, status: Int)
    fun updateResellPermissions(courseId: Int, resellPermissionList: ArrayList<ResellPermissionModel>)
    fun onPermissionChanged(adapterPosition: Int, position: Int)
    fun updatePublishStatus(courseId: Int, status: Int)
    fun showError(code: Int?, message: String?)
}
