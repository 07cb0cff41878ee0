/*
 * Sends the network calls behind a course overview and checkout screen. Each public method builds
 * a Gson JsonObject, sends it through ApiDelegate with the stored auth token, and routes the
 * result to a private success or error callback that updates the view. Every subscription runs on
 * the io scheduler, delivers on the ui scheduler, and is kept in compositeDisposable. Checkout has
 * two stages: the cart requests return order or payload data to the view, and purchaseCourse then
 * sends the order and transaction ids back. Several error callbacks save their arguments in a
 * Bundle under PARAM_ keys and pass it to handleError with an operation name, and handleSuccess
 * reads those keys back to repeat the call, so both sides must use the same key and operation
 * strings.
 */
package app.online.overview.presenter

import android.os.Bundle

import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import co.valmera.app.data.model.bundlerecommendation.CartResponseModel
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.model.videostore.overview.PublishUnpublishResponseModel
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.data.model.videostore.overview.SubscribeCartResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isValidInt
import app.inject.payactivity.isYes

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * Presenter for a view of type V; the base class supplies dataManager, schedulerProvider,
 * compositeDisposable, view, isViewAttached and handleError used throughout.
 */
class OnlineOverviewPresenterImpl<V : PaymentFlowView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), PurchaseOrderView<V> {


    /**
     * Creates an order cart through createOrderCart with a body from buildPaymentRequest. On
     * success the cart data goes to view.onCartLoaded; on failure the RetrofitException message is
     * shown as a snackbar.
     */
    override fun getOrderIdV2(
        gatewayCode: String?,
        courseId: Int,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        state: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {

        // Returns before touching the view or starting a request when no view is attached, so
        // nothing is sent for a detached screen.
        if (!isViewAttached()) return
        // Called before the request starts. Both callbacks call onPaymentFailed before doing
        // anything else, whether the request succeeded or failed.
        view.onCartEmpty()
        compositeDisposable.add(
            dataManager
                .createOrderCart(
                    dataManager.authToken,
                    buildPaymentRequest(
                        courseId, redemptionId, currentAmount, couponCode,
                        isCouponApplied, deliveryAddressId, installmentId,
                        installmentNumbers, gatewayCode, state
                    )
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onCartSuccess(it) },
                    { onCartError(it) }
                )
        )
    }

    /**
     * Posts a signed payload cart request. buildCartRequest is called with isLegacy true, so the
     * body also carries orderId and paymentType "orderId"; the result reaches
     * onSignedPayloadSuccess or onSignedPayloadError.
     */
    override fun getOrderIdLegacy(
        courseId: Int,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {

        if (!isViewAttached()) return
        view.onCartEmpty()
        compositeDisposable.add(
            dataManager
                .postCartSignedPayload(
                    dataManager.authToken,
                    buildCartRequest(
                        true, courseId, redemptionId, currentAmount,
                        couponCode, isCouponApplied, orderId,
                        deliveryAddressId, installmentId, installmentNumbers
                    )
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onSignedPayloadSuccess(it) },
                    { onSignedPayloadError(it) }
                )
        )
    }

    /**
     * Changes a course's publish status. On failure, courseId and status are saved so that the
     * "API_UPDATE_COURSE_STATUS" branch of handleSuccess can repeat the same call.
     */
    override fun updatePublishStatus(courseId: Int, status: Int) {

        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.updatePublishStatus(
                dataManager.authToken,
                buildCourseStatusParams(courseId, status)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onPublishUnpublishSuccess(it) },
                    { onUpdateCourseStatusError(courseId, status, it) }
                )
        )
    }

    /**
     * Despite its name, this fetches payment gateways for the given id and code; the loaded
     * GatewaysPayloadResponse is handed to view.onGatewaysLoaded.
     */
    override fun showError(id: Int?, code: String?) {

        if (!isViewAttached()) return
        view.onCartEmpty()
        compositeDisposable.add(
            dataManager
                .getPaymentGateways(dataManager.authToken, id, code)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onGatewaysSuccess(it) },
                    { onGatewaysError(it) }
                )
        )
    }

    /**
     * Adds to the cart through addCartNew with isLegacy false, so no orderId or paymentType is
     * sent. installmentNumbers is passed as null, so the request never has that array; the success
     * path hands orderId, gatewayOrderId and gatewayTimeout to view.onPaymentInitiated.
     */
    override fun getOrderId2(
        courseId: Int,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?
    ) {

        if (!isViewAttached()) return
        view.onCartEmpty()
        compositeDisposable.add(
            dataManager
                .addCartNew(
                    dataManager.authToken,
                    buildCartRequest(
                        false, courseId, redemptionId, currentAmount, couponCode,
                        isCouponApplied, null, deliveryAddressId,
                        installmentId, null
                    )
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onPaymentOrderSuccess(it) },
                    { onPaymentOrderError(it) }
                )
        )
    }

    /**
     * Loads the course tab list. It calls no view method before the request, and the callbacks
     * show the result with updateBatchTabsOrder or save courseId for a repeat.
     */
    override fun fetchBatchTabs(courseId: Int) {

        if (!isViewAttached()) return
        compositeDisposable.add(
            dataManager
                .getCourseTabList(dataManager.authToken, courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onBatchTabsSuccess(it) },
                    { onBatchTabsError(courseId, it) }
                )
        )
    }

    /**
     * Deletes a course; on success the server message is shown and the view moves on with
     * showCheckoutScreen.
     */
    override fun deleteCourse(courseId: Int) {

        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager.deleteCourse(dataManager.authToken, courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onDeleteCourseSuccess(it) },
                    { onDeleteCourseError(courseId, it) }
                )
        )
    }

    /**
     * Marks a course as featured or not featured, using the same courseId and status body as
     * updatePublishStatus. Unlike the methods above, it does not check isViewAttached before
     * subscribing.
     */
    override fun updateFeatureStatus(courseId: Int, status: Int) {

        compositeDisposable.add(
            dataManager
                .updateCourseFeatureStatus(
                    dataManager.authToken,
                    buildCourseStatusParams(courseId, status)
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onMarkFeaturedSuccess(it) },
                    { onMarkFeaturedError(courseId, status, it) }
                )
        )

    }

    /**
     * Public but not an override; handleSuccess calls it to repeat a failed
     * "API_GET_BATCH_TAB_ORDER". It calls view.showPlaceholder directly, with no isViewAttached
     * check first.
     */
    fun fetchBatchTabsOrder(batchCode: String) {

        view.showPlaceholder()
        compositeDisposable.add(
            dataManager
                .getBatchTabs(dataManager.authToken, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onBatchTabsOrderSuccess(it) },
                    { onBatchTabsOrderError(batchCode, it) }
                )
        )
    }

    /**
     * Builds the cart body shared by getOrderIdLegacy and getOrderId2. Example: isLegacy false,
     * courseId 42, installmentNumbers null gives courseList [42], the coupon and redemption
     * fields, and no installment or order keys.
     */
    private fun buildCartRequest(
        isLegacy: Boolean,
        courseId: Int,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ): JsonObject {
        // The nullable redemptionId, currentAmount and couponCode are always added. When one of
        // them is null, Gson stores it as JSON null instead of leaving the key out.
        val requestParams = JsonObject()
        requestParams.add("courseList", buildCourseList(courseId))
        requestParams.addProperty("redemptionId", redemptionId)
        requestParams.addProperty("currentAmount", currentAmount)
        requestParams.addProperty("couponCode", couponCode)
        requestParams.addProperty("isCouponApplied", isCouponApplied)

        // Optional ids are included only when the isValidInt extension accepts them, so the server
        // sees no key for those rejected values.
        if (deliveryAddressId.isValidInt()) {
            requestParams.addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (installmentId.isValidInt()) {
            requestParams.addProperty("installmentId", installmentId)
        }
        // Only null leaves the array out. An empty list still adds "installmentNumbers": [] to the
        // body.
        if (installmentNumbers != null) {
            val array = JsonArray()
            for (installmentNumber in installmentNumbers) {
                array.add(installmentNumber)
            }
            requestParams.add("installmentNumbers", array)
        }
        // Only the signed payload path sends these keys. paymentType is the fixed string
        // "orderId", and orderId may be JSON null.
        if (isLegacy) {
            requestParams.addProperty("orderId", orderId)
            requestParams.addProperty("paymentType", "orderId")
        }
        return requestParams
    }

    /**
     * Builds the createOrderCart body. It has the same base fields as buildCartRequest, plus an
     * optional gatewayCode, a fixed checkoutPayload of 1, and state.
     */
    private fun buildPaymentRequest(
        courseId: Int,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
        gatewayCode: String?,
        state: String?
    ): JsonObject {
        val requestParams = JsonObject()
        requestParams.add("courseList", buildCourseList(courseId))
        requestParams.addProperty("redemptionId", redemptionId)
        requestParams.addProperty("currentAmount", currentAmount)
        requestParams.addProperty("couponCode", couponCode)
        requestParams.addProperty("isCouponApplied", isCouponApplied)

        // gatewayCode is sent only when the isNotEmpty extension accepts it; otherwise the key is
        // absent.
        if (gatewayCode.isNotEmpty()) {
            requestParams.addProperty("gatewayCode", gatewayCode)
        }
        if (deliveryAddressId.isValidInt()) {
            requestParams.addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (installmentId.isValidInt()) {
            requestParams.addProperty("installmentId", installmentId)
        }
        if (installmentNumbers != null) {
            val array = JsonArray()
            for (installmentNumber in installmentNumbers) {
                array.add(installmentNumber)
            }
            requestParams.add("installmentNumbers", array)
        }
        // These two keys are always present; a null state becomes JSON null.
        requestParams.addProperty("checkoutPayload", 1)
        requestParams.addProperty("state", state)
        return requestParams
    }

    /**
     * Wraps a single course id in a JSON array, for example 42 becomes [42], because the server
     * field is a list.
     */
    private fun buildCourseList(courseId: Int): JsonArray {
        val courseList = JsonArray()
        courseList.add(courseId)
        return courseList
    }

    // Re-issues the request named by operation with the arguments saved when it failed.
    override fun handleSuccess(args: Bundle?, operation: String?) {

        // With no saved arguments or no operation name, there is nothing to replay, so the method
        // returns without doing anything.
        if (args == null || operation == null) {
            return
        }

        // Each string here must match the operation name passed to handleError by the error
        // callback that saved the Bundle. An unknown name falls through without a request, because
        // the when has no else branch.
        when (operation) {
            "API_PURCHASE_COURSE" -> {
                // Bundle getString with a default returns "" when the key is missing, and getLong,
                // getInt and getBoolean return 0 or false. So a partly filled Bundle still
                // replays, but with those default values.
                val orderId = args.getString("PARAM_ORDER_ID", "")
                val razorpayTransactionId = args.getString("PARAM_TRANSACTION_ID", "")
                val currentAmount = args.getLong("PARAM_AMOUNT")
                val isSetAsDefault = args.getBoolean("PARAM_SET_DEF")
                val selectedStateName = args.getString("PARAM_SELECTED_STATE_NAME", "")
                val selectedStateKey = args.getString("PARAM_SELECTED_STATE_KEY")
                val isCouponApplied = args.getInt("PARAM_IS_COUPON_APPLIED")
                val redemptionId = args.getString("PARAM_REDEMPTION_ID")
                val couponCode = args.getString("PARAM_COUPON_CODE")

                // Installment data is not stored in the Bundle by onPurchaseCourseError, so the
                // replay passes null for both. As a result, buildPurchaseRequest leaves
                // installmentId and installmentNumbers out of the retried body.
                purchaseCourse(
                    orderId, razorpayTransactionId, currentAmount, isSetAsDefault,
                    selectedStateName!!, selectedStateKey, isCouponApplied, redemptionId, couponCode, null, null
                )
            }
            "API_GET_BATCH_TAB" -> {
                fetchBatchTabs(args.getInt("PARAM_COURSE_ID"))
            }
            "API_INSTALLMENT_ALERT" -> {
                onPermissionChanged(args.getInt("PARAM_COURSE_ID"), args.getInt("PARAM_ACTIVE_INSTALLMENT_ID"))
            }
            "API_GET_BATCH_TAB_ORDER" -> {
                val batchCode = args.getString("PARAM_BATCH_CODE", "")
                fetchBatchTabsOrder(batchCode)
            }
            "API_UPDATE_COURSE_STATUS" -> {
                updatePublishStatus(
                    args.getInt("PARAM_COURSE_ID"),
                    args.getInt("PARAM_STATUS")
                )
            }
            "API_UPDATE_SHARED_PERM" -> {
                // The saved list is read back as Parcelables and cast to ArrayList. A missing key
                // gives null, and the non-null cast then throws.
                updateResellPermissions(
                    args.getInt("PARAM_COURSE_ID"),
                    args.getParcelableArrayList<ResellPermissionModel>("PARAM_SHARED_PERM") as ArrayList<ResellPermissionModel>
                )
            }
            "API_DEL_COURSE" -> deleteCourse(args.getInt("PARAM_COURSE_ID"))
            "API_MARK_FEATURED" -> {
                updateFeatureStatus(
                    args.getInt("PARAM_COURSE_ID"),
                    args.getInt("PARAM_STATUS")
                )
            }
        }

    }

    /**
     * Confirms the purchase through subscribeCart, using the order and payment transaction ids.
     * isSetAsDefault, selectedStateKey and selectedState travel to the success callback, and the
     * rest of the arguments travel to the error callback, which saves them for a retry.
     */
    override fun purchaseCourse(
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
    ) {

        // No isViewAttached check comes before this view call, unlike most of the other request
        // methods.
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager
                .subscribeCart(
                    dataManager.authToken,
                    buildPurchaseRequest(
                        orderId, razorpayTransactionId, currentAmount, selectedState,
                        isCouponApplied, redemptionId, couponCode, installmentId, installmentNumbers
                    )
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    Consumer { onSubscribeCartSuccess(isSetAsDefault, selectedStateKey, selectedState, it) },
                    {
                        // Every argument except the installment pair is passed on, so
                        // onPurchaseCourseError can save a Bundle that handleSuccess turns back
                        // into this call.
                        onPurchaseCourseError(
                            orderId, razorpayTransactionId, currentAmount, isSetAsDefault,
                            selectedState, selectedStateKey, isCouponApplied,
                            redemptionId, couponCode, it
                        )
                    }
                )
        )
    }

    /**
     * Sends the resell permission flags for a course. On failure, the original list is kept in the
     * Bundle as Parcelables so the call can be repeated unchanged.
     */
    override fun updateResellPermissions(courseId: Int, sharedPermissions: ArrayList<ResellPermissionModel>) {

        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager
                .updateCoursePermissions(
                    dataManager.authToken, courseId,
                    buildSharedPermissions(sharedPermissions)
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onSharedPermSuccess(it) },
                    { onSharedPermError(courseId, sharedPermissions, it) }
                )
        )
    }

    /**
     * Sends an installment alert for the active installment of a course; on success the view is
     * told setLoadingEnabled(true).
     */
    override fun onPermissionChanged(courseId: Int, activeInstallmentId: Int) {

        if (!isViewAttached()) return
        view.showPlaceholder()
        compositeDisposable.add(
            dataManager
                .sendInstallmentAlert(
                    dataManager.authToken,
                    buildActiveInstallmentParams(courseId, activeInstallmentId)
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onActiveInstallmentSuccess(it) },
                    { onActiveInstallmentError(courseId, activeInstallmentId, it) }
                )
        )

    }

    /**
     * Builds the subscribeCart body. Example: installmentId 7 with numbers [1, 2] adds
     * "installmentId": 7 and "installmentNumbers": [1, 2]. If only one of the two is non-null,
     * neither key is added.
     */
    private fun buildPurchaseRequest(
        orderId: String,
        paymentTransactionId: String,
        totalAmount: Long,
        state: String,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ): JsonObject {

        val params = JsonObject()
        params.addProperty("orderId", orderId)
        params.addProperty("paymentTransactionId", paymentTransactionId)
        params.addProperty("totalAmount", totalAmount)
        params.addProperty("state", state)
        params.addProperty("isCouponApplied", isCouponApplied)
        params.addProperty("redemptionId", redemptionId)
        params.addProperty("couponCode", couponCode)
        if (installmentId != null && installmentNumbers != null) {
            params.addProperty("installmentId", installmentId)
            val array = JsonArray()
            for (installmentNumber in installmentNumbers) {
                array.add(installmentNumber)
            }
            params.add("installmentNumbers", array)
        }
        return params
    }

    /**
     * Kotlin lets this companion call the outer class's private members, which is how
     * notifyPurchaseFailure reaches onPurchaseCourseError. The two builders below are private to
     * the companion but still usable from the class.
     */
    companion object RequestParams {
        /** The purchase failure path as BatchDetailErrorHandler calls it. */
        @JvmStatic
        fun notifyPurchaseFailure(presenter: OnlineOverviewPresenterImpl<*>, orderId: String, razorpayTransactionId: String,
                                  currentAmount: Long, isSetAsDefault: Boolean, selectedStateName: String, selectedStateKey: String?,
                                  isCouponApplied: Int, redemptionId: String?, couponCode: String?, error: Throwable) =
            presenter.onPurchaseCourseError(orderId, razorpayTransactionId, currentAmount, isSetAsDefault, selectedStateName,
                selectedStateKey, isCouponApplied, redemptionId, couponCode, error)

        /**
         * Shared body for the publish status and featured status calls: {"courseId": id, "status":
         * status}.
         */
        private fun buildCourseStatusParams(courseId: Int, status: Int): JsonObject {
            val params = JsonObject()
            params.addProperty("courseId", courseId)
            params.addProperty("status", status)
            return params
        }

        private fun buildActiveInstallmentParams(courseId: Int, activeInstallmentId: Int): JsonObject {
            val requestParams = JsonObject()
            requestParams.addProperty("courseId", courseId)
            requestParams.addProperty("activeInstallmentId", activeInstallmentId)
            return requestParams
        }
    }

    /**
     * Turns each permission into a property named by its key with its status as the value. A key
     * that appears twice keeps only the later status, because JsonObject replaces an existing
     * member.
     */
    private fun buildSharedPermissions(sharedPermissions: ArrayList<ResellPermissionModel>): JsonObject {
        val params = JsonObject()
        for (permission in sharedPermissions) {
            params.addProperty(permission.key, permission.status)
        }
        return params
    }

    /**
     * The same pattern as the other course-management error callbacks. It reports the error only
     * when the code is not 406, and saves the arguments under "API_UPDATE_SHARED_PERM".
     */
    private fun onSharedPermError(
        courseId: Int,
        sharedPermissions: ArrayList<ResellPermissionModel>,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        // Errors that are not RetrofitException become null here. Their code is then null, which
        // is not 406, so they also go to handleError, with a null exception.
        val e = error as? RetrofitException
        val code = e?.code
        // A 406 response skips handleError entirely, so no Bundle is saved and no repeat is
        // offered for it.
        if (code != 406) {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putParcelableArrayList("PARAM_SHARED_PERM", sharedPermissions)
            handleError(e, args, "API_UPDATE_SHARED_PERM")
        }
    }

    /**
     * Shows the server message, then calls hideProgress after showLoader.
     */
    private fun onSharedPermSuccess(response: BaseResponseModel) {

        if (!isViewAttached()) return
        view.showLoader()
        view.showSnackbar(response.message)
        view.hideProgress()
    }

    /**
     * Saves courseId and activeInstallmentId under the keys that the "API_INSTALLMENT_ALERT"
     * branch reads back into onPermissionChanged.
     */
    private fun onActiveInstallmentError(
        courseId: Int,
        activeInstallmentId: Int,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        val e = error as? RetrofitException
        val code = e?.code
        if (code != 406) {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putInt("PARAM_ACTIVE_INSTALLMENT_ID", activeInstallmentId)
            handleError(e, args, "API_INSTALLMENT_ALERT")
        }
    }

    /**
     * The response body is not read; success only re-enables loading on the view.
     */
    private fun onActiveInstallmentSuccess(response: BaseResponseModel) {

        if (!isViewAttached()) return
        view.showLoader()
        view.setLoadingEnabled(true)
    }

    /**
     * Saves the featured toggle's courseId and status for the "API_MARK_FEATURED" replay, skipping
     * HTTP 406 as the other course callbacks do.
     */
    private fun onMarkFeaturedError(
        courseId: Int,
        status: Int,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        val e = error as? RetrofitException
        val code = e?.code
        if (code != 406) {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putInt("PARAM_STATUS", status)
            handleError(e, args, "API_MARK_FEATURED")
        }
    }

    private fun onMarkFeaturedSuccess(response: BaseResponseModel) {

        if (!isViewAttached()) return
        view.showLoader()
        view.showSnackbar(response.message)
    }

    /**
     * Checkout error callbacks like this one show the RetrofitException message and save nothing,
     * so handleSuccess never repeats these calls. A non-Retrofit error passes a null message to
     * the snackbar.
     */
    private fun onPaymentOrderError(error: Throwable) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        val e = error as? RetrofitException
        view.showSnackbar(e?.errorMessage)
    }

    /**
     * Reads orderId, gatewayOrderId and gatewayTimeout from model.data without a null check, after
     * onPaymentFailed has been called.
     */
    private fun onPaymentOrderSuccess(model: CartResponseModel) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        view.onPaymentInitiated(
            model.data.orderId,
            model.data.gatewayOrderId,
            model.data.gatewayTimeout
        )
    }

    private fun onGatewaysError(error: Throwable) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        val e = error as? RetrofitException
        view.showSnackbar(e?.errorMessage)
    }

    /**
     * The gateway list goes straight to the view with no filtering.
     */
    private fun onGatewaysSuccess(response: GatewaysPayloadResponse) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        view.onGatewaysLoaded(response)
    }

    private fun onCartError(error: Throwable) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        val e = error as? RetrofitException
        view.showSnackbar(e?.errorMessage)
    }

    /**
     * Passes response.data to view.onCartLoaded without checking it.
     */
    private fun onCartSuccess(response: CartResponseModel) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        view.onCartLoaded(response.data)
    }

    private fun onBatchTabsError(
        courseId: Int,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        val e = error as? RetrofitException
        val code = e?.code
        if (code != 406) {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            handleError(e, args, "API_GET_BATCH_TAB")
        }
    }

    /**
     * Handles the result of fetchBatchTabs; the tab settings go to updateBatchTabsOrder.
     */
    private fun onBatchTabsSuccess(response: BatchTabsOrderSettings) {

        if (!isViewAttached()) return
        view.showLoader()
        view.updateBatchTabsOrder(response)
    }

    private fun onBatchTabsOrderError(
        batchCode: String,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        val e = error as? RetrofitException
        val code = e?.code
        if (code != 406) {
            val args = Bundle()
            args.putString("PARAM_BATCH_CODE", batchCode)
            handleError(e, args, "API_GET_BATCH_TAB_ORDER")
        }
    }

    /**
     * Handles the result of fetchBatchTabsOrder; the same settings type goes to showBatchTabsOrder
     * instead.
     */
    private fun onBatchTabsOrderSuccess(response: BatchTabsOrderSettings) {

        if (!isViewAttached()) return
        view.showLoader()
        view.showBatchTabsOrder(response)
    }

    /**
     * The signed payload path reports errors with showToast3 rather than a snackbar.
     */
    private fun onSignedPayloadError(error: Throwable) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        val e = error as? RetrofitException
        view.showToast3(e?.errorMessage)
    }

    /**
     * The signed payload path is the only success callback here that checks for null data.
     */
    private fun onSignedPayloadSuccess(model: SignedPayloadResponse) {

        if (!isViewAttached()) return
        view.onPaymentFailed()
        val data = model.data
        // Null data is treated as a failure, and a generic some_error string from the view's
        // context2 is shown.
        if (data != null) {
            view.onSignedPayloadReceived(data)
        } else {
            view.showToast3(view.context2.getString(R.string.some_error))
        }
    }

    private fun onDeleteCourseError(
        courseId: Int,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        val e = error as? RetrofitException
        val code = e?.code
        if (code != 406) {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            handleError(e, args, "API_DEL_COURSE")
        }
    }

    /**
     * After a delete, the message is shown and showCheckoutScreen is called.
     */
    private fun onDeleteCourseSuccess(response: BaseResponseModel) {

        if (!isViewAttached()) return
        view.showLoader()
        view.showSnackbar(response.message)
        view.showCheckoutScreen()
    }

    private fun onUpdateCourseStatusError(
        courseId: Int,
        status: Int,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        val e = error as? RetrofitException
        val code = e?.code
        if (code != 406) {
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putInt("PARAM_STATUS", status)
            handleError(e, args, "API_UPDATE_COURSE_STATUS")
        }
    }

    /**
     * If the response carries a publishUnpublishModel, its isOpenModal value goes to
     * setRetryCount; otherwise the progress is hidden.
     */
    private fun onPublishUnpublishSuccess(response: PublishUnpublishResponseModel) {

        if (!isViewAttached()) return
        view.showLoader()
        view.showSnackbar(response.message)
        val publishUnpublishModel = response.publishUnpublishModel
        if (publishUnpublishModel != null) {
            view.setRetryCount(publishUnpublishModel.isOpenModal)
        } else {
            view.hideProgress()
        }
    }

    /**
     * Saves every purchase argument except the installment fields under the PARAM_ keys read by
     * the "API_PURCHASE_COURSE" branch of handleSuccess. There is no 406 exception here, so every
     * failure reaches handleError.
     */
    private fun onPurchaseCourseError(
        orderId: String,
        razorpayTransactionId: String,
        currentAmount: Long,
        isSetAsDefault: Boolean,
        selectedStateName: String,
        selectedStateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        error: Throwable
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        // selectedStateKey, redemptionId and couponCode may be null. Bundle stores them as null,
        // and handleSuccess reads them back with getString, which returns null.
        val args = Bundle()
        args.putString("PARAM_ORDER_ID", orderId)
        args.putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
        args.putLong("PARAM_AMOUNT", currentAmount)
        args.putBoolean("PARAM_SET_DEF", isSetAsDefault)
        args.putString("PARAM_SELECTED_STATE_NAME", selectedStateName)
        args.putString("PARAM_SELECTED_STATE_KEY", selectedStateKey)
        args.putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
        args.putString("PARAM_REDEMPTION_ID", redemptionId)
        args.putString("PARAM_COUPON_CODE", couponCode)
        // A non-Retrofit error is passed to handleError as null, but the Bundle is still attached.
        handleError(error as? RetrofitException, args, "API_PURCHASE_COURSE")
    }

    /**
     * Finishes the purchase. The chosen state is saved as the default first, if requested; then
     * the view either shows the server's message or is told that payment succeeded.
     */
    private fun onSubscribeCartSuccess(
        isSetAsDefault: Boolean,
        selectedStateKey: String?,
        selectedStateName: String,
        response: SubscribeCartResponseModel
    ) {

        if (!isViewAttached()) return
        view.showLoader()
        // setSessionKeys receives the key first and then the name; both come from the
        // purchaseCourse call, not from the response.
        if (isSetAsDefault) {
            dataManager.setSessionKeys(selectedStateKey, selectedStateName)
        }
        val data = response.subscribeCartDataModel
        // When subscribeCartDataModel is null, the safe call passes null to isYes. Whatever that
        // extension decides for null picks between the message snackbar and onPaymentSuccess, and
        // only one of the two runs.
        if (data?.showMessage.isYes()) {
            view.showSnackbar(response.subscribeCartDataModel?.messageText)
        } else {
            view.onPaymentSuccess()
        }
    }

}
