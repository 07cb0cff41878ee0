package app.batch.detail

import app.ui.base.PresenterView

/**
 * Presenter for the batch detail screen; each load call shows a placeholder and replaces it once
 * its request ends.
 */
interface BatchDetailMvpPresenter<V : BatchDetailMvpView> : PresenterView<V> {
    /**
     * Get Batch details
     * @param batchCode Batch code
     */
    fun loadBatchDetail(batchCode: String)

    /**
     * Get batch tab order
     * @param batchCode Batch code
     */
    fun loadTabSettings(batchCode: String)

    /**
     * Get resource details
     * @param youtubeVideoId youtube video id
     * @param batchCode Batch code
     */
    fun loadResourceStatus(youtubeVideoId: String, batchCode: String)

    /**
     * Returns true if the feature is active for the organization
     * otherwise false.
     * @return [Boolean]
     */
    fun isResourcesEnabled(): Boolean
}
