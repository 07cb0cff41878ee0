/*
 * Uploads offline viewing activity for downloaded content and, on success, applies what the server
 * sends back and resets local counters. performSync builds the body with buildSyncRequestBody,
 * enqueues the call and tells the listener on the callback thread. An IO coroutine then runs
 * processActivities, which removes flagged downloads or stores limits. After that it zeroes each
 * item's count, stamps its times and records the offline deletion start time. The listener hears
 * of success before these local updates finish.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import app.content.dao.ContentItem
import app.network.api.ApiDelegate
import app.offline.manager.DownloadTracker
import co.valmera.app.data.model.offline.OfflineActivity
import co.valmera.app.data.model.offline.OfflineActivityResponse
import co.valmera.app.data.model.offline.ResData
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object OfflineDownloadWrapper {

    /**
     * onSyncFailed may receive null when the failure was not a RetrofitException.
     */
    interface OfflineSyncListener {
        fun onSyncSucceeded(contentItemList: List<ContentItem>)
        fun onSyncFailed(e: RetrofitException?)
    }

    @JvmStatic
    fun performSync(
        dataManager: ApiDelegate,
        downloadTracker: DownloadTracker?,
        contentItemList: List<ContentItem>,
        notifyFailure: Boolean,
        listener: OfflineSyncListener?
    ) {

        val authToken = dataManager.authToken
        val resRequest = buildSyncRequestBody(contentItemList)


        val call = dataManager.postOfflineActivityCall(authToken, resRequest)
        println("performSync")
        call.enqueue(object : Callback<OfflineActivityResponse> {


            override fun onResponse(
                call: Call<OfflineActivityResponse>,
                response: Response<OfflineActivityResponse>
            ) {
                println("onResponse Sync")
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // takes the failure branch.
                if (response.code() == 200) {

                    // Runs before the coroutine below, so a listener cannot assume local counters
                    // are already reset.
                    listener?.onSyncSucceeded(contentItemList)
                    CoroutineScope(Dispatchers.IO).launch {

                        val activities = if (response.body() == null)
                            null
                        else
                            response.body()!!.data


                        processActivities(dataManager, downloadTracker, activities)

                        for (content in contentItemList) {
                            // Items with both lessonCount 0 and updatedAt 0 are skipped; an item
                            // with either value non-zero is reset.
                            if (content!!.lessonCount == 0 && content!!.updatedAt == 0L) {
                                continue
                            }
                            // Resets the count and writes a fresh ISO-8601 UTC timestamp with
                            // milliseconds, keeping the item's startTime and lastSeek.
                            dataManager.updateCount(content.key, 0)
                            val updatedAt = AppUtils.getCurrentTimeInUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            dataManager.updateTimestamps(
                                content.key,
                                updatedAt,
                                content!!.startTime,
                                content.lastSeek, 0
                            )
                        }
                        // Set after the loop, so it marks when this sync's local reset finished.
                        dataManager.setOfflineDeletionStartTime(System.currentTimeMillis())
                        println("offlineDeletionStartTime 2: ${dataManager.offlineDeletionStartTime}")
                    }

                } else {
                    // With notifyFailure false, HTTP errors and network failures alike are dropped
                    // silently.
                    if (notifyFailure) {
                        val e = RetrofitException.httpError(response.raw().request.url.toString(), response, null)
                        listener?.onSyncFailed(e)
                    }
                }
            }

            override fun onFailure(call: Call<OfflineActivityResponse>, t: Throwable) {
                println("onFailure Sync")
                if (notifyFailure) {
                    // Any throwable that is not a RetrofitException reaches the listener as null.
                    listener?.onSyncFailed(t as? RetrofitException)
                }
            }
        })


    }

    /**
     * Same upload via another endpoint. Local counters are reset only on a successful
     * response. Failures are ignored, and server instructions aren't applied.
     */
    @JvmStatic
    fun performSyncUnAuthenticated(dataManager: ApiDelegate, contentItemList: List<ContentItem>) {

        val authToken = dataManager.authToken
        val resRequest = buildSyncRequestBody(contentItemList)

        val call = dataManager.postDownloadActivityOffline(authToken, resRequest)
        call.enqueue(object : Callback<OfflineActivityResponse> {

            override fun onResponse(
                call: Call<OfflineActivityResponse>,
                response: Response<OfflineActivityResponse>
            ) {
                if (!response.isSuccessful) return
                CoroutineScope(Dispatchers.IO).launch {

                    for (content in contentItemList) {
                        if (content!!.lessonCount == 0 && content!!.updatedAt == 0L) {
                            continue
                        }
                        dataManager.updateCount(content.key, 0)
                        val updatedAt = AppUtils.getCurrentTimeInUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        dataManager.updateTimestamps(
                            content.key,
                            updatedAt,
                            content!!.startTime,
                            content.lastSeek, 0
                        )
                    }
                }
            }

            override fun onFailure(call: Call<OfflineActivityResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Maps each item to a ResData with content type fixed to video and action "view".
     * offlineContents is added as a string holding a JSON array, not as a nested array. Two items
     * give videosCount 2.
     */
    fun buildSyncRequestBody(contentItemList: List<ContentItem>): JsonObject {

        val offlineContents = ArrayList<ResData>()
        for (contentItem in contentItemList) {

            val resData = ResData(
                contentItem.sortOrder,
                contentItem.key,
                AppHelper.ContentType.VIDEO.value,
                contentItem.updatedAt,
                contentItem.endTime,
                contentItem.lessonCount,
                contentItem.progress,
                contentItem.lastSeek,
                contentItem.subtitle,
                "view",
                contentItem.lastAccessed,
                contentItem.contentType
            )
            offlineContents.add(resData)
        }
        val params = JsonObject()
        params.addProperty("offlineContents", Gson().toJson(offlineContents))
        params.addProperty("videosCount", contentItemList.size)
        return params
    }

    /**
     * Applies each server-returned activity in order on the IO coroutine; a null or empty list
     * does nothing.
     */
    private fun processActivities(
        dataManager: ApiDelegate,
        downloadTracker: DownloadTracker?,
        activities: ArrayList<OfflineActivity>?
    ) {

        if (activities == null || activities.isEmpty()) {
            return
        }
        for (activity in activities) {
            val resData = activity.outputData
            // Entries without output data or with a blank contentId are skipped.
            if (resData == null || TextUtils.isEmpty(resData.contentId)) continue
            // A removal flag drops the downloaded media by its URL and deletes the local record,
            // with no limits stored.
            if (resData!!.toRemove == AppConstants.RemoveFlag.YES.value) {
                downloadTracker?.removeDownload(Uri.parse(resData.url))
                dataManager.deleteItem(resData.contentId!!)
                continue
            }

            if (!TextUtils.isEmpty(resData.contentId)) {
                // Missing values become -1, and lastSeek becomes 0. The two flags passed after
                // lastSeek are 1 only when maxDuration or maxCount is not -1. For example,
                // maxCount 3 with no maxDuration gives flags 0 and 1.
                val maxCount = resData.maxCount ?: -1
                val viewCount = resData.viewCount ?: -1
                val maxDuration = resData.maxDuration ?: -1
                val duration = resData.duration ?: -1
                val lastSeek = resData.lastSeek ?: 0
                dataManager.insertFullRecord(
                    resData.contentId!!,
                    maxCount,
                    viewCount,
                    maxDuration,
                    duration,
                    lastSeek,
                    if (maxDuration != -1L) 1 else 0,
                    if (maxCount != -1) 1 else 0,
                    AppUtils.getCurrentTimeInUtc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    resData.courseExpiryTime ?: 0,
                    resData.courseName?:""
                )

            }
        }

    }

}
