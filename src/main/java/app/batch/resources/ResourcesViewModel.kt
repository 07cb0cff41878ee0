/*
 * Backs a screen listing folders and videos, either inside a batch (teacher or student view) or in
 * a co-owner's free library, and lets the user page, search, filter by tag, rename, delete and
 * hide items. Each request goes through dataManager, subscribed on schedulerProvider.io() and
 * observed on schedulerProvider.ui(), and posts loading, then success or error, as a Resource to a
 * private MutableLiveData that the screen reads through a matching getter. The three fetch methods
 * share the paging fields: they send pageOffset and pageSize, and on success set hasMore and
 * advance pageOffset, so reset() has to be called before loading a first page again. On a failed
 * request the arguments are saved in a Bundle and passed to handleError with an action tag;
 * handleSuccess maps that tag back to the same method to repeat the call. Every subscription,
 * including the search debounce and the event-bus listener started in init, is added to
 * compositeDisposable.
 */
package app.batch.resources

import android.app.Application
import android.os.Bundle
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.inject.payactivity.base64Encode
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isValidInt
import app.util.AppHelper
import app.util.AppUtils
import app.util.ShareHelper
import app.util.events.BatchSelectedEvent
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel
import co.valmera.app.data.model.resources.ResourceRenameModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * BaseView is implemented by delegation to base, so BaseView members not overridden here are
 * forwarded to the injected SessionViewModel; handleSuccess is the override that turns a tag and
 * bundle back into a request.
 */
class ResourcesViewModel @Inject constructor(
    val dataManager: ApiDelegate,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel,
    private val application: Application
) : ViewModel(), BaseView by base {

    /**
     * Offset sent with the next fetch; it grows by pageSize after each full page, e.g. 0, then 20,
     * then 40, and is set back to 0 only by reset().
     */
    var pageOffset = 0
    /**
     * Sent as the query limit and also used as the full-page test: a response whose folders plus
     * videos number fewer than this is taken as the last page.
     */
    var pageSize = 20
    /**
     * Full tag list with its selection flags; replaced by mergeTags after each tag fetch and read
     * by getSelectedTagIds when building a query.
     */
    var tags: ArrayList<NameId> = ArrayList()
    /**
     * Receives raw search text; created on first access, which happens in init through
     * setupSearchDebounce, and its debounced output ends up in searchText.
     */
    val publisher: PublishSubject<String> by lazy { PublishSubject.create<String>() }
    private val freeResourcesLiveData = MutableLiveData<Resource<FreeResourceV2ApiModel>>()
    private val deleteResponseLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    /**
     * Gets true each time the debounce has stored a new searchText.
     */
    private val searchTriggeredLiveData = MutableLiveData<Boolean>()
    private val renameLiveData = MutableLiveData<Resource<ResourceRenameModel>>()
    private val tagsLiveData = MutableLiveData<Resource<ArrayList<NameId>>>()
    private val activeInactiveLiveData = MutableLiveData<Resource<Boolean>>()
    private val folderDeleteLiveData = MutableLiveData<Resource<Boolean>>()
    var selectionFlag: Boolean = false
    var hideExisting: Boolean = false
    /**
     * Written by the debounce subscriber and sent as the search parameter only when
     * createResourcesQuery finds it non-empty.
     */
    var searchText: String? = null
    /**
     * Set by findAddMaterialHelpVideo; stays null if no help video of the add-material type is
     * found.
     */
    var helpVideo: HelpVideoData? = null
    var sortBy: String? = null
    /**
     * Folder whose contents the fetch methods request; 0 until the screen sets it.
     */
    var parentFolderId: Int = 0
    var selectedPosition: Int = 0
    /**
     * Its batchCode is passed to every batch endpoint here; while it is null those calls send a
     * null code, and subscribeToBatchEvents can overwrite the code in place.
     */
    var batchModel: BatchBaseModel? = null
    var coownerSettings: BatchCoownerSettings? = null
    /**
     * Chooses the co-owner endpoints in deleteResources and fetchTags, is required by
     * fetchFreeResources, and makes subscribeToBatchEvents ignore batch selection events.
     */
    var isCoowner: Boolean = false
    /**
     * True while a fetch is in flight; the private setter limits changes to the fetch methods and
     * reset(), so the screen can read it to avoid starting a second page load.
     */
    var loading: Boolean = false
        private set
    /**
     * Set by the fetch success handlers from the page-size test; false after reset() and after a
     * short page.
     */
    var hasMore: Boolean = false
    /**
     * Refreshed by fetchStudentResources and fetchFreeResources on success; fetchBatchResources
     * leaves it unchanged.
     */
    var shareabilityData: AppSharingData? = null

    /**
     * setListener runs first so base has this instance before any request or retry can happen; the
     * debounce and bus subscriptions then live until compositeDisposable is cleared.
     */
    init {
        base.setListener(this)
        setupSearchDebounce()
        findAddMaterialHelpVideo()
        subscribeToBatchEvents()
    }

    fun getFreeResources(): LiveData<Resource<FreeResourceV2ApiModel>> = freeResourcesLiveData

    fun getDeleteResponse(): LiveData<Resource<BaseResponseModel>> = deleteResponseLiveData

    fun getSearchTriggered(): LiveData<Boolean> = searchTriggeredLiveData

    fun getRenameResponse(): LiveData<Resource<ResourceRenameModel>> = renameLiveData

    fun getTagsResponse(): LiveData<Resource<ArrayList<NameId>>> = tagsLiveData

    fun getActiveInactiveResponse(): LiveData<Resource<Boolean>> = activeInactiveLiveData

    fun getFolderDeleteResponse(): LiveData<Resource<Boolean>> = folderDeleteLiveData

    /**
     * Scans getHelpVideos() for the first entry whose type equals the add-batch-material action
     * value; a null list or no match leaves helpVideo as it was.
     */
    fun findAddMaterialHelpVideo() {
        getHelpVideos()?.forEach { video ->
            if (video?.type == AppHelper.ManagementAction.ADD_BATCH_MATERIAL.value) {
                helpVideo = video
                // This return leaves the whole method from inside the inline forEach lambda, so
                // the first matching video is kept and later ones are not checked.
                return
            }
        }
    }

    /**
     * Chooses between two formats: a string with any letter goes to ShareHelper, anything else is
     * parsed as a clock time.
     */
    fun formatDuration(duration: String): String {
        // Durations containing letters are formatted by ShareHelper
        val iso8601Pattern = Regex(".*[a-zA-Z].*").matches(duration)
        // Example: "PT4M13S" contains letters and goes to formatIsoDuration, while "00:04:13" goes
        // to the HH:mm:ss branch.
        if (iso8601Pattern) {
            return ShareHelper.getInstance().formatIsoDuration(duration)
        } else {
            // A string that does not parse as HH:mm:ss yields null here, and the method then
            // returns the empty string.
            val parsedDate = AppUtils.parseDateOrNull(duration, "HH:mm:ss")
            var displayDuration = ""
            if (parsedDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = parsedDate
                val sb = StringBuilder("")
                sb?.let {
                    // Each of hours, minutes and seconds is written as AppUtils.padTwoDigits of
                    // its value when non-zero and as "00" when zero; e.g. "00:04:13" gives "00:",
                    // then padTwoDigits("4") plus ":", then padTwoDigits("13").
                    if (calendar.get(Calendar.HOUR_OF_DAY)
                            .takeIf { it != 0 } != null
                    ) sb.append(AppUtils.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY).toString()) + ":") else sb.append(
                        "00:"
                    )
                    if (calendar.get(Calendar.MINUTE).takeIf { it != 0 } != null
                    ) sb.append(AppUtils.padTwoDigits(calendar.get(Calendar.MINUTE).toString()) + ":") else sb.append(
                        "00:"
                    )
                    if (calendar.get(Calendar.SECOND).takeIf { it != 0 } != null
                    ) sb.append(AppUtils.padTwoDigits(calendar.get(Calendar.SECOND).toString())) else sb.append("00")
                    if (sb.toString() == "00") {
                        sb.clear()
                        sb.append("00:00")
                    }
                    displayDuration = sb.toString()
                }
            }
            return displayDuration
        }
    }

    // Keeps the batch code in sync with batch selections published on the app's bus
    fun subscribeToBatchEvents() {
        // Requires the injected Application to be the app's own application class, because the
        // cast throws otherwise; no schedulers are set, so the handler runs on whichever thread
        // the bus emits on.
        compositeDisposable.add((application as ValmeraApplication).getEventBus().toObservable()
            .subscribe { event ->
                if (event is BatchSelectedEvent && !isCoowner) {
                    batchModel?.batchCode = event.batchCode
                }
            })
    }

    /**
     * Produces {"name": name}; Gson stores a null name as JSON null instead of leaving the key
     * out.
     */
    fun createNameBody(name: String?): JsonObject {
        val body = JsonObject()
        body.addProperty("name", name)
        return body
    }

    /**
     * Renames an item inside a batch through postResourceById; loading is posted before the
     * request so the screen can show progress straight away.
     */
    fun renameBatchResource(id: Int, updatedName: String, position: Int) {
        renameLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.postResourceById(
                dataManager.getAuthToken(),
                id,
                createNameBody(updatedName)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // The success value carries the new name and list position together with
                        // the server message, so the screen can update that one row without
                        // fetching the page again.
                        renameLiveData.postValue(
                            Resource.success(
                                ResourceRenameModel(
                                    updatedName, it.message, position
                                )
                            )
                        )
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        // These keys are the ones handleSuccess reads for
                        // API_RENAME_BATCH_RESOURCE; the name has to be present because
                        // handleSuccess reads it with !!.
                        val data = Bundle().apply {
                            putInt(PARAM_VIDEO_ID, id)
                            putInt(PARAM_ITEM_POSITION, position)
                            putString(PARAM_RESOURCE_NAME, updatedName)
                        }
                        renameLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        // handleError runs only when the failure is a RetrofitException; any other
                        // throwable just posts the error Resource.
                        retrofitException?.let { handleError(retrofitException, data, API_RENAME_BATCH_RESOURCE) }
                    }
                )
        )
    }

    /**
     * Produces {"folderIdColl": [folderId]}; returns null only if building the object throws.
     */
    fun createFolderIdBody(folderId: Int): JsonObject? {
        return try {
            val requestParams = JsonObject().apply {
                val folderColl = JsonArray().apply {
                    add(folderId)
                }
                add("folderIdColl", folderColl)
            }
            return requestParams
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Renames an item in the free library through updateVideo, which takes a title body instead of
     * the name body used for batch items.
     */
    fun renameFreeResource(id: Int, updatedName: String, position: Int) {
        renameLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.updateVideo(
                dataManager.getAuthToken(),
                id,
                createTitleBody(updatedName)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        renameLiveData.postValue(
                            Resource.success(
                                ResourceRenameModel(
                                    updatedName,
                                    it.message,
                                    position
                                )
                            )
                        )
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        val data = Bundle().apply {
                            putInt(PARAM_VIDEO_ID, id)
                            putInt(PARAM_ITEM_POSITION, position)
                            putString(PARAM_RESOURCE_NAME, updatedName)
                        }
                        renameLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        // Uses the free-resource tag so a retry from handleSuccess calls
                        // renameFreeResource and not the batch variant.
                        retrofitException?.let { handleError(retrofitException, data, API_RENAME_FREE_RESOURCE) }
                    }
                )
        )
    }

    /**
     * Fills the {videoName} and {videoId} placeholders; e.g. template "Watch {videoName}" with
     * title "Intro" gives "Watch Intro", a null template gives "", and the id is inserted
     * base64-encoded.
     */
    fun formatTemplate(template: String?, title: String?, id: String?) =
        template.orEmpty()
            .replace(
                "{videoName}",
                title.orEmpty()
            ).replace(
                "{videoId}",
                id.base64Encode().orEmpty()
            )

    /**
     * Produces {"videosIdColl": [videoId]}, the id-list body used by the co-owner delete in
     * deleteResources.
     */
    fun createVideosIdBody(videoId: Int): JsonObject {
        val params = JsonObject()
        val array = JsonArray()
        array.add(videoId)
        params.add("videosIdColl", array)
        return params
    }

    /**
     * Produces {"title": title}, the body for updateVideo in renameFreeResource.
     */
    fun createTitleBody(title: String?): JsonObject {
        return JsonObject().apply { addProperty("title", title) }
    }

    /**
     * Joins the ids of selected tags with commas in list order, e.g. ids 3 (selected), 5, 8
     * (selected) give "3,8"; an empty list gives null, while a non-empty list with nothing
     * selected gives "".
     */
    fun getSelectedTagIds(): String? {
        return if (tags.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in tags.indices) {
                val tag = tags[i]
                if (tag.isSelected) {
                    if (sb.isEmpty()) {
                        sb.append(tag.id)
                    } else {
                        sb.append(",").append(tag.id)
                    }
                }
            }
            sb.toString()
        } else null
    }

    /**
     * Builds the fetch query: tags, limit and offset are always added (a null tags value becomes
     * JSON null), sortBy and search only when isNotEmpty holds, and studentId only when isValidInt
     * accepts it; every caller in this class passes -1.
     */
    fun createResourcesQuery(
        preparedTags: String?,
        limit: Int,
        offset: Int,
        sortBy: String?,
        search: String?,
        studentId: Int
    ): JsonObject {
        val params = JsonObject()
        params.addProperty("tags", preparedTags)
        params.addProperty("limit", limit)
        params.addProperty("offset", offset)
        if (sortBy.isNotEmpty()) {
            params.addProperty("sortBy", sortBy)
        }
        if (search.isNotEmpty()) {
            params.addProperty("search", search)
        }
        if (studentId.isValidInt()) {
            params.addProperty("studentId", studentId)
        }
        return params
    }

    /**
     * Body for updateActiveInactive; the isHidden value is a AppHelper.TriState value chosen from
     * the hidden flag.
     */
    fun createHiddenBody(hidden: Boolean): JsonObject {
        val params = JsonObject()
        params.addProperty(
            "isHidden", if (hidden) {
                AppHelper.TriState.NO.value
            } else {
                AppHelper.TriState.YES.value
            }
        )
        return params
    }

    /**
     * Replaces tags with the fresh list while keeping selections: tags selected before are marked
     * selected again in the new list by id, tags missing from the update are dropped, and a null
     * update leaves tags unchanged. Example: old [2 selected, 4] and new [4, 2, 9] give [2
     * selected, 4, 9]. For duplicate ids in the update, the last one wins.
     */
    fun mergeTags(updatedTags: ArrayList<NameId>?) {
        if (updatedTags != null) {
            val tagsSparseArray = SparseArray<NameId>()
            updatedTags.forEach {
                tagsSparseArray.put(it.id, it)
            }
            tags.forEach {
                if (it.isSelected) {
                    val tag = tagsSparseArray.get(it.id, null)
                    if (tag != null) {
                        // Changes the object that came from updatedTags, so the list that
                        // fetchTags posts afterwards also shows the carried-over selection.
                        tag.setIsSelected(true)
                    }
                }
            }
            val newList = ArrayList<NameId>()
            // SparseArray keeps its keys in ascending order, so the new list comes out sorted by
            // id whatever order the server used.
            for (i in 0 until tagsSparseArray.size()) {
                val tag = tagsSparseArray.valueAt(i)
                if (tag != null) {
                    newList.add(tag)
                }
            }
            tags = newList
        }
    }

    /**
     * Compares against the value returned by dataManager.getTutorId().
     */
    fun isCurrentUserId(userId: Int): Boolean {
        return dataManager.getTutorId() == userId
    }

    /**
     * Resets only the paging fields; tags, searchText, sortBy and parentFolderId are kept, so a
     * reload after reset() repeats the current filter from the first page.
     */
    fun reset() {
        pageOffset = 0
        pageSize = 20
        hasMore = false
        loading = false
    }

    /**
     * Removes a folder from the batch identified by batchModel's code; the try block catches only
     * exceptions thrown while building the request, and failures of the request itself go to the
     * error callback.
     */
    fun deleteBatchFolder(folderId: Int) {
        folderDeleteLiveData.postValue(Resource.loading())
        try {
            compositeDisposable.add(
                dataManager.deleteBatchResources(
                    dataManager.getAuthToken(),
                    batchModel?.batchCode,
                    createFolderIdBody(folderId)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        {
                            folderDeleteLiveData.postValue(Resource.success(true))
                        },
                        { throwable ->
                            val data = Bundle().also {
                                // The folder id is all handleSuccess needs to repeat this call
                                // under API_DELETE_BATCH_RESOURCE_FOLDER.
                                it.putInt(PARAM_FOLDER_ID, folderId)
                            }
                            val retrofitException = throwable as? RetrofitException
                            folderDeleteLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                            handleError(
                                retrofitException,
                                data,
                                API_DELETE_BATCH_RESOURCE_FOLDER
                            )
                        }
                    )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes a folder through deleteFolders or deleteVideoFolders, chosen by isVideoResource,
     * with the same folder-id body for both.
     */
    fun deleteFolder(folderId: Int, isVideoResource: Boolean) {
        folderDeleteLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            (if (!isVideoResource) {
                dataManager.deleteFolders(dataManager.getAuthToken(), createFolderIdBody(folderId))
            } else {
                dataManager.deleteVideoFolders(
                    dataManager.getAuthToken(),
                    createFolderIdBody(folderId)
                )
            })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        folderDeleteLiveData.postValue(Resource.success(true))
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        folderDeleteLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        val data = Bundle().also {
                            it.putInt(PARAM_FOLDER_ID, folderId)
                            // The flag is saved with the id so that a retry calls the same
                            // endpoint as the failed request.
                            it.putBoolean(PARAM_IS_VIDEO_RESOURCE, isVideoResource)
                        }
                        handleError(retrofitException, data, API_DELETE_FOLDER)
                    }
                )
        )
    }

    /**
     * Co-owners delete by id list through deleteVideos; others remove the item from the batch by
     * batch code and id through deleteBatchResource.
     */
    fun deleteResources(videoId: Int) {
        deleteResponseLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            (if (isCoowner) {
                dataManager.deleteVideos(dataManager.getAuthToken(), createVideosIdBody(videoId))
            } else {
                dataManager.deleteBatchResource(
                    dataManager.getAuthToken(),
                    batchModel?.batchCode,
                    videoId
                )
            })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        deleteResponseLiveData.postValue(Resource.success(response))
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        deleteResponseLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        val data = Bundle().also {
                            it.putInt(PARAM_VIDEO_ID, videoId)
                        }
                        handleError(retrofitException, data, DELETE_RESOURCES_API)
                    }
                )
        )
    }

    /**
     * Loads one page of a batch's contents for a student through addStudentResourceV2, using the
     * current folder, tag selection, sort, search and paging fields.
     */
    fun fetchStudentResources() {
        freeResourcesLiveData.postValue(Resource.loading())
        loading = true
        compositeDisposable.add(
            dataManager.addStudentResourceV2(
                dataManager.getAuthToken(), batchModel?.batchCode, parentFolderId, createResourcesQuery(
                    getSelectedTagIds(),
                    pageSize,
                    pageOffset,
                    sortBy,
                    searchText,
                    -1
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { freeResourceItemModel ->
                        loading = false
                        shareabilityData = freeResourceItemModel.data.shareabilityDialogData
                        val assetsSize = freeResourceItemModel.data.folders.size + freeResourceItemModel.data.videos.size
                        // Example with pageSize 20: 12 folders plus 8 videos make 20, so hasMore
                        // becomes true and pageOffset moves to 20; 5 items set hasMore false and
                        // leave pageOffset unchanged.
                        if (assetsSize < pageSize) {
                            hasMore = false
                        } else {
                            hasMore = true
                            pageOffset += pageSize
                        }
                        freeResourcesLiveData.postValue(Resource.success(freeResourceItemModel))
                    },
                    { throwable ->
                        loading = false
                        val retrofitException = throwable as? RetrofitException
                        freeResourcesLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        val data = Bundle().apply {
                            // handleSuccess does not read these values back; a retry uses whatever
                            // parentFolderId and batchModel hold at that moment.
                            putString(PARAM_PARENT_FOLDER_ID, parentFolderId.toString())
                            putString(PARAM_BATCH_ID, batchModel?.batchCode)
                        }
                        handleError(retrofitException, data, GET_BATCH_RESOURCES_API_FOR_STUDENT)
                    }
                )
        )
    }

    // Re-runs the request identified by the tag with the parameters saved in the bundle
    override fun handleSuccess(messageData: Bundle?, action: String?) {
        // A null bundle or action, or an action with no branch below, does nothing.
        if (messageData != null && action != null) {
            when (action) {
                // The fetch retries use the current paging fields; as pageOffset advances only on
                // success, a retry requests the page that failed.
                GET_BATCH_RESOURCES_API_FOR_STUDENT -> fetchStudentResources()
                GET_FREE_RESOURCES_API -> fetchFreeResources()
                GET_BATCH_RESOURCES_API -> fetchBatchResources()
                GET_TAGS_API -> fetchTags()
                API_DELETE_BATCH_RESOURCE_FOLDER -> deleteBatchFolder(messageData.getInt(
                        PARAM_FOLDER_ID));
                DELETE_RESOURCES_API -> deleteResources(messageData.getInt(PARAM_VIDEO_ID))
                // The !! throws if the bundle has no resource name, which the rename error
                // handlers always store.
                API_RENAME_BATCH_RESOURCE -> renameBatchResource(messageData.getInt(PARAM_VIDEO_ID), messageData.getString(PARAM_RESOURCE_NAME)!!,
                        messageData.getInt(PARAM_ITEM_POSITION));
                API_RENAME_FREE_RESOURCE -> renameFreeResource(messageData.getInt(PARAM_VIDEO_ID), messageData.getString(PARAM_RESOURCE_NAME)!!,
                        messageData.getInt(PARAM_ITEM_POSITION));
                API_ACTIVE_INACTIVE -> updateActiveInactive(messageData.getInt(PARAM_VIDEO_ID), messageData.getBoolean(PARAM_ACTIVE_INACTIVE))
                API_DELETE_FOLDER -> deleteFolder(messageData.getInt(
                        PARAM_FOLDER_ID), messageData.getBoolean(PARAM_IS_VIDEO_RESOURCE));
            }
        }
    }

    /**
     * Same paging flow as fetchStudentResources but through addResourceV2, and it does not update
     * shareabilityData.
     */
    fun fetchBatchResources() {
        freeResourcesLiveData.postValue(Resource.loading())
        loading = true
        compositeDisposable.add(
            dataManager.addResourceV2(
                dataManager.getAuthToken(),
                batchModel?.batchCode,
                parentFolderId,
                createResourcesQuery(
                    getSelectedTagIds(),
                    pageSize,
                    pageOffset,
                    sortBy,
                    searchText,
                    -1
                )
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        loading = false
                        val assetsSize = response.data.folders.size + response.data.videos.size
                        if (assetsSize < pageSize) {
                            hasMore = false
                        } else {
                            hasMore = true
                            pageOffset += pageSize
                        }
                        freeResourcesLiveData.postValue(Resource.success(response))
                    },
                    { throwable ->
                        loading = false
                        val retrofitException = throwable as? RetrofitException
                        freeResourcesLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        val data = Bundle().apply {
                            putString(PARAM_PARENT_FOLDER_ID, parentFolderId.toString())
                            putString(PARAM_BATCH_ID, batchModel?.batchCode)
                        }
                        handleError(retrofitException, data, GET_BATCH_RESOURCES_API)
                    }
                )
        )
    }

    /**
     * Loads a page of the co-owner's free library through addFolderVideos; when isCoowner is false
     * nothing is posted and loading stays unchanged.
     */
    fun fetchFreeResources() {
        if (isCoowner) {
            freeResourcesLiveData.postValue(Resource.loading())
            loading = true
            compositeDisposable.add(
                dataManager.addFolderVideos(
                    dataManager.getAuthToken(),
                    parentFolderId,
                    createResourcesQuery(
                        getSelectedTagIds(),
                        pageSize,
                        pageOffset,
                        sortBy,
                        searchText,
                        -1
                    )
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response ->
                            loading = false
                            shareabilityData = response.data.shareabilityDialogData
                            val assetsSize =
                                response.data.folders.size + response.data.videos.size
                            if (assetsSize < pageSize) {
                                hasMore = false
                            } else {
                                hasMore = true
                                pageOffset += pageSize
                            }
                            freeResourcesLiveData.postValue(Resource.success(response))
                        },
                        { throwable ->
                            loading = false
                            val retrofitException = throwable as? RetrofitException
                            freeResourcesLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                            val data = Bundle().also {
                                // Stored with putSerializable, unlike the batch fetches, which
                                // store it as a string; handleSuccess reads neither.
                                it.putSerializable(PARAM_PARENT_FOLDER_ID, parentFolderId)
                            }
                            handleError(retrofitException, data, GET_FREE_RESOURCES_API)
                        }
                    )
            )
        }
    }

    /**
     * Only the last value emitted after 750 ms with no new input gets through, e.g. "m", "ma",
     * "mat" typed within that time produce one "mat"; searchText is set before the trigger is
     * posted so observers see the new text.
     */
    fun setupSearchDebounce() {
        compositeDisposable.add(
            publisher.debounce(750, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    searchText = it
                    searchTriggeredLiveData.postValue(true)
                }, Throwable::printStackTrace)
        )
    }

    /**
     * Co-owners send null as the second argument, others AppHelper.TriState.YES.value, along with
     * the batch code.
     */
    fun fetchTags() {
        tagsLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getTags(
                dataManager.getAuthToken(),
                if (isCoowner) {
                    null
                } else {
                    AppHelper.TriState.YES.value
                },
                batchModel?.batchCode,
                null
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tagsListModel ->
                    mergeTags(tagsListModel.tagsList.list)
                    // Posts the server's list in its own order, while tags now holds the same
                    // objects sorted by id.
                    tagsLiveData.postValue(Resource.success(tagsListModel.tagsList.list))
                }, {
                    val retrofitException = it as? RetrofitException
                    tagsLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                    // An empty bundle is passed, as handleSuccess ignores a null one.
                    handleError(retrofitException, Bundle(), GET_TAGS_API)
                })
        )
    }

    /**
     * Sends createHiddenBody(hidden) for one item through updateProgress, scoped by the batch
     * code.
     */
    fun updateActiveInactive(id: Int, hidden: Boolean) {
        activeInactiveLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.updateProgress(
                dataManager.getAuthToken(), batchModel?.batchCode, id, createHiddenBody(hidden)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        activeInactiveLiveData.postValue(Resource.success(hidden))
                    },
                    { it ->
                        val retrofitException = it as? RetrofitException
                        activeInactiveLiveData.postValue(Resource.error(RetrofitError(retrofitException)))
                        val data = Bundle().apply {
                            putInt(PARAM_VIDEO_ID, id)
                            putBoolean(PARAM_ACTIVE_INACTIVE, hidden)
                        }
                        handleError(retrofitException, data, API_ACTIVE_INACTIVE)
                    }
                )
        )
    }

    /**
     * PARAM_ names are Bundle keys written by the error handlers and read by handleSuccess, and
     * the other names are the action tags it dispatches on; a key or tag changed on one side must
     * be changed on the other.
     */
    companion object {
        const val PARAM_VIDEO_ID = "PARAM_VIDEO_ID"
        const val PARAM_ITEM_POSITION = "PARAM_ITEM_POSITION"
        const val PARAM_RESOURCE_NAME = "PARAM_RESOURCE_NAME"
        const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"
        const val PARAM_IS_VIDEO_RESOURCE = "PARAM_IS_VIDEO_RESOURCE"
        const val PARAM_ACTIVE_INACTIVE = "PARAM_ACTIVE_INACTIVE"
        const val PARAM_PARENT_FOLDER_ID = "PARAM_PARENT_FOLDER_ID"
        const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        const val API_DELETE_FOLDER = "API_DELETE_FOLDER"
        const val API_DELETE_BATCH_RESOURCE_FOLDER = "API_DELETE_BATCH_RESOURCE_FOLDER"
        const val API_ACTIVE_INACTIVE = "API_ACTIVE_INACTIVE"
        const val API_RENAME_FREE_RESOURCE = "API_RENAME_FREE_RESOURCE"
        const val API_RENAME_BATCH_RESOURCE = "API_RENAME_BATCH_RESOURCE"
        const val DELETE_RESOURCES_API = "DELETE_RESOURCES_API"
        const val GET_BATCH_RESOURCES_API_FOR_STUDENT = "GET_BATCH_RESOURCES_API_FOR_STUDENT"
        const val GET_BATCH_RESOURCES_API = "GET_BATCH_RESOURCES_API"
        const val GET_FREE_RESOURCES_API = "GET_FREE_RESOURCES_API"
        const val GET_TAGS_API = "GET_TAGS_API"
    }
}
