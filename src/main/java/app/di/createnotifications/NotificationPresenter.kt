/*
 * Sends the notification screen's requests through ApiDelegate: counting SMS length, creating a
 * notification and patching an existing one. Each request runs on the io scheduler, and its result
 * is handled on the ui scheduler. Its subscription is added to compositeDisposable. Notification
 * bodies arrive as JSON strings and are parsed into a JsonObject just before sending. On failure,
 * each method saves its inputs in a Bundle under a tag and passes both to handleError.
 * handleSuccess reads the same keys back, per tag, to send the matching request again.
 */
package app.di.createnotifications

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

class NotificationPresenter<V : NotificationMvpView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), NotificationMvpPresenter<V> {

    override fun fetchSmsCount(message: String?, type: String) {
        // Because the subscription is added to compositeDisposable, disposing that container
        // cancels a count request that is still in flight.
        compositeDisposable.add(dataManager.countSmsLength(dataManager.authToken, buildSmsCountRequest(message, type))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Results that arrive after the view has detached are dropped, so mvpView is
                    // not touched then.
                    if (isViewAttached) {
                        mvpView.showLoader()
                        it.smsCountDetailModel?.run {
                            mvpView.showSmsCount(this)
                        }
                    }
                },
                        {
                            if (isViewAttached) {
                                mvpView.showLoader()
                                // These keys and the "API_SMS_COUNT" tag are the ones
                                // handleSuccess reads back to repeat this call. `it as?
                                // RetrofitException` yields null for any other kind of error.
                                val bundleOf = Bundle().apply {
                                    putString("param_message", message)
                                    putString("param_message_type", type)
                                }
                                handleError(it as? RetrofitException, bundleOf, "API_SMS_COUNT")
                            }
                        }))
    }

    /**
     * The message is sent only when it is neither null nor blank, so "   " gives a body holding
     * just the type. The type is upper-cased, so "sms" is sent as "SMS".
     */
    private fun buildSmsCountRequest(message: String?, messageType: String): JsonObject = JsonObject().apply {
        if (message.isNullOrBlank().not())
            addProperty("message", message)
        addProperty("type", messageType.toUpperCase())

    }

    override fun createNotification(notificationData: String?) {
        // showPlaceholder is called before the request is built. Unlike fetchSmsCount, neither
        // callback below checks isViewAttached.
        mvpView.showPlaceholder()
        compositeDisposable.add(dataManager.postNotificationV2(dataManager.authToken, parseJsonObject(notificationData))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.showLoader()
                    mvpView.showSnackbar(ValmeraApplication.instance.getString(R.string.sent_successfully))
                    mvpView.onSuccess()
                }, {
                    mvpView.showLoader()
                    // The JSON string is stored as it was given, so a repeat parses it again from
                    // scratch.
                    val bundleOf = Bundle().apply { putString("PARAM_NOTIFICATION_DATA", notificationData) }
                    handleError(it as? RetrofitException, bundleOf, "API_CREATE_NOTIFICATION")
                }))
    }

    /**
     * The date is compared with the current time when this is called. A calendar set to the same
     * instant as now counts as not past.
     */
    override fun isDateInPast(dateTimeCalendar: Calendar): Boolean {
        return dateTimeCalendar.time.before(Calendar.getInstance().time)

    }

    // Repeats the request named by the tag with the data kept in the bundle
    override fun handleSuccess(successMessage: Bundle?, tag: String?) {
        if (tag == "API_CREATE_NOTIFICATION") {
            createNotification(successMessage?.getString("PARAM_NOTIFICATION_DATA"))
        } else if (tag == "API_EDIT_NOTIFICATION") {
            val notificationData = successMessage?.getString("PARAM_NOTIFICATION_DATA")
            editNotification(notificationData, successMessage!!.getString("PARAM_NOTIFICATION_ID"))
        } else if (tag == "API_SMS_COUNT") {
            // If the saved type is missing, "SMS" is used so that fetchSmsCount still gets a
            // non-null type.
            fetchSmsCount(successMessage?.getString("param_message"), successMessage?.getString("param_message_type") ?: "SMS")
        }
    }

    /**
     * Works like createNotification, but also sends the notification id and uses a PATCH-style
     * update call.
     */
    override fun editNotification(notificationData: String?, notificationId: String?) {
        mvpView.showPlaceholder()
        compositeDisposable.add(dataManager.updateNotificationPatch(dataManager.authToken, notificationId, parseJsonObject(notificationData))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    mvpView.showLoader()
                    mvpView.showSnackbar(ValmeraApplication.instance.getString(R.string.sent_successfully))
                    mvpView.onSuccess()
                }, {
                    mvpView.showLoader()
                    val bundleOf = Bundle().apply {
                        putString("PARAM_NOTIFICATION_DATA", notificationData)
                        // Both the data and the id are saved, since handleSuccess needs both to
                        // repeat the edit.
                        putString("PARAM_NOTIFICATION_ID", notificationId)
                    }
                    handleError(it as? RetrofitException, bundleOf, "API_EDIT_NOTIFICATION")
                }))

    }

    /**
     * A null string gives an empty JsonObject, so the request is sent with an empty body. A string
     * that is not valid JSON makes Gson throw here, before any request starts.
     */
    private fun parseJsonObject(jsonString: String?): JsonObject {
        val dataMap: JsonObject = if (jsonString != null) Gson().fromJson(jsonString, JsonObject::class.java) else JsonObject()
        return dataMap
    }

}
