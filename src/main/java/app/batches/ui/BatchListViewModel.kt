/*
 * Loads the batch list one page at a time and sends a request to join a batch by code, publishing
 * loading, success and error states through two LiveData streams. fetchBatches requests the page
 * at the shared offset, and onBatchesFetched moves that offset forward and sets hasMore, which the
 * UI reads through isLoading and isHasMore before asking for more. Failures are passed to the
 * session view model with a caller tag, and handleSuccess uses that tag to repeat the call.
 * Requests run on the io scheduler, results arrive on the ui scheduler, and every subscription is
 * added to the injected composite disposable.
 */
package app.batches.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.network.api.ApiDelegate
import app.ui.base.BaseView
import app.ui.base.Resource
import app.ui.base.RetrofitError
import app.ui.base.SessionViewModel
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batchV2.BatchesListingModel
import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew
import co.valmera.app.data.network.retrofit.RetrofitException
import javax.inject.Inject

class BatchListViewModel @Inject constructor(
    private val dataManager: ApiDelegate,
    private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: SessionViewModel
) : ViewModel(), BaseView {
    /**
     * Offset of the next page to request. It grows by ITEMS_PER_PAGE after each full page and goes
     * back to 0 in resetPaging.
     */
    private var offset: Int = 0
    private var hasMore: Boolean = false
    /**
     * True from the start of fetchBatches until its success or error handler runs.
     */
    private var loading: Boolean = false
    /**
     * The Boolean in the pair is the showLoading flag of the request, so the observer can tell a
     * fresh first page from an appended one.
     */
    private val batchesResult: MutableLiveData<Resource<Pair<TotalBatchesNew?, Boolean>>> = MutableLiveData()
    private val batchRequestResult: MutableLiveData<Resource<BaseResponseModel>> = MutableLiveData()

    init {
        // Registers this view model with the session view model, so that retries through
        // handleSuccess come back here.
        base.setListener(this@BatchListViewModel)
    }

    fun isLoading(): Boolean = loading

    fun isHasMore(): Boolean = hasMore

    /**
     * hasMore is set back to true so that the UI will ask for pages again after a reset.
     */
    fun resetPaging() {
        offset = 0
        hasMore = true
    }

    /**
     * When showLoading is true, paging restarts at offset 0; when false, the next page follows the
     * current offset. A stored sort order of -1 is sent as null, and sortId is always 0.
     */
    fun fetchBatches(showLoading: Boolean, search: String?, filter: String?) {
        batchesResult.setValue(Resource.loading())
        if (showLoading) resetPaging()
        loading = true

        compositeDisposable.add(
            dataManager.getBatchesListing(
                authToken = dataManager.getAuthToken(),
                limit = ITEMS_PER_PAGE,
                offset = offset,
                search = search,
                filter = filter,
                sortOrder = if (dataManager.getSortOrder() != -1) dataManager.getSortOrder() else null,
                sortId = 0
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onBatchesFetched(showLoading, it) },
                    { onBatchesError(it) }
                )
        )
    }

    /**
     * For example, 30 batches returned at offset 0 set hasMore true and move offset to 30, while
     * 12 batches set hasMore false and leave offset unchanged. A response with no batch list
     * leaves both values as they were.
     */
    private fun onBatchesFetched(showLoading: Boolean, model: BatchesListingModel?) {
        model?.let {
            it.totalBatches?.batchList?.let { list ->
                // a full page means more batches may follow
                if (list.size < ITEMS_PER_PAGE) {
                    hasMore = false
                } else {
                    hasMore = true
                    offset += ITEMS_PER_PAGE
                }
            }
        }
        loading = false
        // Success is posted only when totalBatches is present. A null model or a null totalBatches
        // posts an error carrying the app's generic error string instead.
        model?.totalBatches?.let {
            batchesResult.setValue(Resource.success(Pair(model.totalBatches, showLoading)))
        } ?: run {
            batchesResult.setValue(
                Resource.error(
                    Error(ValmeraApplication.getInstance().getString(R.string.error_occured))
                )
            )
        }
    }

    private fun onBatchesError(e: Throwable) {
        // Any throwable that is not a RetrofitException becomes null here, so RetrofitError and
        // handleError both receive null.
        val error = e as? RetrofitException
        loading = false
        batchesResult.setValue(Resource.error(RetrofitError(error)))
        handleError(error, null, BATCH_LIST_API)
    }

    fun requestBatch(batchCode: String?) {
        batchRequestResult.setValue(Resource.loading())
        compositeDisposable.add(
            dataManager.requestStudentBatch(
                authToken = dataManager.getAuthToken(),
                code = batchCode,
                sortOrder = if (dataManager.getSortOrder() != -1) dataManager.getSortOrder() else null
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { onBatchRequestSuccess(it) },
                    { onBatchRequestError(batchCode, it) }
                )
        )
    }

    private fun onBatchRequestSuccess(it: BaseResponseModel?) {
        batchRequestResult.setValue(Resource.success(it))
    }

    /**
     * The batch code is put in a Bundle under PARAM_BATCH_CODE so that a retry through
     * handleSuccess can resend the same code.
     */
    private fun onBatchRequestError(batchCode: String?, e: Throwable) {
        val err = e as RetrofitException
        batchRequestResult.setValue(Resource.error(RetrofitError(err)))
        val bundle = Bundle()
        bundle.putString(PARAM_BATCH_CODE, batchCode)
        handleError(err.takeIf { e is RetrofitException }, bundle, BATCH_REQUEST_API)
    }

    fun getBatchRequestResult(): LiveData<Resource<BaseResponseModel>> = batchRequestResult

    fun getBatchesResult(): LiveData<Resource<Pair<TotalBatchesNew?, Boolean>>> = batchesResult

    /**
     * A retry of the list reloads from the first page with empty search and filter strings rather
     * than the earlier query. Tags other than the two known ones are ignored.
     */
    override fun handleSuccess(bundle: Bundle?, caller: String?) {
        when (caller) {
            BATCH_LIST_API -> fetchBatches(true, "", "")
            BATCH_REQUEST_API -> requestBatch(bundle?.getString(PARAM_BATCH_CODE))
        }
    }

    override fun isMobileVerified(): Boolean {
        return base.isMobileVerified()
    }

    override fun isParentUser(): Boolean {
        return base.isParentUser()
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, caller: String?) {
        base.handleError(error, bundle, caller)
    }

    companion object {
        /**
         * Page size sent as the limit. A response with fewer items than this marks the last page.
         */
        private const val ITEMS_PER_PAGE = 30
        private const val BATCH_LIST_API = "Batch_List_API"
        private const val BATCH_REQUEST_API = "Batch_Request_API"
        private const val PARAM_BATCH_CODE = "param_batch_code"
    }
}
