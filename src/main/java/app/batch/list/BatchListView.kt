/*
 * Callbacks the batch-list presenter drives: deliver batches, show and hide loading.
 */
package app.batch.list

import app.ui.base.SessionView
import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew

interface BatchListView : SessionView {

    fun showBatches(it: TotalBatchesNew, toClear: Boolean)

    fun showLoading()

    fun hideLoading()
}
