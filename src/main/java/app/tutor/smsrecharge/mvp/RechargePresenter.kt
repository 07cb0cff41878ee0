/*
 * Drives the recharge screen. Each of the four operations shows a placeholder, runs one
 * ApiDelegate request on the io scheduler and handles the result on the ui scheduler. Success and
 * failure both call showLoader first. On success the view receives the data or a success callback.
 * On failure handleError gets an API name and, for the recharges, a Bundle holding the original
 * arguments, which handleSuccess later reads back to rerun the matching operation. Every
 * subscription goes into compositeDisposable.
 */
package app.tutor.smsrecharge.mvp

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RechargePresenter<V : RechargeView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RechargeContract<V> {
    override fun fetchSmsDetails() {
        // This runs before the request starts, so the view must already be attached when
        // fetchSmsDetails is called.
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.getSmsDetails(dataManager.authToken)
                .subscribeOn(
                    getSchedulerProvider().io()
                )
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ smsDetailsModel: SmsDetailsModel ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    getView().showSmsDetails(smsDetailsModel.smsDetailsData)
                }
                ) { throwable: Throwable ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    // The as? cast gives null for any throwable that is not a RetrofitException,
                    // and handleError receives that null. The null bundle is enough because a
                    // retry of this call needs no arguments.
                    handleError(throwable as? RetrofitException, null, API_GET_SMS_DATA)
                })
    }

    override fun rechargeLive(paymentId: String, amount: Long, smsUnits: Long) {
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.addLiveVideoRecharge(
                dataManager.getAuthToken(), setRechargeLiveData(
                    paymentId,
                    amount,
                    smsUnits
                )
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ baseResponseModel: BaseResponseModel ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    getView().onSmsRechargeSuccess()
                }) { throwable: Throwable ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    // Stores the exact arguments under the same PARAM_ keys that handleSuccess
                    // reads for API_RECHARGE_LIVE, so a rerun sends the same payment again.
                    val bundle = Bundle()
                    bundle.putString(PARAM_PAYMENT_ID, paymentId)
                    bundle.putLong(PARAM_AMOUNT, amount)
                    bundle.putLong(PARAM_SMS_UNITS, smsUnits)
                    handleError(throwable as? RetrofitException, bundle, API_RECHARGE_LIVE)
                })
    }

    override fun rechargeSms(paymentId: String, amount: Long, smsUnits: Long) {
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.smsRechargeOrg(
                dataManager.getAuthToken(),
                setRechargeSmsData(paymentId, amount, smsUnits)
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ baseResponseModel: BaseResponseModel ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    getView().onLiveRechargeSuccess()
                }
                ) { throwable: Throwable ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    // Built in the same way as in rechargeLive, but tagged API_RECHARGE_SMS so
                    // that handleSuccess routes it back to rechargeSms.
                    val bundle = Bundle()
                    bundle.putString(PARAM_PAYMENT_ID, paymentId)
                    bundle.putLong(PARAM_AMOUNT, amount)
                    bundle.putLong(PARAM_SMS_UNITS, smsUnits)
                    handleError(throwable as? RetrofitException, bundle, API_RECHARGE_SMS)
                })
    }

    override fun fetchLiveData() {
        getView().showPlaceholder()
        compositeDisposable.add(
            dataManager.getLiveRechargeDetails(dataManager.authToken)
                .subscribeOn(
                    getSchedulerProvider().io()
                )
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ liveStreamResponse: LiveStreamResponseModel ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    getView().showLiveStream(liveStreamResponse)
                }
                ) { throwable: Throwable ->
                    if (!isViewAttached) {
                        return@subscribe
                    }
                    getView().showLoader()
                    handleError(throwable as? RetrofitException, null, API_GET_LIVE_DATA)
                })
    }

    /**
     * Builds the request body for rechargeSms. For example, ("p1", 500, 1000) gives
     * {"paymentId":"p1","totalAmount":500,"rechargedSMS":1000}.
     */
    fun setRechargeSmsData(paymentId: String, amount: Long, smsUnits: Long): JsonObject {
        val params = JsonObject()
        params.addProperty("paymentId", paymentId)
        params.addProperty("totalAmount", amount)
        params.addProperty("rechargedSMS", smsUnits)
        return params
    }

    /**
     * Builds the body for rechargeLive with the same fields, except that smsUnits goes under
     * "credits". For example, ("p1", 500, 1000) gives
     * {"paymentId":"p1","totalAmount":500,"credits":1000}.
     */
    fun setRechargeLiveData(
        paymentId: String,
        amount: Long,
        smsUnits: Long
    ): JsonObject {
        val params = JsonObject()
        params.addProperty("paymentId", paymentId)
        params.addProperty("totalAmount", amount)
        params.addProperty("credits", smsUnits)
        return params
    }

    // Repeats the call named by apiName, with the arguments stored in the bundle
    override fun handleSuccess(bundle: Bundle?, apiName: String?) {
        if (apiName == null) return
        when (apiName) {
            // For the two recharge names, bundle must be non-null and hold a payment id, or the !!
            // operators throw a NullPointerException. A missing long key reads as 0.
            API_RECHARGE_SMS -> {
                rechargeSms(
                    bundle!!.getString(PARAM_PAYMENT_ID)!!, bundle.getLong(
                        PARAM_AMOUNT
                    ), bundle.getLong(PARAM_SMS_UNITS)
                )
            }
            API_RECHARGE_LIVE -> {
                rechargeLive(
                    bundle!!.getString(PARAM_PAYMENT_ID)!!, bundle.getLong(
                        PARAM_AMOUNT
                    ), bundle.getLong(PARAM_SMS_UNITS)
                )
            }
            // The fetches need no stored arguments, so the bundle is not read here.
            API_GET_SMS_DATA -> {
                fetchSmsDetails()
            }
            API_GET_LIVE_DATA -> {
                fetchLiveData()
            }
        }
    }

    /**
     * The API names tag failures for handleError and drive the dispatch in handleSuccess. The
     * PARAM_ names are the Bundle keys shared by the error handlers and handleSuccess.
     */
    companion object {
        const val API_GET_SMS_DATA = "API_GET_SMS_DATA"
        const val API_RECHARGE_LIVE = "API_RECHARGE_LIVE"
        const val API_RECHARGE_SMS = "API_RECHARGE_SMS"
        const val PARAM_SMS_UNITS = "PARAM_SMS_UNITS"
        const val PARAM_AMOUNT = "PARAM_AMOUNT"
        const val PARAM_PAYMENT_ID = "PARAM_PAYMENT_ID"
        const val API_GET_LIVE_DATA = "API_GET_LIVE_DATA"
    }
}
