package app.studymaterial.viewmodel

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.AppHelper
import app.util.SchedulerProvider
import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse
import co.valmera.app.data.model.freeresources.TagsListModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.resources.ResourceRenameModel
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rebus.permissionutils.PermissionEnum

class StudyMaterialViewModel @Inject constructor(
    val dataManager: ApiDelegate, private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider, private val base: SessionViewModel
) : ViewModel(), BaseView {

    /**
     * Constructing request params for the study material API
     */
    companion object {
        /**
         * Number of items fetched per page of a folder
         */
        const val PAGE_SIZE = 20

        /**
         * Bundle key for the folder id
         */
        const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"

        /**
         * Bundle key for whether the list is to be cleared
         */
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"

        /**
         * Bundle key for the tags
         */
        const val PARAM_TAGS = "PARAM_TAGS"

        /**
         * Bundle key for the search text
         */
        const val PARAM_SEARCH = "PARAM_SEARCH"

        /**
         * Bundle key for the sort order
         */
        const val PARAM_SORT_BY = "PARAM_SORT_BY"

        /**
         * Bundle key for the updated name
         */
        const val PARAM_UPDATED_NAME = "PARAM_UPDATED_NAME"

        /**
         * Bundle key for the item position
         */
        const val PARAM_ITEM_POSITION = "PARAM_ITEM_POSITION"

        /**
         * Bundle key for the video id
         */
        const val PARAM_VIDEO_ID = "PARAM_VIDEO_ID"

        /**
         * Bundle key for the batch code
         */
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"

        /**
         * Bundle key for whether the study material url is edited
         */
        const val PARAM_IS_EDIT = "PARAM_IS_EDIT"

        /**
         * Bundle key for the study material url
         */
        const val PARAM_STUDY_MATERIAL_URL = "PARAM_STUDY_MATERIAL_URL"

        /**
         * Bundle key for the attachments
         */
        const val PARAM_ATTACHMENT = "PARAM_ATTACHMENT"

        /**
         * Builds an array of attachments to be sent over to the server as API request
         */
        fun buildAttachmentsBody(
            folderId: Int, attachmentArray: ArrayList<Attachment>, batchId: Int, freeResourceType: Int
        ): JsonObject {
            val requestParams = JsonObject()
            requestParams.addProperty("folderId", folderId)
            // Only batch free resources (type 1) carry the batch id and the batchFreeResource
            // flag. Other types send just the folder id.
            if (freeResourceType == 1) {
                requestParams.addProperty("batchId", batchId)
                requestParams.addProperty("batchFreeResource", 1)
            }

            val attachments = JsonArray()
            // An empty list still sends an empty array under the chosen key.
            attachmentArray.forEach { item ->
                val attachmentObj = JsonObject()
                attachmentObj.addProperty("fileName", item.fileName)
                attachmentObj.addProperty("format", item.format)
                attachmentObj.addProperty("public_id", item.public_id)
                attachmentObj.addProperty("url", item.url)
                attachments.add(attachmentObj)
            }

            // The array key must match the endpoint chosen in addAttachments. Type 1 goes to
            // postDocuments as "documents", and everything else goes to addAttachment as
            // "attachments".
            if (freeResourceType == 1) {
                requestParams.add("documents", attachments)
            } else {
                requestParams.add("attachments", attachments)
            }

            return requestParams
        }

        /**
         * Builds the body with the id of the document to be deleted
         */
        fun buildDocumentIdBody(
            folderId: Int, attachment: Attachment, freeResourceType: Int, batchId: Int
        ): JsonObject {
            val requestParams = JsonObject()
            requestParams.addProperty("folderId", folderId)
            // This mirrors buildAttachmentsBody, because deleteDocuments is used only for type 1
            // and needs the batch fields.
            if (freeResourceType == 1) {
                requestParams.addProperty("batchId", batchId)
                requestParams.addProperty("batchFreeResource", 1)
            }

            val attachments = JsonArray()
            attachments.add(attachment.getId())
            requestParams.add("documentsIdColl", attachments)
            return requestParams
        }

        /**
         * Builds an array of folder IDs to be sent over to the server as API request
         */
        fun buildFolderIdsBody(folderId: Int, batchId: Int, freeResourceType: Int): JsonObject {
            val requestParams = JsonObject()

            // A batchId of 0 is left out of the body, while a nonzero batch id is sent whatever
            // the resource type.
            if (batchId != 0) {
                requestParams.addProperty("batchId", batchId)
            }

            if (freeResourceType == 1) {
                requestParams.addProperty("batchFreeResource", 1)
            }

            val folderIds = JsonArray()
            folderIds.add(folderId)
            requestParams.add("folderIdColl", folderIds)
            return requestParams
        }

        /**
         * Builds an array of attachment IDs to be sent over to the server as API request
         */
        fun buildAttachmentIdBody(folderId: Int, attachment: Attachment): JsonObject {
            val requestParams = JsonObject()
            requestParams.addProperty("folderId", folderId)

            val attachments = JsonArray()
            attachments.add(attachment.getId())
            requestParams.add("attachmentsIdColl", attachments)
            return requestParams
        }

        /**
         * Builds the body for API request
         */
        fun buildFoldersQueryBody(
            freeResourceType: Int, batchId: Int, tags: String, search: String, sortBy: String,
            limit: Int, offset: Int
        ): JsonObject {
            val requestParams = JsonObject()
            // Unlike the other builders, this one always sends batchFreeResource and batchId as
            // raw values, even when they are 0.
            requestParams.addProperty("batchFreeResource", freeResourceType)
            requestParams.addProperty("batchId", batchId)
            requestParams.addProperty("tags", tags)
            requestParams.addProperty("search", search)
            requestParams.addProperty("sortBy", sortBy)
            requestParams.addProperty("limit", limit)
            requestParams.addProperty("offset", offset)
            return requestParams
        }

        /**
         * Builds the body for API request
         */
        fun buildStudyMaterialUrlBody(studyMaterialUrl: String): JsonObject {
            val requestParams = JsonObject()

            // An empty url is sent as an empty string, so the key is always present in the body.
            requestParams.addProperty("batchStudyMaterialUrl", if (TextUtils.isEmpty(studyMaterialUrl)) "" else studyMaterialUrl)

            return requestParams
        }
    }

    /**
     * This is the number of items already fetched for the current folder. It goes up by PAGE_SIZE
     * only after a full page, and resetPagination sets it back to 0.
     */
    var offset: Int = 0

    /**
     * Whether the folder is a batch free resource (1) or not
     */
    var freeResourceType: Int = 0

    /**
     * Batch Id of the batch to which the current folder belongs
     */
    var batchId: Int = 0

    var folderId: Int = 0
    @set:JvmName("setLoadingFlag")
    var isLoading: Boolean = false
    var hasMore: Boolean = false

    /**
     * Result of the folders fetch
     */
    private val _foldersResult: MutableLiveData<Resource<Pair<MultilevelFolderResponse.MultilevelFolder?,
            Boolean>>> = MutableLiveData()
    val foldersResult: LiveData<Resource<Pair<MultilevelFolderResponse.MultilevelFolder?, Boolean>>>
        get() = _foldersResult

    /**
     * Result of posting the study material url
     */
    private val _studyMaterialUrlResult: MutableLiveData<Resource<Pair<String, Boolean>>> = MutableLiveData()
    val studyMaterialUrlResult: LiveData<Resource<Pair<String, Boolean>>>
        get() = _studyMaterialUrlResult

    /**
     * Result of adding attachments
     */
    private val _attachmentAddResult: MutableLiveData<Resource<BaseResponseModel?>> = MutableLiveData()
    val attachmentAddResult: LiveData<Resource<BaseResponseModel?>>
        get() = _attachmentAddResult

    /**
     * Result of deleting an attachment
     */
    private val _attachmentDeleteResult: MutableLiveData<Resource<BaseResponseModel?>> = MutableLiveData()
    val attachmentDeleteResult: LiveData<Resource<BaseResponseModel?>>
        get() = _attachmentDeleteResult

    /**
     * Result of deleting a folder
     */
    private val _folderDeleteResult: MutableLiveData<Resource<BaseResponseModel?>> = MutableLiveData()
    val folderDeleteResult: LiveData<Resource<BaseResponseModel?>>
        get() = _folderDeleteResult

    /**
     * Result of the tags fetch
     */
    private val _tagsResult: MutableLiveData<Resource<TagsListModel.TagsList>> = MutableLiveData()
    val tagsResult: LiveData<Resource<TagsListModel.TagsList>>
        get() = _tagsResult

    /**
     * Result of renaming an attachment
     */
    private val _renameResult: MutableLiveData<Resource<ResourceRenameModel?>> = MutableLiveData()
    val renameResult: LiveData<Resource<ResourceRenameModel?>>
        get() = _renameResult

    /**
     * view model initialisation code
     */
    init {
        // Registers this view model with the base view model
        base.setListener(this)
        // Starts as true so the first fetch is allowed before any page has been seen.
        hasMore = true
    }

    /**
     * Checks whether the current user has the permission to create or edit study material in the batch
     */
    fun canEditStudyMaterial(batch: BatchList?, coOwnerSettings: BatchCoownerSettings?): Boolean {
        // With no batch, -1 is used as the owner id, so the user only counts as owner when
        // getUserId also returns -1.
        val isOwner = isOwner(batch?.ownerId ?: -1)

        if (isOwner) {
            return true
        } else if (isTutorUser()) {
            // Only an exact match with TriState.YES grants access. A null setting or any other
            // value denies it.
            if (coOwnerSettings?.studyMaterialPermission == AppHelper.TriState.YES.value) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the user model of the base view model
     */
    override fun getUserModel(): UserBaseModel = base.getUserModel()

    /**
     * Delegates to the base view model
     */
    override fun isLoggedIn(): Boolean = base.isLoggedIn()

    /**
     * Checks whether the user has the permissions provided
     */
    override fun getPermissionArrayFor(vararg permissions: String): Array<PermissionEnum> =
        base.getPermissionArrayFor(*permissions)

    /**
     * Delegates to the base view model
     */
    override fun isParentUser(): Boolean = base.isParentUser()

    /**
     * Delegates to the base view model
     */
    override fun isTutorUser(): Boolean = base.isTutorUser()

    /**
     * Calls and does operation according to API call fail
     */
    override fun handleError(e: RetrofitException?, arg: Bundle?, apiKey: String?) {
        base.handleError(e, arg, apiKey)
    }

    /**
     * Get status for permission whether it is granted
     */
    override fun isGuestUser(): Boolean = base.isGuestUser()

    /**
     * Retries API that was called
     */
    override fun handleSuccess(arg: Bundle?, apiKey: String?) {
        // This is the retry entry point. Each key here must match the apiKey passed to handleError
        // by the matching on*Error method, and the bundle keys must match what that method stores.
        if (apiKey.isNullOrEmpty()) {
            return
        }

        when (apiKey) {
            "API_GET_FOLDERS" -> if (arg != null) {
                // A missing PARAM_TO_CLEAR defaults to true, so a retry without it reloads from
                // the first page.
                fetchFolders(
                    arg.getBoolean(PARAM_TO_CLEAR, true),
                    arg.getString(PARAM_TAGS, ""),
                    arg.getString(PARAM_SEARCH, ""), arg.getString(PARAM_SORT_BY, "")
                )
            }

            "API_DELETE_FOLDER" -> if (arg != null) {
                // A missing PARAM_FOLDER_ID reads as 0 from the Bundle.
                deleteFolder(arg.getInt(PARAM_FOLDER_ID))
            }

            "API_ADD_ATTACHMENT" -> addAttachments(
                arg?.getParcelableArrayList(PARAM_ATTACHMENT) ?: arrayListOf()
            )

            "API_DELETE_ATTACHMENT" -> if (arg != null && arg.containsKey(PARAM_ATTACHMENT) &&
                arg.getParcelable<Parcelable?>(PARAM_ATTACHMENT) != null
            ) {
                // The !! cannot fail here, because the condition above has already checked that
                // the parcelable is present and non-null.
                deleteAttachment(arg.getParcelable<Parcelable>(PARAM_ATTACHMENT)!! as Attachment)
            }

            "Get_Tags_API" -> fetchTags(arg?.getString(PARAM_BATCH_CODE) ?: "")

            "Post_Study_Material_API" -> if (arg != null) {
                postStudyMaterial(
                    arg.getString(PARAM_BATCH_CODE, ""),
                    arg.getString(PARAM_STUDY_MATERIAL_URL, "") ?: "",
                    arg.getBoolean(PARAM_IS_EDIT, false)
                )
            }

            "API_RENAME_STUDY_MATERIAL_ATTACHMENT" -> if (arg != null) {
                // The !! throws if PARAM_UPDATED_NAME is absent from a non-null bundle.
                renameAttachment(
                    arg.getInt(PARAM_VIDEO_ID), arg.getString(PARAM_UPDATED_NAME)!!,
                    arg.getInt(PARAM_ITEM_POSITION)
                )
            }
        }
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onTagsError(batchCode: String, e: Throwable) {
        // Errors that are not RetrofitException become null here and are still reported as errors.
        val retrofitException = e as? RetrofitException
        _tagsResult.setValue(Resource.error(RetrofitError(retrofitException)))

        // The batch code is saved so handleSuccess can repeat the same tags request.
        val bundle = Bundle()
        bundle.putString(PARAM_BATCH_CODE, batchCode)
        handleError(retrofitException, bundle, "Get_Tags_API")
    }

    /**
     * Handle API response for this API
     */
    private fun onStudyMaterialSuccess(
        studyMaterialUrl: String, isEdit: Boolean, response: BaseResponseModel?
    ) {
        _studyMaterialUrlResult.setValue(Resource.success(Pair(studyMaterialUrl, isEdit)))
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onStudyMaterialError(
        batchCode: String?, studyMaterialUrl: String, isEdit: Boolean, e: Throwable
    ) {
        val retrofitException = e as? RetrofitException
        _studyMaterialUrlResult.setValue(Resource.error(RetrofitError(retrofitException)))

        // The url and the edit flag are kept so a retry posts the same value and reports the same
        // isEdit.
        val bundle = Bundle()
        bundle.putString(PARAM_BATCH_CODE, batchCode)
        bundle.putString(PARAM_STUDY_MATERIAL_URL, studyMaterialUrl)
        bundle.putBoolean(PARAM_IS_EDIT, isEdit)
        handleError(retrofitException, bundle, "Post_Study_Material_API")
    }

    /**
     * Handle API response for this API
     */
    private fun onRenameSuccess(updatedName: String, itemPosition: Int, response: BaseResponseModel) {
        // The server message is returned with the new name and the list position, so the view can
        // update that one row.
        _renameResult.setValue(Resource.success(ResourceRenameModel(updatedName, response.message, itemPosition)))
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onRenameError(videoId: Int, itemPosition: Int, updatedName: String, e: Throwable) {
        val bundle = Bundle()
        bundle.putInt(PARAM_VIDEO_ID, videoId)
        bundle.putInt(PARAM_ITEM_POSITION, itemPosition)
        bundle.putString(PARAM_UPDATED_NAME, updatedName)
        val retrofitException = e as? RetrofitException
        _renameResult.setValue(Resource.error(RetrofitError(retrofitException)))
        handleError(retrofitException, bundle, "API_RENAME_STUDY_MATERIAL_ATTACHMENT")
    }

    /**
     * Handle API response for this API
     */
    private fun onAddAttachmentSuccess(response: BaseResponseModel?) {
        // The response body is dropped. Observers only learn that the call finished.
        _attachmentAddResult.setValue(Resource.success(null))
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onAddAttachmentError(attachment: ArrayList<Attachment>, e: Throwable) {
        val retrofitException = e as? RetrofitException
        _attachmentAddResult.setValue(Resource.error(RetrofitError(retrofitException)))

        val bundle = Bundle()
        // The whole list is kept, so a retry re-sends every attachment in this batch and not only
        // the ones that failed.
        bundle.putParcelableArrayList(PARAM_ATTACHMENT, attachment)
        handleError(retrofitException, bundle, "API_ADD_ATTACHMENT")
    }

    /**
     * Handle API response for this API
     */
    private fun onDeleteAttachmentSuccess(response: BaseResponseModel?) {
        _attachmentDeleteResult.setValue(Resource.success(null))
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onDeleteAttachmentError(attachment: Attachment, e: Throwable) {
        val retrofitException = e as? RetrofitException
        _attachmentDeleteResult.setValue(Resource.error(RetrofitError(retrofitException)))

        val bundle = Bundle()
        // The single attachment is stored as a parcelable, which the API_DELETE_ATTACHMENT branch
        // reads back and casts.
        bundle.putParcelable(PARAM_ATTACHMENT, attachment)
        handleError(retrofitException, bundle, "API_DELETE_ATTACHMENT")
    }

    /**
     * Handle API response for this API
     */
    private fun onDeleteFolderSuccess(response: BaseResponseModel?) {
        _folderDeleteResult.setValue(Resource.success(null))
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onDeleteFolderError(folderId: Int, e: Throwable) {
        val retrofitException = e as? RetrofitException
        _folderDeleteResult.setValue(Resource.error(RetrofitError(retrofitException)))

        val bundle = Bundle()
        bundle.putInt(PARAM_FOLDER_ID, folderId)
        handleError(retrofitException, bundle, "API_DELETE_FOLDER")
    }

    /**
     * Handle API response arguments for this API
     */
    private fun onFoldersSuccess(clearList: Boolean, getFoldersModel: MultilevelFolderResponse) {
        // Marks loading as finished
        isLoading = false

        // Folders and attachments are counted together against one page limit. A missing folder or
        // list counts as 0.
        val foldersCount = getFoldersModel.getMultilevelFolder()?.getFolders()?.size ?: 0
        val attachmentCount = getFoldersModel.getMultilevelFolder()?.getAttachments()?.size ?: 0
        // A full page means there may be more to fetch. With 12 folders and 8 attachments (20 =
        // PAGE_SIZE), hasMore stays true and offset moves from 0 to 20. A short page, such as 15
        // items, sets hasMore to false and leaves offset where it was.
        if (foldersCount + attachmentCount >= PAGE_SIZE) {
            hasMore = true
            offset += PAGE_SIZE
        } else {
            hasMore = false
        }

        // The flag tells the observer whether to replace the list or append to it. The folder can
        // be null when the response has none.
        _foldersResult.setValue(Resource.success(Pair(
            getFoldersModel.getMultilevelFolder(), clearList
        )))
    }

    /**
     * Handle API error arguments for this API
     */
    private fun onFoldersError(
        clearList: Boolean, tags: String?, search: String?, sortBy: String?, e: Throwable
    ) {
        // Marks loading as finished
        isLoading = false
        val retrofitException = e as? RetrofitException
        _foldersResult.setValue(Resource.error(RetrofitError(retrofitException)))

        //Setting up the bundle for handling the error
        val bundle = Bundle()
        // The original arguments are stored, nulls included, so a retry repeats the same query.
        // Null strings come back as "" through the getString defaults.
        bundle.putBoolean(PARAM_TO_CLEAR, clearList)
        bundle.putString(PARAM_TAGS, tags)
        bundle.putString(PARAM_SEARCH, search)
        bundle.putString(PARAM_SORT_BY, sortBy)

        handleError(retrofitException, bundle, "API_GET_FOLDERS")
    }

    /**
     * Called when API call to get the tags is a success
     */
    private fun onTagsSuccess(tagsListModel: TagsListModel) {
        _tagsResult.setValue(Resource.success(tagsListModel.tagsList))
    }

    /**
     * @return [Boolean] Checks whether the current user is the owner of this specific batch
     */
    fun isOwner(ownerId: Int): Boolean = (ownerId == dataManager.getUserId())

    /**
     * Resets the [hasMore] and [offset] values before fetching the list again
     */
    fun resetPagination() {
        // offset and hasMore are reset together. Resetting only one would either skip items or
        // block further loading.
        offset = 0
        hasMore = true
    }

    /**
     * Deletes the provided folder from the server
     */
    fun deleteFolder(folderId: Int) {
        _folderDeleteResult.setValue(Resource.loading())

        // Subscriptions are added to compositeDisposable, which is constructor-injected and
        // shared. The network call runs on the io scheduler and results are posted on the ui
        // scheduler.
        compositeDisposable.add(dataManager.deleteFolders(
            dataManager.getAuthToken(),
            buildFolderIdsBody(folderId, batchId, freeResourceType)
        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
            onDeleteFolderSuccess(response)
        }, { onDeleteFolderError(folderId, it) }))
    }

    /**
     * Posts the provided study material url to the server
     */
    fun postStudyMaterial(batchCode: String?, studyMaterialUrl: String, isEdit: Boolean) {
        // A loading state is posted before every request, so observers always see loading and then
        // either success or error.
        _studyMaterialUrlResult.setValue(Resource.loading())

        compositeDisposable.add(dataManager.addBatchStudyMaterial(
            dataManager.getAuthToken(), batchCode,
            buildStudyMaterialUrlBody(studyMaterialUrl)
        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
            onStudyMaterialSuccess(studyMaterialUrl, isEdit, response)
        }, {
            onStudyMaterialError(batchCode, studyMaterialUrl, isEdit, it) }))
    }

    /**
     * Renames the provided attachment on the server
     */
    fun renameAttachment(videoId: Int, updatedName: String, itemPosition: Int) {
        _renameResult.setValue(Resource.loading())

        compositeDisposable.add(dataManager.renameStudyMaterialAttachment(
            dataManager.getAuthToken(), videoId, buildRenameRequest(updatedName)
        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
            onRenameSuccess(updatedName, itemPosition, response) }, { onRenameError(videoId, itemPosition,
            updatedName, it) }))
    }

    /**
     * Adds the provided list of attachments into this current folder
     */
    fun addAttachments(attachment: ArrayList<Attachment>) {
        _attachmentAddResult.setValue(Resource.loading())

        // The endpoint and the body key both depend on freeResourceType. Type 1 uses
        // postDocuments, and all other values use addAttachment.
        compositeDisposable.add(
            (if (freeResourceType == 1) dataManager.postDocuments(
                dataManager.getAuthToken(),
                buildAttachmentsBody(folderId, attachment, batchId, freeResourceType)
            ) else dataManager.addAttachment(
                dataManager.getAuthToken(),
                buildAttachmentsBody(folderId, attachment, batchId, freeResourceType)
            )).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({ response ->
                onAddAttachmentSuccess(response)
            }, { onAddAttachmentError(attachment, it) })
        )
    }

    /**
     * Deletes the provided attachment from the server
     */
    fun deleteAttachment(attachment: Attachment) {
        _attachmentDeleteResult.setValue(Resource.loading())

        // The delete endpoint and body follow the same type 1 split as adding. Document deletes
        // carry batch fields, while attachment deletes carry only folder and attachment ids.
        val observable = if (freeResourceType == 1)
            dataManager.deleteDocuments(
                dataManager.getAuthToken(),
                buildDocumentIdBody(folderId, attachment, freeResourceType, batchId)
            )
        else
            dataManager.deleteAttachments(
                dataManager.getAuthToken(),
                buildAttachmentIdBody(folderId, attachment)
            )

        compositeDisposable.add(
            observable.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onDeleteAttachmentSuccess(response)
                }, { onDeleteAttachmentError(attachment, it) })
        )
    }

    /**
     * Builds the request body for renaming an attachment
     */
    fun buildRenameRequest(name: String?): JsonObject {
        val requestParams = JsonObject()
        requestParams.addProperty("name", name)
        // The batch fields are added only when isYes holds for freeResourceType. Otherwise the
        // body holds just the name.
        if (freeResourceType.isYes()) {
            requestParams.addProperty("batchFreeResource", 1)
            requestParams.addProperty("batchId", batchId)
        }
        return requestParams
    }

    /**
     * Fetches a page of the folders and attachments of the current folder
     */
    fun fetchFolders(clearList: Boolean, tags: String?, search: String?, sortBy: String?) {
        _foldersResult.setValue(Resource.loading())

        //Check for to clear the list and reset the pagination
        if (clearList) {
            // This must run before the query body is built, so a cleared list asks for offset 0
            // instead of the offset left by the previous page.
            resetPagination()
        }

        // Both onFoldersSuccess and onFoldersError set this back to false, so it stays true only
        // while a request is in flight.
        isLoading = true
        // offset is read here, when the request is built. onFoldersSuccess changes it only after
        // the response arrives.
        compositeDisposable.add(dataManager.getFolderMultilevel(
            dataManager.getAuthToken(), folderId,
            buildFoldersQueryBody(freeResourceType, batchId, tags ?: "", search ?: "",
                sortBy ?: "", PAGE_SIZE, offset)
        ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
            onFoldersSuccess(clearList, it) }, { onFoldersError(clearList, tags, search, sortBy, it) }))
    }

    /**
     * Fetches the list of tags, for the given batch when a batch code is provided
     */
    fun fetchTags(batchCode: String) {
        _tagsResult.setValue(Resource.loading())

        compositeDisposable.add(
            dataManager.getTags(
                dataManager.getAuthToken(), AppHelper.TriState.YES.value, if (batchCode.isNotEmpty()) batchCode else null,
                if (batchCode.isNotEmpty()) 1 else 0
            ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe({ tagsListModel -> onTagsSuccess(tagsListModel) },
                    { onTagsError(batchCode, it) })
        )
    }
}
