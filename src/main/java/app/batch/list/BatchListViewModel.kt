/*
 * Offers the batch listing and a folder-content check to observers as LiveData of Resource states,
 * using 30-per-page offset paging. fetchBatches posts loading and sends the request on the io
 * scheduler. The result becomes either a success holding the batches with the request's toClear
 * flag, or an error. A failed listing stores all four request arguments, so handleSuccess under
 * TAG can repeat exactly that request. checkFolderContent posts loading and then whether the
 * requested folder listing holds any folders or attachments.
 */
package app.batch.list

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
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.batchV2.BatchesListingModel
import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchListViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView by base {

    companion object {
        const val TAG = "Batch_List_API"
    }

    private var offset = 0
    var hasMore = false
        private set
    private var loading = false

    /**
     * The Boolean in the pair is the request's toClear, so an observer can tell a fresh list from
     * an appended page.
     */
    private val batchesLiveData: MutableLiveData<Resource<Pair<TotalBatchesNew, Boolean>>> = MutableLiveData()
    private val folderLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    init {
        // The BaseView members are delegated to base, which is given this instance here.
        base.setListener(this)
    }

    private fun onFolderError(e: Throwable) {
        // A failure is reported as success(false), the same as an empty folder, so folderLiveData
        // never carries an error state.
        folderLiveData.postValue(Resource.success(false))
    }

    private fun onFolderResponse(It: MultilevelFolderResponse) {
        val foldersCount = It.multilevelFolder.foldersCount
        val attachmentsCount = It.multilevelFolder.attachmentsCount
        // True when either count is above zero. For example, 0 folders and 2 attachments gives
        // true, while 0 and 0 gives false.
        folderLiveData.postValue(Resource.success(foldersCount > 0 || attachmentsCount > 0))
    }

    private fun onBatchesError(sortType: String?, toClear: Boolean, search: String?, sectionInt: Int, e: Throwable) {
        loading = false
        batchesLiveData.postValue(Resource.error(null))
        // A failed non-clearing fetch has not moved offset, so replaying these arguments asks for
        // the same page again.
        val props = Bundle().apply {
            putString("Sort_Type", sortType)
            putBoolean("To_Clear", toClear)
            putString("Search", search)
            putInt("Parameter_i", sectionInt)
        }
        handleError(e as? RetrofitException, props, TAG)
    }

    private fun onBatchesResponse(toClear: Boolean, It: BatchesListingModel) {
        val totalBatches = It.totalBatches
        // a full page of 30 means there may be more to load
        if (totalBatches != null && totalBatches.batchList != null) {
            // A full page of 30 moves offset from 0 to 30 and sets hasMore to true. A shorter page
            // sets hasMore to false and keeps offset. A null list changes neither.
            if (totalBatches.batchList.size < 30) hasMore =
                false else {
                hasMore = true
                offset += 30
            }
        }
        loading = false
        if (totalBatches != null) {
            batchesLiveData.postValue(Resource.success(Pair(totalBatches, toClear)))
        } else {
            // A response without totalBatches becomes an error with a generic message, so
            // observers never get a success without data.
            batchesLiveData.postValue(Resource.error(Error(ValmeraApplication.instance.getString(R.string.error_occurred))))
        }
    }

    fun resetPagination() {
        offset = 0
        hasMore = true
    }

    fun checkFolderContent() {
        folderLiveData.postValue(Resource.loading())
        compositeDisposable.add(
            dataManager.getFolderMultilevel(
                dataManager.getAuthToken(), 0,
                buildBatchParams(
                    0, 0, null, null, AppHelper.SortField.CREATED_AT.value,
                    30, 0
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        onFolderResponse(it)
                    },
                    {
                        onFolderError(it)
                    }
                ))
    }

    /**
     * Gson's addProperty stores a null argument as JSON null, so all seven keys are always
     * present. refCode is written under the key search.
     */
    fun buildBatchParams(
        batchFreeResource: Int?,
        batchId: Int?,
        tags: String?,
        refCode: String?,
        sortBy: String?,
        limit: Int?,
        offset: Int?
    ): JsonObject {
        val params = JsonObject()
        params.addProperty("batchFreeResource", batchFreeResource)
        params.addProperty("batchId", batchId)
        params.addProperty("tags", tags)
        params.addProperty("search", refCode)
        params.addProperty("sortBy", sortBy)
        params.addProperty("limit", limit)
        params.addProperty("offset", offset)
        return params
    }

    val isLoading: Boolean
        get() = loading

    fun getFolderLiveData(): LiveData<Resource<Boolean>> = folderLiveData

    fun fetchBatches(toClear: Boolean, search: String?, sortType: String?, sectionInt: Int) {
        batchesLiveData.postValue(Resource.loading())
        // Returns without a request when isGuestUser() is true, and loading is not set.
        if (isGuestUser()) return
        // The reset runs before the request is built, so a clearing fetch always asks for offset
        // 0.
        if (toClear) {
            resetPagination()
        }
        loading = true
        compositeDisposable.add(dataManager.getBatchesListing(
            dataManager.getAuthToken(),
            30, offset, search, sortType, null, sectionInt
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    onBatchesResponse(toClear, it)
                }, {
                    onBatchesError(sortType, toClear, search, sectionInt, it)
                })
        )
    }

    fun getBatchesLiveData(): LiveData<Resource<Pair<TotalBatchesNew, Boolean>>> = batchesLiveData

    override fun handleSuccess(bundle: Bundle?, methodTag: String?) {
        when (methodTag) {
            TAG -> {
                bundle?.let {
                    fetchBatches(
                        it.getBoolean("To_Clear"),
                        it.getString("Search"),
                        it.getString("Sort_Type"),
                        it.getInt("Parameter_i", 0)
                    )
                }
            }
        }
    }
}
