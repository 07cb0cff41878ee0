/*
 * Looks up a YouTube video through the backend, keeps the first result, loads the tag list, and
 * posts a request that adds the video either on its own or to a batch. Each network call posts
 * loading and then success or error to its own LiveData, with RxJava work on the io scheduler and
 * results observed on the ui scheduler. The request body in buildResourceParams reads state set
 * earlier: youtubeItem from a successful lookup, plus tags, parentFolderId, batch and
 * withoutBatch. Failures go to the shared SessionViewModel with an API name, and handleSuccess can
 * rerun the tags or add-resource call by that name.
 */
package app.homework.hwscreen.factory.request

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.AppUtils
import app.util.SchedulerProvider
import app.util.ShareHelper
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.freeresources.TagsListModel
import co.valmera.app.data.model.resources.AddBatchVideoResponseModel
import co.valmera.app.data.model.resources.YoutubeItem
import co.valmera.app.data.model.resources.YoutubeItemModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import javax.inject.Inject

class AddYoutubeResourceViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {
    /**
     * When true, addResource calls addVideo; when false, it calls addBatchResource with the batch
     * code.
     */
    var withoutBatch: Boolean = false
    /**
     * If this is null while withoutBatch is false, the batch call receives a null batch code.
     */
    var batch: BatchBaseModel? = null
    /**
     * Set only after a lookup succeeds. Until then, buildResourceParams adds null title, thumbnail
     * and duration and picks the hosted type.
     */
    var youtubeItem: YoutubeItem? = null
    /**
     * Sent unchanged as parentFolderId, so the request carries -1 unless the caller sets it.
     */
    var parentFolderId: Int = -1
    /**
     * Only the isSelected flags here decide the tag ids sent and the summary text.
     */
    var tags: ArrayList<NameId> = ArrayList()

    private val _youtubeItemResult: MutableLiveData<Resource<YoutubeItem>> = MutableLiveData()
    val youtubeItemResult: LiveData<Resource<YoutubeItem>>
        get() = _youtubeItemResult

    private val _sharingDataResult: MutableLiveData<Resource<AppSharingData>> = MutableLiveData()
    val sharingDataResult: LiveData<Resource<AppSharingData>>
        get() = _sharingDataResult

    private val _tagsResult: MutableLiveData<Resource<ArrayList<NameId>>> = MutableLiveData()
    val tagsResult: LiveData<Resource<ArrayList<NameId>>>
        get() = _tagsResult

    init {
        // Registers this object with the session so it can receive handleError and handleSuccess
        // callbacks.
        base.setListener(this)
    }

    /**
     * The argument is sent as the "id" property. A null argument sends a null body instead of an
     * object.
     */
    fun fetchYoutubeItem(dummyUrl: String?) {
        _youtubeItemResult.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.checkYoutube(
                dataManager.getAuthToken(),
                dummyUrl?.let { buildIdParams(it) }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onYoutubeItemLoaded(it) }, { onYoutubeItemError(it) })
        )
    }

    private fun onYoutubeItemLoaded(youtubeItemModel: YoutubeItemModel) {
        // Only the first item is used. A null model part, an empty list or a null first entry all
        // post the invalid-link error.
        if (youtubeItemModel.items != null && youtubeItemModel.items.youtubeItems != null && youtubeItemModel.items.youtubeItems.size > 0
            && youtubeItemModel.items.youtubeItems[0] != null
        ) {

            //Encode Duration
            youtubeItemModel.items.youtubeItems[0].contentDetails?.let {
                // The duration is replaced in place, so both observers and later
                // buildResourceParams calls see the converted value rather than the raw API value.
                youtubeItemModel.items.youtubeItems[0].contentDetails.duration =
                    encodeDuration(youtubeItemModel.items.youtubeItems[0].contentDetails.duration)
            }

            _youtubeItemResult.postValue(Resource.success(youtubeItemModel.items.youtubeItems[0]))
            youtubeItem = youtubeItemModel.items.youtubeItems[0]
        } else {
            _youtubeItemResult.postValue(Resource.error(Error(ValmeraApplication.instance.getString(R.string.invalid_video_link_url))))
        }
    }

    private fun onYoutubeItemError(throwable: Throwable) {
        // A failure that is not a RetrofitException yields null here, so the posted error has a
        // null message.
        val e = throwable as? RetrofitException

        _youtubeItemResult.postValue(Resource.error(Error(e?.getErrorMessage())))

        // Reported under a name that handleSuccess does not match, so this lookup is never rerun
        // by name.
        handleError(e, null, YOUTUBE_TYPES_API)
    }

    fun buildIdParams(id: String): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty(KEY_VIDEO_ID, id)
        return requestParams
    }

    // Formats an "HH:mm:ss" duration, leaving out zero hours and minutes
    @SuppressLint("DefaultLocale")
    fun formatDuration(durationIso8061: String?): String {
        var durationStr: String = ""
        // Reads the input as a time of day. For example, "00:05:09" gives hour 0, minute 5 and
        // second 9, which returns "05:09", while "01:05:09" keeps all three parts.
        val date = AppUtils.parseDateOrNull(durationIso8061, "HH:mm:ss")
        val cal = Calendar.getInstance()
        cal.time = date

        if (cal[Calendar.HOUR_OF_DAY] != 0) {
            durationStr = AppUtils.padTwoDigits(cal[Calendar.HOUR_OF_DAY].toString()) + ":"
        }

        if (cal[Calendar.MINUTE] != 0) {
            durationStr += AppUtils.padTwoDigits(cal[Calendar.MINUTE].toString()) + ":"
        }

        durationStr += AppUtils.padTwoDigits(cal[Calendar.SECOND].toString())

        // Seconds are always appended, so this matches only when the hour, minute and second parts
        // are all zero. It widens the result to "00:00".
        if (durationStr == "00") {
            durationStr = "00:00"
        }

        return durationStr
    }

    @SuppressLint("DefaultLocale")
    fun encodeDuration(durationIso8061: String): String {
        return ShareHelper.getInstance().formatIsoDuration(durationIso8061)
    }

    /**
     * Passes the YES tri-state value as the first filter and null for the other two.
     */
    fun fetchTags() {
        _tagsResult.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getTags(
                dataManager.getAuthToken(),
                AppHelper.TriState.YES.value,
                null,
                null
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onTagsLoaded(it) }, { onTagsError(it) })

        )
    }

    private fun onTagsLoaded(tagsListModel: TagsListModel) {
        _tagsResult.postValue(Resource.success(tagsListModel.tagsList.list))
    }

    private fun onTagsError(throwable: Throwable) {
        val e = throwable as? RetrofitException

        // Only Retrofit errors are reported. The "Get_Tags_API" name lets handleSuccess call
        // fetchTags again.
        e?.let { handleError(it, null, "Get_Tags_API") }
        _tagsResult.postValue(Resource.error(Error(e?.getErrorMessage())))
    }

    /**
     * bodyString is the video URL. Both branches build the same body and differ only in endpoint
     * and batch code.
     */
    fun addResource(bodyString: String?) {
        _sharingDataResult.postValue(Resource.loading())
        //call the api
        compositeDisposable.add(
            if (withoutBatch) dataManager.addVideo(
                dataManager.getAuthToken(),
                bodyString?.let { buildResourceParams(it) }
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onAddResourceSuccess(it) }, { onAddResourceError(bodyString, it) })
            else dataManager.addBatchResource(
                dataManager.getAuthToken(),
                batch?.batchCode,
                bodyString?.let { buildResourceParams(it) }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ onAddResourceSuccess(it) }, { onAddResourceError(bodyString, it) })
        )
    }

    private fun onAddResourceSuccess(addBatchVideoResponse: AddBatchVideoResponseModel) {
        // When the response has no data, nothing is posted, so sharingDataResult keeps its loading
        // state.
        addBatchVideoResponse.data?.let {
            _sharingDataResult.postValue(Resource.success(it.shareabilityData))
        }
    }

    private fun onAddResourceError(bodyString: String?, throwable: Throwable) {
        val eventParams = Bundle()
        val e = if (throwable is RetrofitException) throwable else null
        // Stores the URL so that a rerun through handleSuccess can rebuild the same request from
        // the bundle.
        eventParams.putString("param_url", bodyString)
        e?.let {
            handleError(
                it,
                eventParams, "Add_Resource_API"
            )
        }
        _sharingDataResult.postValue(Resource.error(Error(e?.getErrorMessage())))

    }

    /**
     * key is the full video URL. It is sent as "url", and the id extracted from it is sent as
     * "key".
     */
    fun buildResourceParams(key: String): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("title", youtubeItem?.snippet?.title)
        requestParams.addProperty("url", key)
        requestParams.addProperty(
            "thumbnailUrl",
            youtubeItem?.snippet?.thumbnails?.mediumVal?.url
        )
        requestParams.addProperty("key", AppUtils.extractYoutubeId(key))
        requestParams.addProperty("parentFolderId", parentFolderId)
        // Live only when liveBroadcastContent equals the LIVE option value. Any other value,
        // including a null item, sends the hosted mode.
        requestParams.addProperty(
            "type",
            if (youtubeItem?.snippet?.liveBroadcastContent == YoutubeItem.LIVE_VIDEO_OPTIONS.LIVE.value) {
                AppHelper.YoutubeMode.YOUTUBE_LIVE.value
            } else {
                AppHelper.YoutubeMode.YOUTUBE_HOSTED.value
            }
        )
        requestParams.addProperty("duration", youtubeItem?.contentDetails?.duration)

        val tagIds = getSelectedTagIds()

        // The "tags" property is left out entirely when no tag is selected, rather than sent as an
        // empty array.
        if (tagIds.size() > 0) {
            requestParams.add("tags", tagIds)
        }
        return requestParams
    }

    fun getSelectedTagIds(): JsonArray {
        // Ids are added in the order of the tags list.
        val tagsIdBuilder = JsonArray()
        tags.forEach { it ->
            if (it.isSelected) {
                tagsIdBuilder.add(it.id)
            }
        }

        return tagsIdBuilder
    }

    fun getSelectedTagsText(): String {
        val tagsBuilder = java.lang.StringBuilder()
        tags?.forEachIndexed { _, nameId ->
            if (nameId.isSelected) {
                // Joins selected names with ", ". For example, selected A and B give "A, B", and
                // no selection gives "".
                if (tagsBuilder.isEmpty()) {
                    tagsBuilder.append(nameId.name)
                } else {
                    tagsBuilder.append(", ")
                    tagsBuilder.append(nameId.name)
                }
            }
        }

        return tagsBuilder.toString()
    }

    // Repeats the call named by apiName
    override fun handleSuccess(eventParams: Bundle?, apiName: String?) {
        // The retry rebuilds the body from the stored URL using the current youtubeItem, tags and
        // parentFolderId. Names other than the two handled here are ignored.
        if (apiName?.equals("Add_Resource_API") == true) {
            addResource(eventParams?.getString("param_url"))
        } else if (apiName?.equals("Get_Tags_API") == true) {
            fetchTags()
        }
    }

    /**
     * Delegates to the session view model.
     */
    override fun isTutorUser(): Boolean {
        return base.isTutorUser()
    }

    override fun handleError(e: RetrofitException?, eventParams: Bundle?, apiName: String?) {
        // Passes the error, event bundle and API name unchanged to the session view model.
        base.handleError(e, eventParams, apiName)
    }

    companion object {
        /**
         * Property name under which fetchYoutubeItem sends the video id.
         */
        private const val KEY_VIDEO_ID = "id"
        private const val YOUTUBE_TYPES_API = "API_YOUTUBE_TYPES"
    }
}
