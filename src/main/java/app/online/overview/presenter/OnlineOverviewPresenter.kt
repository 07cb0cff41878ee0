/*
 * Drives the online course overview and checkout screen: most request methods first check that a
 * view is attached, then show the placeholder, send one ApiDelegate call on the io scheduler, and
 * on the ui scheduler call showLoader before passing the result or an error message to the view.
 * Request bodies are Gson JsonObjects built by the build* helpers, which share the course list and
 * the installment rules. Each request's subscription is added to the shared CompositeDisposable.
 * Purchase and overview failures go to handleError with a Bundle, and handleSuccess turns a
 * purchase Bundle back into a purchaseCourse call.
 */
package app.online.overview.presenter

import android.os.Bundle
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isValidInt
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * view, isViewAttached, dataManager, schedulerProvider and compositeDisposable are inherited
 * rather than declared here; the overrides below come from LegacyPurchaseOrderView<V>.
 */
class OnlineOverviewPresenter<V : OnlineOverviewView> @Inject internal constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), LegacyPurchaseOrderView<V> {

    /**
     * GraphQL text sent as the query property by buildOverviewRequest, with variables from
     * buildOverviewVariables. It asks for region, language, price data for one course, whether the
     * student has at least one coupon (limit 1) and the claimed redeems for the course. The text
     * between the mapper markers is script that keeps only the first redeem's coupon and id,
     * builds data through courseOverview, and copies redeemId onto the label and first coupon when
     * one exists. The dollar signs are escaped so Kotlin keeps them literally instead of
     * templating.
     */
    @JvmField
    var overviewQuery = "query (\$token: String!, \$courseId:String!, \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n withAuth(token:\$token) {\n" +
            "user {\n" +
            "  region\n" +
            "  language\n" +
            "  coursePrice(courseIds: [\$courseId], primaryCourseId: \$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n" +
            "   id\n" +
            "   handlingFactor\n" +
            "   ifFeeHandledByTutor\n" +
            "   redeemableAmount\n" +
            "   discount\n" +
            "   price\n" +
            "   name\n" +
            "  }\n" +
            "  student{\n" +
            "     hashCoupons : coupons(limit:1,offset: 0){\n" +
            "       id\n" +
            "      }\n" +
            "   }\n" +
            "  redeems(courseIds: [\$courseId], state: CLAIMED){ \n" +
            "    id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     userLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
            "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "   }\n" +
            " }}}\n" +
            "mapper<safejs-  \n" +
            "const hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\n" +
            "const coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\n" +
            "const redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\n" +
            "data = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, 0, data.withAuth.user.region, data.withAuth.user.language);\n" +
            "if (redeemId) {\n" +
            "data.label.redeemId = redeemId ;\n" +
            "data.coupons[0].coupon.redeemId = redeemId }\n" +
            "-js>\n"


    /**
     * Sends a checkout cart body from buildCheckoutPayload, which adds gatewayCode, state and
     * checkoutPayload 1, and passes the response data to showCartData.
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

        // Returning here means no request is sent and no placeholder is shown without a view.
        if(!isViewAttached)
            return;

        // Paired with showLoader, which both result branches below call before anything else.
        view.showPlaceholder()

        val apiService = dataManager.createOrderCart(
            dataManager.authToken, buildCheckoutPayload(
                gatewayCode = gatewayCode,
                state = state,
                courseId = courseId,
                redemptionId = redemptionId,
                currentAmount = currentAmount,
                couponCode = couponCode,
                isCouponApplied = isCouponApplied,
                installmentId = installmentId,
                installmentNumbers = installmentNumbers,
                deliveryAddressId = deliveryAddressId)
        )
        compositeDisposable.add(
            apiService
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ res ->
                    if (!isViewAttached) return@subscribe

                    view.showLoader()

                    view.showCartData(res.data)

                }) { error ->
                    if (!isViewAttached) return@subscribe

                    view.showLoader()
                    var errorMsg:String? = null;

                    // Only a RetrofitException supplies a message; any other failure leaves
                    // errorMsg null and showSnackbar still receives that null.
                    if (error is RetrofitException) {
                        errorMsg = error.getErrorMessage()
                    }
                    view.showSnackbar(errorMsg)
                }
        )
    }

        /**
         * Posts the overview GraphQL request for one course and passes the result to
         * showCourseCoupons; when the response carries errors, only the first error's message is
         * used and no coupons are shown.
         */
        override fun onItemSelected(courseId: Int) {

            if(!isViewAttached)
                return;

            view.showPlaceholder()

            compositeDisposable.add(
                dataManager.fetchCourseCoupons(buildOverviewRequest(courseId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ res ->

                        if (!isViewAttached) return@subscribe

                        view.showLoader()

                        val errors = res?.errors
                        if (errors != null) {
                            // String interpolation turns a null message into the text "null",
                            // which the next check filters out, so a null message shows nothing.
                            val msg = "${errors[0].getMessage()}"

                            if (!msg.equals("null", ignoreCase = true)) {
                                view.showSnackbar(msg)
                            }
                        } else {

                            // res may be null here because errors was read with a safe call, and
                            // showCourseCoupons accepts null.
                            view.showCourseCoupons(res)

                        }
                    }) { _ ->
                        if (!isViewAttached) return@subscribe

                        // Every failure, whatever its type, reports the generic
                        // something_went_wrong string through showNameError instead of a snackbar.
                        view.showLoader()
                        view.showNameError( ValmeraApplication.instance.getString( R.string.something_went_wrong))
                    }
            )

    }

    /**
     * Posts a buildOrderPayload body with hitLegacy true, so orderId and paymentType are included,
     * and hands the signed payload data to the view.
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

        if (!isViewAttached)
            return

        view.showPlaceholder()

        compositeDisposable.add(
                dataManager.postCartSignedPayload(
                        dataManager.authToken, buildOrderPayload(true,courseId = courseId, redemptionId = redemptionId, currentAmount = currentAmount, couponCode = couponCode, isCouponApplied = isCouponApplied, orderId = orderId, deliveryAddressId = deliveryAddressId, installmentId = installmentId, installmentNumbers = installmentNumbers)
                )

                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ res: SignedPayloadResponse ->
                            if (!isViewAttached) return@subscribe
                            view.showLoader()
                            // apply returns the non-null data, so the run block after the elvis
                            // only executes when res.data is null and the some_error string is
                            // shown.
                            res.data?.apply {
                                view.showSignedPayload(this)
                            } ?: run {
                                view.showError(view.context2.getString(R.string.some_error))
                            }
                        },
        { error ->
            if (!isViewAttached) return@subscribe
            view.showLoader()
            // Errors that are not RetrofitException pass null to showError.
            val m = if (error is RetrofitException) error.getErrorMessage()
            else null
            view.showError(m)
        })
        )
    }

    /**
     * GraphQL JSON body of query text plus variables; courseId 42 gives courseId and
     * primaryCourseId both as the string "42".
     */
    fun buildOverviewRequest(courseId: Int): JsonObject = JsonObject().apply {
        addProperty("query", overviewQuery)
        add("variables", buildOverviewVariables(courseId))
    }

    /**
     * Fetches payment gateways for sellerId and gatewayCode and passes the response to
     * showGateways; failures go to the snackbar the same way as in getOrderIdV2.
     */
    override fun showError( sellerId: Int?,gatewayCode: String?) {



        if (!isViewAttached) {
            return
        }

        view.showPlaceholder()

        compositeDisposable.add(
                dataManager.getPaymentGateways(dataManager.authToken, sellerId,gatewayCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({
                            if (!isViewAttached) {
                                return@subscribe
                            }

                            view.showLoader()

                            view.showGateways(it)
                        })
                        { error ->
                            if (!isViewAttached) return@subscribe

                            view.showLoader()
                            var errorMsg:String? = null;

                            if (error is RetrofitException) {
                                errorMsg = error.getErrorMessage()
                            }
                            view.showSnackbar(errorMsg)
                        })
    }

    /**
     * Subscribes the cart after payment using the order and transaction ids. On success a yes
     * showMessage shows messageText in place of showSubscribeSuccess; on failure the arguments are
     * saved in a Bundle for handleError.
     */
    override fun purchaseCourse(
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
    ) {

        view.showPlaceholder()

        compositeDisposable.add(dataManager.subscribeCart(dataManager.authToken,
                buildSubscribeCartPayload(orderId, razorpayTransactionId, amount, selectedState, isCouponApplied, redemptionId, couponCode, installmentNumbers, installmentId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ res ->
                    if (!isViewAttached) return@subscribe

                    view.showLoader()

                    // Runs before the message branch, so the state key and name are saved even
                    // when a message replaces the success callback.
                    if(setDefault)dataManager.setSessionKeys(selectedStateKey,selectedState)

                    if(res.subscribeCartDataModel?.showMessage.isYes()){
                        view.showSnackbar(res.subscribeCartDataModel?.messageText)
                    }else{
                        view.showSubscribeSuccess()
                    }
                }, { err ->

                    if (!isViewAttached) return@subscribe

                    view.showLoader()
                    // The bundle lets handleSuccess retry the purchase with the same values
                    val bundle = Bundle().apply {
                        // Installment values are not stored in this bundle, so a retry through
                        // handleSuccess sends no installment fields.
                        putString("PARAM_ORDER_ID", orderId)
                        putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
                        putLong("PARAM_AMOUNT", amount)
                        putBoolean("PARAM_SET_DEF", setDefault)
                        putString("PARAM_SELECTED_STATE_NAME", selectedState)
                        putString("PARAM_SELECTED_STATE_KEY", selectedStateKey)
                        putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
                        putString("PARAM_REDEMPTION_ID", redemptionId)
                        putString("PARAM_COUPON_CODE", couponCode)
                    }

                    // Errors that are not RetrofitException are passed as null; the tag is the one
                    // handleSuccess matches.
                    handleError(err as? RetrofitException, bundle, "API_PURCHASE_COURSE")

                }))

    }
    /**
     * Adds a cart order from buildOrderPayload with hitLegacy false and no orderId, then passes
     * the response's order id, gateway order id and gateway timeout to showCartOrder.
     */
    override fun getOrderId3(courseId: Int,redemptionId: String?,currentAmount: Long?,couponCode: String?,isCouponApplied: Int,deliveryAddressId: Int?,installmentId: Int?){


        if (!isViewAttached) {
            return;
        }

        view.showPlaceholder()

        // installmentNumbers is null here, so the body carries installmentId only when isValidInt
        // accepts it and never an installmentNumbers array.
        compositeDisposable.add(dataManager.addCartNew(dataManager.authToken,
            buildOrderPayload(hitLegacy = false,courseId = courseId,redemptionId = redemptionId,currentAmount = currentAmount,couponCode = couponCode,isCouponApplied = isCouponApplied, orderId = null, deliveryAddressId = deliveryAddressId,installmentId = installmentId, installmentNumbers = null))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ res ->
                if (!isViewAttached) return@subscribe

                view.showLoader()
                view.showCartOrder(res.data.orderId,res.data.gatewayOrderId,res.data.gatewayTimeout)
            }, { err ->
                if (!isViewAttached) return@subscribe

                view.showLoader()
                var errorMsg:String? = null

                if (err is RetrofitException) {
                    errorMsg = err.getErrorMessage()
                }
                view.showSnackbar(errorMsg)
        }))

    }
    /**
     * Loads the course overview for courseId and isBundle, then shows it with the overview states
     * that dataManager holds when the response arrives.
     */
    override fun onVisibilityChanged(courseId: Int, isBundle: Boolean) {
        view.showPlaceholder()

        compositeDisposable.add(dataManager.getOverview(token = dataManager.authToken,courseId = courseId, isBundle = isBundle).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ res ->
                    if (!isViewAttached) return@subscribe

                    view.showLoader()
                    var overviewStates = dataManager.getOverviewStates()
                    view.showOverview(res.overviewModel,overviewStates)
                }, { err ->
                    if (!isViewAttached) return@subscribe

                    view.showLoader()
                    val retrofitError = err as? RetrofitException
                    // A 406 response is not reported
                    if (retrofitError?.getCode() != 406) {
                        // handleSuccess has no branch for API_GET_OVERVIEW, so a success callback
                        // with this tag does nothing in this class.
                        val bundle = Bundle().apply {
                            putInt("PARAM_COURSE_ID", courseId)
                        }

                        handleError(retrofitError, bundle, "API_GET_OVERVIEW")
                    }

        }))
    }

    /**
     * Shared body for the legacy signed payload and the new cart requests. redemptionId,
     * currentAmount and couponCode are always added; Gson's addProperty stores JsonNull for a null
     * value, so the keys exist even when null.
     */
    fun buildOrderPayload(hitLegacy : Boolean,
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
        return JsonObject().apply {

            add("courseList",buildCourseList(courseId))
            addProperty("redemptionId",redemptionId)
            addProperty("currentAmount",currentAmount)
            addProperty("couponCode",couponCode)
            addProperty("isCouponApplied",isCouponApplied)

            // deliveryAddressId and installmentId are sent only when isValidInt accepts them, so
            // unlike the fields above these keys can be absent.
            if(deliveryAddressId.isValidInt())
                addProperty("deliveryAddressId",deliveryAddressId)
            if(installmentId.isValidInt())
                addProperty("installmentId",installmentId)
            // An empty list still adds an empty installmentNumbers array; only null leaves the key
            // out.
            if(installmentNumbers != null ){
                add("installmentNumbers",JsonArray().apply {
                    for (installmentId in installmentNumbers)
                    {
                        add(installmentId)
                    }
                })
            }

            // Only the legacy path adds orderId and the fixed paymentType value orderId.
            if (hitLegacy){
                addProperty("orderId",orderId)
                addProperty("paymentType","orderId")
            }

        }
    }
    /**
     * Same course, coupon, address and installment rules as buildOrderPayload without orderId or
     * paymentType, plus gatewayCode when isNotEmpty accepts it, a checkoutPayload value of 1, and
     * state, which is added even when null.
     */
    fun buildCheckoutPayload(
        courseId: Int,
        redemptionId: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
        gatewayCode: String?,
        state:String?
    ) = JsonObject().apply {
        add("courseList", buildCourseList(courseId))
        addProperty("redemptionId", redemptionId)
        addProperty("currentAmount", currentAmount)
        addProperty("couponCode", couponCode)
        addProperty("isCouponApplied", isCouponApplied)

        if (gatewayCode.isNotEmpty())
            addProperty("gatewayCode", gatewayCode)
        if (deliveryAddressId.isValidInt())
            addProperty("deliveryAddressId", deliveryAddressId)
        if (installmentId.isValidInt())
            addProperty("installmentId", installmentId)
        if (installmentNumbers != null) {
            add("installmentNumbers", JsonArray().apply {
                for (installmentId in installmentNumbers) {
                    add(installmentId)
                }
            })
        }

        addProperty("checkoutPayload" , 1)
        addProperty("state",state)

    }
    /**
     * Single-element array; courseId 42 gives [42].
     */
    fun buildCourseList(courseId: Int) : JsonArray {
        val courseList = JsonArray()
        courseList.add(courseId)

        return courseList
    }
    /**
     * Names match the query's declared variables; courseId is sent as a string because the query
     * types it String!, and the same id fills primaryCourseId with isBundlingCourse false.
     */
    fun buildOverviewVariables(courseId: Int): JsonObject = JsonObject().apply {
        addProperty("token", dataManager.authToken)
        addProperty("courseId", courseId.toString())
        addProperty("primaryCourseId", courseId.toString())
        addProperty("isBundlingCourse", false)
    }

    /**
     * Handles only the API_PURCHASE_COURSE tag, reading back the keys that purchaseCourse and
     * forwardPurchaseError store and calling purchaseCourse again; a null bundle or any other tag
     * does nothing.
     */
    override fun handleSuccess(bundle: Bundle?, successTag: String?) {
        when (successTag) {
            "API_PURCHASE_COURSE" -> {
                bundle?.run {

                    // getString with a default returns that default for a missing or null value,
                    // so the !! cannot fail; missing amount, flag and coupon int read as 0, false
                    // and 0.
                    val orderId = getString("PARAM_ORDER_ID", "")!!
                    val razorpayTransactionId = getString("PARAM_TRANSACTION_ID", "")!!
                    val amount = getLong("PARAM_AMOUNT")
                    val setDefault = getBoolean("PARAM_SET_DEF")
                    val selectedState = getString("PARAM_SELECTED_STATE_NAME","")!!
                    val selectedStateKey = getString("PARAM_SELECTED_STATE_KEY")
                    val isCouponApplied = getInt("PARAM_IS_COUPON_APPLIED")
                    val redemptionId = getString("PARAM_REDEMPTION_ID")
                    val couponCode = getString("PARAM_COUPON_CODE")

                    // installmentNumbers and installmentId are null here, so
                    // buildSubscribeCartPayload leaves out both installment fields on this retry.
                    purchaseCourse(orderId,razorpayTransactionId,amount,setDefault,selectedState,selectedStateKey,isCouponApplied,redemptionId,couponCode,null,null)
                }

            }


        }
    }
    /**
     * Body for subscribeCart; the transaction id is sent under paymentTransactionId.
     */
    fun buildSubscribeCartPayload(
            orderId: String?,
            razorpayTransactionId: String?,
            totalAmount: Long,
            state: String?, isCouponApplied : Int,redemptionId: String?,couponCode: String?,
            installmentNumbers: ArrayList<Int>?,
            installmentId: Int?
    )= JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("paymentTransactionId", razorpayTransactionId)
            addProperty("totalAmount", totalAmount)
            addProperty("state",state)
            addProperty("isCouponApplied",isCouponApplied)
            addProperty("redemptionId",redemptionId)
            addProperty("couponCode",couponCode)

            // Installment fields are sent together or not at all: installmentId 3 with null
            // numbers sends neither.
            if (installmentId != null && installmentNumbers != null){
                addProperty("installmentId",installmentId)
                add("installmentNumbers",JsonArray().apply {
                    for (installmentId in installmentNumbers)
                    {
                        add(installmentId)
                    }
                })
            }

    }

    companion object {
        /**
         * The purchase failure path as BatchDetailErrorConsumer calls it: the order's values are
         * kept for handleSuccess to retry the purchase.
         */
        @JvmStatic
        fun forwardPurchaseError(presenter: OnlineOverviewPresenter<*>, orderId: String, razorpayTransactionId: String, amount: Long,
                                 setDefault: Boolean, selectedState: String, selectedStateKey: String?, isCouponApplied: Int,
                                 redemptionId: String?, couponCode: String?, err: Throwable) {
            // Same steps as purchaseCourse's failure handler, with view state read through the
            // given presenter.
            if (!presenter.isViewAttached) return
            presenter.view.showLoader()
            val bundle = Bundle().apply {
                putString("PARAM_ORDER_ID", orderId)
                putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
                putLong("PARAM_AMOUNT", amount)
                putBoolean("PARAM_SET_DEF", setDefault)
                putString("PARAM_SELECTED_STATE_NAME", selectedState)
                putString("PARAM_SELECTED_STATE_KEY", selectedStateKey)
                putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
                putString("PARAM_REDEMPTION_ID", redemptionId)
                putString("PARAM_COUPON_CODE", couponCode)
            }
            // With this tag, a later handleSuccess call given this bundle runs purchaseCourse
            // again.
            presenter.handleError(err as? RetrofitException, bundle, "API_PURCHASE_COURSE")
        }
    }
}
