/*
 * Builds JSON request bodies from the view model's mutable fields (folder name, parent folder id,
 * batch id or code, tag lists) and sends add, edit and tag-fetch calls through ApiDelegate with
 * RxJava, on the io scheduler and delivered on the ui scheduler. Each call posts loading, then
 * success or error, to its own MutableLiveData, which is exposed read-only by the getters at the
 * end. Bodies are built when the call starts, so callers must set the fields before calling a
 * request method. On a RetrofitException the call hands the SessionViewModel a Bundle of the
 * fields it used and a tag constant. handleSuccess reads that Bundle back into the fields and runs
 * the call named by the tag again.
 */
package app.folder.tags

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.SchedulerProvider
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FolderViewModel @Inject constructor(val dataManager: ApiDelegate, val compositeDisposable: CompositeDisposable,
                                          val schedulerProvider: SchedulerProvider, val baseView: SessionViewModel) : ViewModel(), BaseView {
    /**
     * Registers this object as the BaseView listener of the shared session view model before any
     * request can run.
     */
    init {
        baseView.setListener(this)
    }

    /**
     * Folder being edited, passed to every edit call as the folder id; -1 means none set.
     */
    var editFolderId = -1
    var folderName: String? = null
    var batchCode: String? = null

    var parentId = -1
    /**
     * Parent folder for add bodies; at -1, parentFolderId is left out of the body.
     */
    var folderId = -1
    /**
     * Tag source for edit bodies only when isFreeBatch is false; it is never saved into an error
     * Bundle.
     */
    var allTags = ArrayList<NameId>()
    /**
     * At -1, the batch fields are left out of bodies and addFreeStudyFolder sends an empty batch
     * string.
     */
    var batchId = -1
    /**
     * Only entries whose isSelected is true are sent, and this list is also the one saved in every
     * error Bundle.
     */
    var folderTags = ArrayList<NameId>()
    private val addFolderResult = MutableLiveData<Resource<BaseResponseModel>>()
    private val addFreeVideosResult = MutableLiveData<Resource<BaseResponseModel>>()
    private val loadedResult = MutableLiveData<Resource<BaseResponseModel>>()
    private val editFolderResult = MutableLiveData<Resource<BaseResponseModel>>()
    private val tagsResult = MutableLiveData<Resource<ArrayList<NameId>>>()

    /**
     * Each tag names one replayable request and must match both the handleError call that saves it
     * and the when branch in handleSuccess.
     */
    companion object {
        const val API_ADD_FREE_STUDY_FOLDER = "API_ADD_FREE_STUDY_FOLDER"
        const val API_ADD_FREE_VIDEOS_FOLDER = "API_ADD_FREE_VIDEOS_FOLDER"
        const val API_EDIT_FREE_VIDEOS_FOLDER = "API_EDIT_FREE_VIDEOS_FOLDER"
        const val API_EDIT_BATCH_VIDEOS_FOLDER = "API_EDIT_BATCH_VIDEOS_FOLDER"
        const val API_ADD_BATCH_VIDEOS_FOLDER = "API_ADD_BATCH_VIDEOS_FOLDER"
        const val API_EDIT_FOLDER = "API_EDIT_FOLDER"
        const val Get_Tags_API = "Get_Tags_API"
    }

    /**
     * Example: name "Maths", folderId 7, batchId -1, tag 3 selected and tag 5 not gives
     * {"name":"Maths","parentFolderId":7,"tagsIdColl":[3]}. With no tags selected, tagsIdColl is
     * still sent as an empty array.
     */
    private fun buildAddFolderBody(): JsonObject {
        val body = JsonObject().apply {
            folderName?.let {
                addProperty("name", it)
            }

            if (folderId != -1) {
                addProperty("parentFolderId", folderId)
            }

            if (batchId != -1) {
                addProperty("batchFreeResource", 1)
            }

            val topicsColl = JsonArray()
            folderTags.forEach {
                if (it.isSelected) {
                    topicsColl.add(it.id)
                }
            }

            add("tagsIdColl", topicsColl)
        }

        return body
    }

    /**
     * Unlike the add bodies, name is always added, as a JSON null when folderName is null, and tag
     * ids go under "tags" rather than "tagsIdColl".
     */
    private fun buildBatchEditBody(isFreeBatch: Boolean): JsonObject {
        val body = JsonObject().apply {
            addProperty("name", folderName)

            // Both batch checks share one condition, so batchId and batchFreeResource always
            // appear together or not at all.
            if (batchId != -1) {
                addProperty("batchId", batchId)
            }

            if (batchId != -1) {
                addProperty("batchFreeResource", 1)
            }

            val topicsColl = JsonArray()

            val tags = if (isFreeBatch) folderTags else allTags

            tags.forEach {
                if (it.isSelected) {
                    topicsColl.add(it.id)
                }
            }

            add("tags", topicsColl)
        }

        return body
    }

    /**
     * Carries only name and tags; the folder id and batch code travel as separate call arguments
     * instead of in the body.
     */
    private fun buildTagsBody(isFreeBatch: Boolean): JsonObject {
        val body = JsonObject().apply {
            addProperty("name", folderName)

            val topicsColl = JsonArray()
            val tags = if (isFreeBatch) folderTags else allTags
            tags.forEach {
                if (it.isSelected) {
                    topicsColl.add(it.id)
                }
            }

            add("tags", topicsColl)
        }

        return body
    }

    /**
     * Same shape as buildAddFolderBody but never adds batchFreeResource, even when batchId is set.
     */
    private fun buildFolderBody(): JsonObject {
        val body = JsonObject().apply {
            folderName?.let {
                addProperty("name", it)
            }

            if (folderId != -1) {
                addProperty("parentFolderId", folderId)
            }

            val topicsColl = JsonArray()
            folderTags.forEach {
                if (it.isSelected) {
                    topicsColl.add(it.id)
                }
            }

            add("tagsIdColl", topicsColl)
        }

        return body
    }

    fun fetchTags() {
        tagsResult.value = Resource.loading(null)
        // The request runs on the io scheduler and results are observed on the ui scheduler, so
        // setting LiveData.value in the callbacks happens on that thread.
        compositeDisposable.add(dataManager.getTags(dataManager.authToken, AppHelper.TriState.NO.value, null, null)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    tagsResult.value = Resource.success(it.tagsList.list)
                }, {
                    // A non-Retrofit failure skips handleError and posts an error whose message is
                    // null.
                    val error = (it as? RetrofitException)
                    error?.let { handleError(error, null, Get_Tags_API) }
                    tagsResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    fun addFreeStudyFolder() {
        addFolderResult.value = Resource.loading(null)
        // batchId 42 becomes "42"; -1 becomes an empty string.
        val batch = if (batchId != -1) "$batchId" else ""
        compositeDisposable.add(dataManager.addBatchFolders(dataManager.authToken, batch, buildAddFolderBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    addFolderResult.value = Resource.success(it)
                }, {
                    val error = (it as? RetrofitException)
                    // Snapshot of the fields this call read, so handleSuccess can restore them and
                    // send the same request again.
                    val args = Bundle().apply {
                        putInt("PARAM_FOLDER_ID", folderId)
                        putInt("PARAM_BATCH_ID", batchId)
                        putString("PARAM_FOLDER_NAME", folderName)
                        putParcelableArrayList("PARAM_FOLDER_TAGS", folderTags)
                    }
                    error?.let { handleError(error, args, API_ADD_FREE_STUDY_FOLDER) }
                    addFolderResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    fun addBatchVideosFolder() {
        addFolderResult.value = Resource.loading(null)
        // batchCode is passed as is, including null when it was never set.
        compositeDisposable.add(dataManager.addResources(dataManager.authToken, batchCode, buildFolderBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    addFolderResult.value = Resource.success(it)
                }, {
                    val args = Bundle().apply {
                        putInt("PARAM_FOLDER_ID", folderId)
                        putString("PARAM_BATCH_CODE", batchCode)
                        putString("PARAM_FOLDER_NAME", folderName)
                        putParcelableArrayList("PARAM_FOLDER_TAGS", folderTags)
                    }
                    val error = (it as? RetrofitException)
                    error?.let { handleError(error, args, API_ADD_BATCH_VIDEOS_FOLDER) }
                    addFolderResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    fun addFreeVideosFolder() {
        // Posts to its own LiveData, so observers of getAddFolderResult do not see free-videos
        // adds.
        addFreeVideosResult.value = Resource.loading(null)
        compositeDisposable.add(dataManager.addVideoFolders(dataManager.authToken, buildFolderBody())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    addFreeVideosResult.value = Resource.success(it)
                }, {
                    val args = Bundle().apply {
                        putInt("PARAM_FOLDER_ID", folderId)
                        putString("PARAM_FOLDER_NAME", folderName)
                        putParcelableArrayList("PARAM_FOLDER_TAGS", folderTags)
                    }
                    val error = (it as? RetrofitException)
                    error?.let { handleError(error, args, API_ADD_FREE_VIDEOS_FOLDER) }
                    addFreeVideosResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    fun editBatchVideosFolder(isFreeBatch: Boolean) {
        editFolderResult.value = Resource.loading(null)
        // All three edit methods share editFolderResult, so one observer sees whichever edit
        // finished last.
        compositeDisposable.add(dataManager.updateResource(dataManager.authToken, batchCode, editFolderId, buildTagsBody(isFreeBatch))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    editFolderResult.value = Resource.success(it)
                }, {
                    val args = Bundle().apply {
                        putInt("PARAM_FOLDER_ID", editFolderId)
                        putString("PARAM_BATCH_CODE", batchCode)
                        putString("PARAM_FOLDER_NAME", folderName)
                        putParcelableArrayList("PARAM_FOLDER_TAGS", folderTags)
                        // Saved so a replay picks the same tag source, folderTags or allTags, as
                        // the first call.
                        putBoolean("PARAM_IS_FREE_BATCH", isFreeBatch)
                    }
                    val error = (it as? RetrofitException)
                    error?.let { handleError(error, args, API_EDIT_BATCH_VIDEOS_FOLDER) }
                    editFolderResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    fun editFolder(isFreeBatch: Boolean) {
        editFolderResult.value = Resource.loading(null)
        compositeDisposable.add(dataManager.updateFolder(dataManager.authToken, editFolderId, buildBatchEditBody(isFreeBatch))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    editFolderResult.value = Resource.success(it)
                }, {
                    val args = Bundle().apply {
                        putInt("PARAM_FOLDER_ID", editFolderId)
                        putString("PARAM_FOLDER_NAME", folderName)
                        putParcelableArrayList("PARAM_FOLDER_TAGS", folderTags)
                        // This edit saves batchId because buildBatchEditBody reads it, while the
                        // other edits rely on batchCode or nothing.
                        putInt("PARAM_BATCH_ID", batchId)
                        putBoolean("PARAM_IS_FREE_BATCH", isFreeBatch)
                    }
                    val error = (it as? RetrofitException)
                    error?.let { handleError(error, args, API_EDIT_FOLDER) }
                    editFolderResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    fun editFreeVideosFolder(isFreeBatch: Boolean) {
        editFolderResult.value = Resource.loading(null)
        compositeDisposable.add(dataManager.updateVideoFolder(dataManager.authToken, editFolderId, buildTagsBody(isFreeBatch))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    editFolderResult.value = Resource.success(it)
                }, {
                    val args = Bundle().apply {
                        putInt("PARAM_FOLDER_ID", editFolderId)
                        putString("PARAM_FOLDER_NAME", folderName)
                        putParcelableArrayList("PARAM_FOLDER_TAGS", folderTags)
                        putBoolean("PARAM_IS_FREE_BATCH", isFreeBatch)
                    }

                    val error = (it as? RetrofitException)
                    error?.let { handleError(error, args, API_EDIT_FREE_VIDEOS_FOLDER) }
                    editFolderResult.value = Resource.error(Error(error?.getErrorMessage()))
                })
        )
    }

    // Restores the saved request state and re-runs the call named by the tag
    override fun handleSuccess(arguments: Bundle?, tag: String?) {
        // Every replay field is overwritten from the bundle, even when the matching key was never
        // saved. A bundle without PARAM_BATCH_ID (a free-videos add, a batch-videos edit) sets
        // batchId to the -1 sentinel, as for no batch.
        editFolderId = arguments?.getInt("PARAM_FOLDER_ID") ?: -1
        // Null when the key is absent, which sends a null name in the edit bodies.
        folderName = arguments?.getString("PARAM_FOLDER_NAME")
        // The bundle holds folderTags but not allTags; an edit replayed with isFreeBatch false
        // sends the allTags this view model still holds.
        folderTags = arguments?.getParcelableArrayList("PARAM_FOLDER_TAGS") ?: ArrayList()
        // This read passes -1 as the default because Bundle.getInt without one gives 0 for a
        // missing key.
        batchId = arguments?.getInt("PARAM_BATCH_ID", -1) ?: -1
        // Only the batch-videos add and edit save this key; for other tags it becomes null.
        batchCode = arguments?.getString("PARAM_BATCH_CODE")
        // Edits replay with the isFreeBatch flag the first call used, saved in the bundle.
        val isFreeBatch = arguments?.getBoolean("PARAM_IS_FREE_BATCH") ?: true
        // An unknown or null tag replays nothing, though the fields above have already been
        // overwritten.
        when (tag) {
            API_EDIT_BATCH_VIDEOS_FOLDER -> editBatchVideosFolder(isFreeBatch)
            API_EDIT_FREE_VIDEOS_FOLDER -> editFreeVideosFolder(isFreeBatch)
            API_ADD_FREE_STUDY_FOLDER -> addFreeStudyFolder()
            API_EDIT_FOLDER -> editFolder(isFreeBatch)
            API_ADD_BATCH_VIDEOS_FOLDER -> addBatchVideosFolder()
            API_ADD_FREE_VIDEOS_FOLDER -> addFreeVideosFolder()
            Get_Tags_API -> fetchTags()
            else -> {
            }
        }
    }

    /**
     * Passes the error, the saved Bundle and the tag to the session view model; the Bundle and tag
     * are the inputs handleSuccess reads.
     */
    override fun handleError(err: RetrofitException?, arguments: Bundle?, tag: String?) {
        baseView.handleError(err, arguments, tag)
    }

    /**
     * Joins the names of selected folderTags with commas and no spaces: A selected, B not, C
     * selected gives "A,C". With nothing selected, the result is an empty string.
     */
    fun getTagsText(): String {
        val stringBuilder = StringBuilder()
        folderTags.forEach {
            if (it.isSelected) {
                if (stringBuilder.isEmpty()) {
                    stringBuilder.append(it.name)
                } else {
                    stringBuilder.append(",")
                    stringBuilder.append(it.name)
                }
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Each getter returns its MutableLiveData typed as LiveData, so observers can read results but
     * not post them.
     */
    fun getAddFolderResult(): LiveData<Resource<BaseResponseModel>> = addFolderResult

    fun getAddFreeVideosResult(): LiveData<Resource<BaseResponseModel>> = addFreeVideosResult

    fun getLoadedResult(): LiveData<Resource<BaseResponseModel>> = loadedResult

    fun getEditFolderResult(): LiveData<Resource<BaseResponseModel>> = editFolderResult

    fun getTagsResult(): LiveData<Resource<ArrayList<NameId>>> = tagsResult
}
