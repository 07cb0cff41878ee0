/*
 * Gathers offline-download state and access tokens into Gson JSON and publishes them through
 * LiveData. Socket progress events feed progress. Stored course items, the download manager's
 * active downloads and the tracker's pending queue feed downloads, and a token refresh feeds
 * accessTokenJson. Every Rx subscription goes into the shared CompositeDisposable, including the
 * socket-bus one opened in init, and onCleared clears it. The BaseView methods all forward to the
 * injected SessionViewModel.
 */
package app.storedata.di

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.AuthTokenModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.OfflineDownloadProgressSocketEvent
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.inject.payactivity.downloadToMap
import app.inject.payactivity.queuedToMap
import app.inject.payactivity.toVideoModel
import app.network.api.ApiDelegate
import app.offline.manager.DownloadTracker
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Queue
import javax.inject.Inject

class DownloadViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {

    var refreshing: Boolean = false
    private val _progress = MutableLiveData<JsonObject?>(null)
    val progress: LiveData<JsonObject?> = _progress
    private var job: Job = Job()
    private var scope = CoroutineScope(Dispatchers.Main + job)
    private val _downloads = MutableLiveData<JsonArray?>(null)
    val downloads: LiveData<JsonArray?> = _downloads
    private val _accessTokenJson = MutableLiveData<String?>(null)
    val accessTokenJson: LiveData<String?> = _accessTokenJson
    private val downloadManager: DownloadManager
    private val downloadTracker: DownloadTracker

    init {
        // Both objects are taken once, at construction, from base.application; appendDownloads
        // reads them again on every call.
        downloadManager = app.ui.popupmenu.DownloadManagerFactory.getDownloadManager(base.application)
        downloadTracker = (base.application as ValmeraApplication).downloadTracker

        // Events are observed on the io scheduler, which is why onSocketEvent publishes with
        // postValue rather than setValue. The subscription lives until onCleared.
        compositeDisposable.add((base.application as ValmeraApplication).socketEventBus.toObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe({ event ->
                onSocketEvent(event)
            }, {
                printError(it)
            }))
    }

    /**
     * Only download-progress events are handled; every other event type falls through the when and
     * is ignored.
     */
    private fun onSocketEvent(event: BaseSocketEvent) {
        when (event) {
            is OfflineDownloadProgressSocketEvent -> _progress.postValue(event.response)
        }
    }

    /**
     * A null url gives "" and a url without {hash} comes back unchanged. Otherwise each {hash} is
     * replaced by the auth token, so "v/{hash}/a.mp4" becomes "v/<token>/a.mp4". A stored auth
     * token is required here: with none, the !! throws.
     */
    fun replaceHashInUrl(url: String?): String {
        url?.run {
            return if (contains("{hash}")) {
                val hash = dataManager.getAuthToken()!!
                replace("{hash}", hash)
            } else this
        } ?: return ""
    }

    /**
     * Sends the course, content and type ids with the device model from Build.MODEL, using the
     * current auth token.
     */
    fun reportContentDownload(courseId: Int, contentId: Int, contentType: Int) {
        val requestParams = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("contentId", contentId)
            addProperty("deviceName", Build.MODEL)
            addProperty("contentType", contentType)
        }

        compositeDisposable.add(dataManager.postOfflineActivity(dataManager.getAuthToken(), requestParams)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onDownloadReported(it) }, { onDownloadReportError(it) }))
    }

    private fun onDownloadReported(it: BaseResponseModel) {

    }

    private fun onDownloadReportError(it: Throwable) {

    }

    fun deleteDownload(id: String) {
        dataManager.deleteItem(id)
    }

    /**
     * A non-null errorMsg marks the item as a document: the message, the DOCUMENT category and the
     * outside-app PDF flag (stored as offlineViewCount) are set before insertion. Without it, the
     * converted model is inserted as is.
     */
    fun downloadContent(contentBaseModel: ContentBaseModel, errorMsg: String? = null) {
        contentBaseModel.toVideoModel().apply {
            errorMsg?.let {
                this.errorMessage = it
                category = AppHelper.ContentType.DOCUMENT.value.toString()
                offlineViewCount = contentBaseModel.isAllowOutSideAppPdfDownload
            }
            dataManager.insertItem(this)
        }
    }

    /**
     * Produces {"accessToken": ...} from whatever auth token is stored at call time.
     */
    fun buildAccessTokenJson(): String {
        val jsonObject = JsonObject().apply {
            addProperty("accessToken", dataManager.getAuthToken())
        }

        return jsonObject.toString()
    }

    /**
     * Stored items count as finished. Each becomes an entry with the FILE_ALREADY_DOWNLOADED state
     * and progress 100.0, taking id from key, url from subtitle and contentType from category.
     * Active and queued downloads are then appended. If the query fails, only the active and
     * queued entries are published.
     */
    fun loadCourseDownloads(courseId: String) {

        compositeDisposable.add(
            dataManager
                .getItemsByCodeAndType(courseId, 3)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ contentItems ->
                    val jsonArray = JsonArray()
                    contentItems.forEach {
                        jsonArray.add(
                            JsonObject().apply {
                                addProperty("id", it.key)
                                addProperty("url", it.subtitle)
                                addProperty("state", AppHelper.DownloadState.FILE_ALREADY_DOWNLOADED.state)
                                addProperty("contentType", it.category)
                                addProperty("progress", 100.0)
                            }
                        )
                    }

                    _downloads.postValue(appendDownloads(jsonArray, downloadTracker.pendingQueue))
                }, {
                    val jsonArray = JsonArray()
                    _downloads.postValue(appendDownloads(jsonArray, downloadTracker.pendingQueue))
                })
        )
    }

    /**
     * Wraps one entry as {"progress": {url, state, progress, id}}. Progress is stored as a double,
     * the same numeric form as the 100.0 given to finished items.
     */
    fun buildProgressJson(id: Int, key: String?, state: Int, progress: Int): JsonObject {
        val requestParams = JsonObject()
        val jsonBuilder = JsonObject().apply {
            addProperty("url", key)
            addProperty("state", state)
            addProperty("progress", progress.toDouble())
            addProperty("id", id)
        }
        requestParams.add("progress", jsonBuilder)
        return requestParams
    }

    fun countDownloadStatus(id: String): Int = dataManager.countByCourse(id)

    // Adds the downloads in progress, then the queued ones
    fun appendDownloads(jsonArray: JsonArray, downloadQueue: Queue<Triple<String, Uri, String>>): JsonArray {
        // The passed array is changed in place and returned, so entries already in it stay ahead
        // of the appended ones.
        downloadManager.currentDownloads.forEach {
            jsonArray.add(it.downloadToMap())
        }
        downloadQueue.forEach {
            jsonArray.add(it.queuedToMap())
        }
        return jsonArray
    }

    private fun printError(it: Throwable) {
        it.printStackTrace()
    }

    fun buildRefreshTokenBody(): JsonObject {
        return JsonObject().apply {
            addProperty("refreshToken", dataManager.getSessionToken())
            addProperty("orgId", base.getOrgId2())
        }
    }

    /**
     * Results come back on the ui scheduler. Success saves the new token and publishes it, and
     * failure goes to onTokenRefreshError.
     */
    fun refreshAccessToken() {
        compositeDisposable.add(dataManager.refreshAccessToken(buildRefreshTokenBody())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ onTokenRefreshed(it) }, { onTokenRefreshError(it) }))
    }

    /**
     * Both values are saved before buildAccessTokenJson runs, and that method reads getAuthToken
     * when called. So the published JSON is built only after the new token is stored.
     */
    private fun onTokenRefreshed(authTokenModel: AuthTokenModel) {
        dataManager.saveToken(authTokenModel.authToken.token)
        dataManager.saveTokenExpiryTime(authTokenModel.authToken.tokenExpiryTime)
        _accessTokenJson.postValue(buildAccessTokenJson())
    }

    private fun onTokenRefreshError(it: Throwable) {
        // A failed refresh sets the loading state to false, and no token JSON is published.
        setLoading(false)
        printError(it)
    }

    /**
     * These BaseView calls all forward to the shared SessionViewModel, so loading and error state
     * live there.
     */
    override fun setLoading(loading: Boolean) {
        base.setLoading(loading)
    }

    override fun isStudentUser(): Boolean {
        return base.isStudentUser()
    }

    override fun handleSuccess(extras: Bundle?, tag: String?) {
        base.handleSuccess(extras, tag)
    }

    override fun handleError(error: RetrofitException?, extras: Bundle?, tag: String?) {
        base.handleError(error, extras, tag)
    }

    /**
     * Clearing disposes the socket-bus subscription and any pending requests, so no callback posts
     * after the view model is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object
}
