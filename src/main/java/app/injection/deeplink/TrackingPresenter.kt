/*
 * Answers role questions and reports notification clicks. Each of the three role flags compares
 * the stored user type against a UserRole value every time it is read. trackEvent turns a
 * notification payload into a Gson request body and adds the signed-in user and organization to
 * its metadata. It then posts the body on the io scheduler and observes the result on the ui
 * scheduler, where the outcome is only logged. The subscription joins the shared composite
 * disposable, so disposing that set cancels pending posts.
 */
package app.injection.deeplink

import app.ui.base.SessionView
import app.network.api.ApiDelegate
import app.util.AppHelper.UserRole
import app.util.AppLog
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.json.JSONObject

/**
 * Responsibilities
 * 1. Determine Role of User
 * 2. Track Notification Click Events
 */
class TrackingPresenter<V : SessionView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), RoleAwareView<V> {

    override val isTutor: Boolean
        get() = dataManager.getUserType() == UserRole.TUTOR.value
    override val isStudent: Boolean
        get() = dataManager.getUserType() == UserRole.STUDENT.value
    override val isParent: Boolean
        get() = dataManager.getUserType() == UserRole.PARENT.value

    override fun trackEvent(jsonString: String) {
        val params = JsonObject()

        try {
            val notificationPayload = JSONObject(jsonString)
            // optString yields an empty string when eventMetadata is missing, and the next line
            // turns that into an empty object instead of a parse failure.
            val metadata = notificationPayload.optString("eventMetadata")

            val eventMetaData = if (metadata.isEmpty()) JSONObject() else JSONObject(metadata)

            val source = eventMetaData.optString("source", "unknown")

            /*
            *  Add userId, orgId, orgCode, userType & timestamp to metadata
            */
            eventMetaData.put("userId", getUserModel().id)
            // With no organization the value is null, and org.json's put then removes the key
            // instead of storing null.
            eventMetaData.put("orgId", getOrganization()?.orgId)
            eventMetaData.put("orgCode", getOrganization()?.orgCode)
            eventMetaData.put("userType", getUserModel().type)
            eventMetaData.put("timestamp", System.currentTimeMillis().toString())

            params.addProperty("index", "notifications")
            params.addProperty("type", "clicked")
            params.addProperty("source", source)
            // The org.json object is serialised and parsed again so that Gson receives a
            // JsonElement.
            params.add("payload", JsonParser().parse(eventMetaData.toString()))

        } catch (e: Exception) {
            // On any parse error the request below is still posted, with whatever properties
            // params held when the error was thrown, possibly none.
            e.printStackTrace()
            AppLog.error("eventMetaData Error: ", e.message)
        }

        compositeDisposable.add(dataManager
            .postWebhookPush(dataManager.authToken, params)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onTrackingSuccess(it)
            }, {
                onTrackingError(it)
            })
        )
    }

    companion object {
        private fun onTrackingSuccess(baseResponseModel: BaseResponseModel) {
            AppLog.debug("Tracking Response: ", baseResponseModel.toString())
        }

        private fun onTrackingError(throwable: Throwable) {
            AppLog.error("Tracking Error: ", throwable.message)
        }
    }
}
