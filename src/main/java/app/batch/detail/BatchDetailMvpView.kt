package app.batch.detail

import app.ui.base.SessionView
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings

/**
 * Screen that shows a batch, its tab order and a video's resource status; each method is called on
 * the UI thread once its request succeeds.
 */
interface BatchDetailMvpView : SessionView {
    /**
     * Display batch details
     * @param batchList batch detail model
     */
    fun showBatchDetail(batchList: BatchList)

    /**
     * Display batch tab order details
     * @param batchTabsOrderSettings BatchTabsOrderSettings
     */
    fun showTabSettings(batchTabsOrderSettings: BatchTabsOrderSettings)

    /**
     * Display resource status
     * @param resourceStatus ResourceStatusResponseModel
     */
    fun showResourceStatus(resourceStatus: ResourceStatusResponseModel)
}
