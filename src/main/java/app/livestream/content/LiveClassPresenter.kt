/*
 * Loads pages of live classes or live class info for a screen, deletes live classes, and turns
 * content models into stored download items. Each network call is an Rx stream that runs on the io
 * scheduler, is observed on the ui scheduler and is added to the shared CompositeDisposable, and
 * its results reach the view only while the view is attached. The paging state (offset, hasMore)
 * is shared between requests: a clear request resets it before the call is built, and each full
 * page moves offset forward for the next call. Failed calls, except HTTP 406, are packed into a
 * Bundle tagged with an API type, so handleSuccess can rebuild the same request.
 */
package app.livestream.content

import android.os.Bundle
import app.network.api.ApiDelegate
import app.content.dao.ContentItem
import app.util.AppHelper
import app.util.SchedulerProvider
import app.util.ErrorLogger
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import javax.inject.Inject

class LiveClassPresenter<V : LiveClassViewContract> @Inject constructor(dataManager: ApiDelegate,
                                                                        schedulerProvider: SchedulerProvider,
                                                                        compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
        LiveClassPresenterContract<V> {

    /**
     * Raised by fetchLiveClasses and fetchLiveClassInfo, read through isLoading and written
     * through setLoading2.
     */
    private var loading: Boolean = false
    private var hasMore: Boolean = true
    private var pageSize: Int = 20
    /**
     * Sent with each listing request and raised by pageSize only after a full page, so with a
     * pageSize of 20 the third call after two full pages sends offset 40.
     */
    private var offset: Int = 0
    private var agora: Boolean = false
    /**
     * Replaced on every successful listing response that carries data, even when the new value is
     * null, so it always holds the latest page's value.
     */
    private var rechargePrompt: CreditsExhaustedMessage? = null
    private var liveCard: BatchList.LiveCard? = null

    override fun showRechargePrompt() {

        // Does nothing until a listing response has supplied a prompt.
        rechargePrompt?.let {
            getView().showCreditsExhausted(it)
        }
    }

    override fun isLoading(): Boolean {

        return loading
    }

    override fun hasMore(): Boolean {

        return hasMore
    }

    fun setHasMore(more: Boolean) {
        hasMore = more
    }

    override fun setLoading2(loading: Boolean) {
        this.loading = loading
    }

    override fun removeDownload(id: String) {
        dataManager.deleteItem(id)
    }

    fun resetPaging() {
        // Called before a cleared fetch builds its request, so that call goes out with offset 0.
        offset = 0
        setHasMore(true)
    }


    override fun addToDownloads(model: ContentBaseModel, courseId: Int) {
        // Uses the courseId argument rather than anything read from the model, then inserts the
        // item through the data manager.
        val item = model.toVideoItem(courseId)

        dataManager.insertItem(item)
    }

    /**
     * Maps a content model to a ContentItem for local storage. A null status or
     * videoCountAvailable becomes -1. numOfflineDuration is 0 only when videoMaxCount is exactly
     * -1 and is 1 otherwise, null included; numOfflineViews follows the same rule for
     * videoMaxDuration.
     */
    fun ContentBaseModel.toVideoItem(courseId: Int): ContentItem {

        val item = ContentItem(this.id.toString(),
                this.name,
                this.description,
                this.status ?: -1,
                AppHelper.ContentType.VIDEO.value.toString(),
                this.url,
                courseId,
                this.vidKey,
                try {
                    // If parsing the duration text throws, the millisecond duration already on the
                    // model is used instead.
                    ErrorLogger.parseDuration(this.duration)
                } catch (ne: Exception) {
                    this.durationInMiliSecond
                },
                this.courseName,
                this.expiryDate,
                0,
                0L)

        item.host = this.host

        item.expiryDate = this.lastSeek
        item.downloadStatus = this.videoCountAvailable ?: -1
        item.startTime = this.videoDurationAvailable
        item.endTime = this.videoMaxDuration
        item.progress = this.videoMaxCount
        item.numOfflineDuration = if (this.videoMaxCount != null && this.videoMaxCount == -1) 0 else 1
        item.numOfflineViews = if (this.videoMaxDuration != null && this.videoMaxDuration == -1L) 0 else 1
        item.encrypted = this.securedDownloads
        // These fields take no value from the model and are set to -1, or to "-1" for strings.
        item.quality = -1
        item.bytesDownloaded = -1
        item.title = "-1"
        item.thumbnailUrl = "-1"
        item.manifestUrl = "-1"
        item.licenseUrl = "-1"

        return item
    }

    fun buildParams(isAgora: Int?): JsonObject {

        val params = JsonObject()
        // Gson stores a null isAgora as a JSON null, so the body becomes {"isAgora": null} rather
        // than an empty object.
        params.addProperty("isAgora", isAgora)

        return params
    }

    fun getLiveCard(): BatchList.LiveCard? {

        return liveCard
    }

    fun setAgora(m: Boolean) {
        agora = m
    }

    override fun getRechargePrompt(): CreditsExhaustedMessage? {

        return rechargePrompt
    }

    override fun getProgress(id: String): Int {

        return dataManager.countByCourse(id)
    }

    /**
     * type picks the endpoint: the multiple-course level requests videos, and every other value
     * requests the class list. Both calls send the same token, id, query, pageSize and current
     * offset.
     */
    override fun fetchLiveClasses(clear: Boolean, query: String, id: Int, type: Int) {

        // The placeholder is shown before the request, and showLoader is called once the request
        // succeeds or fails.
        getView().showPlaceholder()

        setLoading2(true)

        if (clear) {
            resetPaging()
        }

        getCompositeDisposable().add(when (type) {

            AppHelper.EntityLevel.MULTIPLE_COURSE.value -> {

                dataManager.getLiveClassVideos(
                        dataManager.authToken,
                        type,
                        id,
                        query,
                        pageSize,
                        offset
                )
            }
            else -> {

                dataManager.getLiveClassList(
                        dataManager.authToken,
                        type,
                        id,
                        query,
                        pageSize,
                        offset
                )
            }
        }
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({

                    if (isViewAttached()) {
                        // A page shorter than pageSize marks the end. For example, with a pageSize
                        // of 20, a response of 12 items stops paging and leaves offset unchanged.
                        // A response with null data or a null list counts as an empty page.
                        if ((it.data?.list?.size ?: 0) < pageSize) {
                            setHasMore(false)
                        } else {
                            setHasMore(true)
                            offset += pageSize
                        }

                        getView().showLoader()

                        // Only an isAgora of 1 counts as true; null data or any other value stores
                        // false.
                        setAgora(it.data?.isAgora == 1)

                        // With null data the paging flags still update, but the view gets no list,
                        // and the stored prompt and live card keep their old values.
                        it.data?.also { data ->

                            rechargePrompt = data.rechargePrompt
                            liveCard = data.liveCard
                            getView().showLiveClassList(data, clear)
                        }
                    }
                }, {

                    if (isViewAttached()) {

                        getView().showLoader()

                        // A failure that is not a RetrofitException leaves error null. It still
                        // shows a snackbar with a null message and still goes to handleError.
                        val error = it as? RetrofitException

                        // An HTTP 406 stops handling here, so no snackbar is shown and no retry
                        // bundle is built.
                        if (error != null && error.getErrorCode() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) return@subscribe

                        getView().showSnackbar(error?.getErrorMessage())

                        // The bundle holds every argument of this call under the keys that
                        // handleSuccess reads for PARAM_API_LIVE.
                        Bundle().run {
                            putBoolean(PARAM_TO_CLEAR, clear)
                            putString(PARAM_SEARCH, query)
                            putInt(PARAM_ID, id)
                            putInt(PARAM_TYPE, type)
                            handleError(error, this, PARAM_API_LIVE)
                        }
                    }
                }))
    }

    /**
     * Rebuilds a failed request from the bundle saved by its error handler. Android's getInt
     * returns 0 for a missing key, so the -1 fallbacks apply only when the bundle itself is null.
     * A missing clear flag defaults to true.
     */
    override fun handleSuccess(data: Bundle?, type: String?) {

        when (type) {
            PARAM_API_LIVE -> {
                fetchLiveClasses(
                        data?.getBoolean(
                                PARAM_TO_CLEAR,
                                true)
                                ?: true,
                        data?.getString(
                                PARAM_SEARCH
                        ) ?: "",
                        data?.getInt(PARAM_ID)
                                ?: -1,
                        data?.getInt(PARAM_TYPE)
                                ?: -1)
            }
            PARAM_API_LIVE_DELETE -> {

                // With a null bundle, no delete is attempted.
                data?.let {

                    deleteLiveClass(
                            it.getInt(PARAM_ID),
                            it.getInt(PARAM_IS_AGORA, -1)
                    )
                }
            }
        }
    }

    /**
     * Only an isAgora equal to the AGORA provider type uses the class delete endpoint. Null and
     * every other value use the video delete endpoint, with isAgora in the request body.
     */
    override fun deleteLiveClass(id: Int, isAgora: Int?) {

        getView().showPlaceholder()

        getCompositeDisposable().add(when (isAgora) {
            AppHelper.LiveClassProvider.AGORA.liveClassType -> {

                dataManager.deleteLiveClass(dataManager.authToken, id)
            }
            else -> {

                dataManager.deleteLiveVideo(dataManager.authToken, id, buildParams(isAgora))
            }
        }

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({

                    if (isViewAttached()) {

                        getView().showLoader()
                        getView().onLiveClassDeleted()
                    }
                }, {

                    if (isViewAttached()) {

                        getView().showLoader()

                        val error = it as? RetrofitException

                        // As with fetching, a 406 stops here and no retry bundle is built.
                        if (error != null && error.getErrorCode() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) return@subscribe

                        Bundle().run {
                            putInt(PARAM_ID, id)
                            putInt(PARAM_IS_AGORA, isAgora ?: -1)
                            handleError(error, this, PARAM_API_LIVE_DELETE)
                        }
                    }
                }))
    }

    /**
     * Fetches one info model for the subject and batch. A clear request resets the shared paging
     * state, even though this call sends no offset.
     */
    override fun fetchLiveClassInfo(clear: Boolean, subjectId: Int?, batchId: Int?) {

        getView().showPlaceholder()

        setLoading2(true)

        if (clear) {
            resetPaging()
        }

        getCompositeDisposable().add(
                dataManager.getLiveVideoInfo(
                        dataManager.authToken,
                        subjectId,
                        batchId
                )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe({

                            if (isViewAttached()) {

                                getView().showLoader()


                                // A response without an info model only calls showLoader.
                                it.liveClassInfoDataModel?.let {

                                    getView().showLiveClassInfo(it, clear)
                                }

                            }
                        }, {

                            if (isViewAttached()) {

                                getView().showLoader()

                                // Failures here show a snackbar but are not passed to handleError,
                                // so no retry bundle is built for this call.
                                val error = it as? RetrofitException

                                if (error != null && error.getErrorCode() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) return@subscribe

                                getView().showSnackbar(error?.getErrorMessage())
                            }
                        }))

    }

    /**
     * Bundle keys and API type tags shared by the error handlers and handleSuccess; the two
     * PARAM_API_ values decide which request handleSuccess rebuilds.
     */
    companion object {
        const val PARAM_API_LIVE = "PARAM_API_LIVE"
        const val PARAM_API_LIVE_DELETE = "PARAM_API_LIVE_DELETE"
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        const val PARAM_SEARCH = "PARAM_SEARCH"
        const val PARAM_ID = "PARAM_ID"
        const val PARAM_TYPE = "PARAM_TYPE"
        const val PARAM_IS_AGORA = "PARAM_IS_AGORA"
    }

}
