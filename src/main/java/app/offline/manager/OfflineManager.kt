/*
 * Mirrors the download states the tracker reports into the content store through ApiDelegate. A
 * remove state deletes the row only after setRemoveRequested(true). Any other state updates the
 * status and, for a non-negative percentage, the progress.
 */
package app.offline.manager

import android.content.Context
import app.network.api.ApiDelegate
import app.util.AppHelper.DownloadState

/**
 * Keeps the offline content store in step with the download states the tracker reports.
 */
class OfflineManager(context: Context, private val dataManager: ApiDelegate) {

    private var removeRequested = false

    fun setRemoveRequested(removeRequested: Boolean) {
        this.removeRequested = removeRequested
    }

    fun updateDownloadState(state: Int, key: String, percentDownloaded: Float) {
        if (removeRequested && state == DownloadState.DOWNLOAD_REMOVE.state) {
            dataManager.deleteItem(key)
            return
        }
        dataManager.updateStatus(key, key, state)
        // Negative percentages and NaN skip the progress write, and 42.9 is stored as 42.
        if (percentDownloaded >= 0) dataManager.updateProgress(key, key, percentDownloaded.toInt())
    }
}
