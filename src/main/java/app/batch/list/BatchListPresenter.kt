/*
 * Loads the batch listing page by page for a BatchListView and keeps the paging state between
 * calls. fetchBatches requests 30 batches at the current offset on the io scheduler and handles
 * the result on the ui scheduler. There, the response handler advances offset and hasMore and
 * passes the batches to the view. A failure hands the section number to handleError under TAG, and
 * handleSuccess with that tag reloads that section from the start.
 */
package app.batch.list

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.data.model.batchV2.BatchesListingModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchListPresenter<V : BatchListView> @Inject constructor(
    dataManager: ApiDelegate,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    MvpBatchListPresenter<V> {

    companion object {

        const val TAG = "Batch_List_API"
    }

    /**
     * Index of the first batch in the next page: 0 after a reset, and 30 more for each full page
     * received.
     */
    private var offset = 0
    var hasMore = false
        private set
    private var loading = false

    private fun onBatchesError(sectionInt: Int, e: Throwable) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        loading = false
        // The section goes into the bundle under Parameter_i so that handleSuccess can repeat the
        // request for the same section.
        handleError(e as? RetrofitException, Bundle().apply { putInt("Parameter_i", sectionInt) }, TAG)
    }

    private fun onBatchesResponse(toClear: Boolean, It: BatchesListingModel?) {
        if (!isViewAttached) {
            return
        }
        view.hideLoading()
        val totalBatches = It?.totalBatches
        // a full page of 30 means there may be more to load
        if (totalBatches != null && totalBatches.batchList != null) {
            // After a reset, a response of 30 sets hasMore to true and offset to 30, so the next
            // non-clearing fetch asks for offset 30. A later response of 12 sets hasMore to false
            // and leaves offset at 30. A null list leaves both unchanged.
            if (totalBatches.batchList.size < 30) hasMore =
                false else {
                hasMore = true
                offset += 30
            }
        }
        loading = false
        if (totalBatches != null) {
            view.showBatches(totalBatches, toClear)
        }
    }

    fun resetPagination() {
        offset = 0
        // hasMore is true right after a reset, before any response has shown whether more batches
        // exist.
        hasMore = true
    }

    fun fetchBatches(toClear: Boolean, search: String?, sortType: String?, sectionInt: Int) {
        if (isGuestUser()) {
            return
        }
        view.showLoading()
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
                    onBatchesError(sectionInt, it)
                })
        )
    }

    override fun isLoading(): Boolean = loading

    /**
     * A retry reloads the failed request's section from the top, with empty search and sort.
     */
    override fun handleSuccess(bundle: Bundle?, methodTag: String?) {
        when (methodTag) {
            TAG -> {
                fetchBatches(true, "", "", bundle?.getInt("Parameter_i") ?: 0)
            }
        }
    }
}
