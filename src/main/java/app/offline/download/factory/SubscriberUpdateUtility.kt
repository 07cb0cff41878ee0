/*
 * Sends a subscriber's activity to a remote API and adjusts locally stored download records, with
 * both jobs run on the IO dispatcher. updateLocalSubscriber reads one record by key and picks one
 * of four writes by a numeric selector. updateSubscriber checks the data, builds a JSON body with
 * buildRequestBody, runs the request synchronously and reports the result on the main thread
 * through the nested callbacks. The shared offlineMode flag on the delegate is raised before the
 * request and cleared in a finally block once the call has run.
 */
package app.offline.download.factory

import co.valmera.app.data.model.jwplayer.SubscriberData
import co.valmera.app.data.model.jwplayer.SubscriberUpdateResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import app.inject.payactivity.isValidInt
import app.network.api.ApiDelegate
import app.util.AppHelper
import app.util.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriberUpdateUtility @Inject constructor(private val dataManager: ApiDelegate) {


    /**
     * Both handlers are nullable, and a missing one is skipped through safe calls, so callers may
     * supply only one of them.
     */
    interface UpdateCallback {
        val successCallback: SuccessCallback?
        val errorCallback: ErrorCallback?

        interface SuccessCallback {
            fun onSuccess(response: SubscriberUpdateResponse?)
        }

        interface ErrorCallback {
            fun onError(error: RetrofitException?)
            /**
             * The empty default body means implementers need only override onError; this hook
             * fires before onError only for a 401 whose token has expired.
             */
            fun onApiTag(apiTag: String) {}
        }
    }

    suspend fun updateLocalSubscriber(
        value: String,
        data: Long,
        pc: Int,
        now: Long,
        id: Int,
        lastUpdated: String = AppUtils.getCurrentTimeInUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        incrementally: Boolean = true
    ) {
        // id picks the write: 1 progress, 2 range, 3 insert, any other sets status NO. For
        // example, with a stored downloadStatus of 10, pc 3 and incrementally true, 7 is written;
        // with incrementally false, 3 is written.
        withContext(Dispatchers.IO) {
            // Only records that already exist locally are updated
            val item = dataManager.getItem(value)
            if (item != null) {
                // When incrementally is set, the given amount is subtracted from the stored value
                when (id) {
                    1 -> dataManager.updateProgress(value, lastUpdated, if (incrementally) item.downloadStatus - pc else pc)

                    2 -> dataManager.updateRange(
                        value,
                        lastUpdated,
                        if(incrementally) item.startTime - data else data,
                        now
                    )

                    // This branch takes neither incrementally, data nor pc; only the key,
                    // timestamp and now are passed.
                    3 -> dataManager.insertRecord(
                        value,
                        lastUpdated,
                        now
                    )

                    else -> dataManager.updateStatus(value, lastUpdated, AppHelper.TriState.NO.value)
                }
            }
        }
    }

    /**
     * activityType is compared without regard to case, so "COUNT" also leaves out duration and
     * lastSeek.
     */
    private fun buildRequestBody(subscriber: SubscriberData): JsonObject {
        val params = JsonObject().apply {
            addProperty("courseId", subscriber.courseId)
            addProperty("contentId", subscriber.contentId)
            addProperty("contentType", subscriber.contentType)
            addProperty("activityType", subscriber.activityType)
            addProperty("sourceType", subscriber.sourceType)
            // Count activities carry no playback position
            if (!subscriber.activityType.equals("count", true)) {
                addProperty("duration", subscriber.duration)
                addProperty("lastSeek", subscriber.lastSeek)
            }
        }
        return params
    }

    suspend fun updateSubscriber(data: SubscriberData, callback: UpdateCallback?) {
        withContext(Dispatchers.IO) {
            // An invalid courseId, or a view whose duration is zero or less, returns at once, and
            // no callback is invoked.
            if(!data.courseId.isValidInt()) return@withContext
            if(data.activityType == AppHelper.CountMode.VIEW.value) {
                if (data.duration <= 0)
                    return@withContext
                // For a view, the serialized data is stored with false before any network request
                // is made.
                dataManager.setOnboardingComplete(Gson().toJson(data), false)
            }
            dataManager.offlineMode = true
            val call = dataManager.updateSubscriberActivityCall(
                dataManager.authToken,
                buildRequestBody(data)
            )
            try {
                // execute() blocks until the response arrives, which is why the whole body runs on
                // the IO dispatcher.
                val response = call.execute()
                when (response.code()) {
                    200 -> {
                        dataManager.setSecure(true)
                        dataManager.offlineMode = false
                        // Callbacks are switched to the main dispatcher so handlers can touch UI
                        // state.
                        withContext(Dispatchers.Main) {
                            callback?.successCallback?.onSuccess(response.body())
                        }
                    }

                    401 -> {
                        dataManager.setSecure(false)
                        dataManager.offlineMode = false
                        val error = RetrofitException.httpError(
                            response.raw().request.url.toString(),
                            response,
                            null
                        )
                        // onError is called whether or not the token has expired; the tag is only
                        // an extra signal sent first.
                        if (error.isTokenExpired())
                            withContext(Dispatchers.Main) {
                                callback?.errorCallback?.onApiTag("API_UPDATE_SUBSCRIBER")
                            }
                        withContext(Dispatchers.Main) {
                            callback?.errorCallback?.onError(error)
                        }
                    }

                    else -> {
                        // Any other status code gives onError(null), which callers cannot tell
                        // apart from a network failure.
                        dataManager.setSecure(false)
                        dataManager.offlineMode = false
                        withContext(Dispatchers.Main) {
                            callback?.errorCallback?.onError(null)
                        }
                    }
                }
            } catch (ioe: IOException) {
                // Only IOException is caught here; other exceptions propagate, though the finally
                // block still clears offlineMode.
                ioe.printStackTrace()
                dataManager.setSecure(false)
                withContext(Dispatchers.Main) { callback?.errorCallback?.onError(null) }
            } finally {
                dataManager.offlineMode = false
            }
        }
    }

    companion object
}
