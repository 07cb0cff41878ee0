/*
 * Presenter contract for the timings fragment: loads and holds timings per tab, deletes one,
 * checks edit rights.
 */
package app.batch.timings

import app.ui.base.PresenterView
import co.valmera.app.data.model.batch.overview.Timing

interface BatchTimingsPresenter<V : TimingView> : PresenterView<V> {
    fun getTimingList() : ArrayList<Timing>
    fun deleteTiming(courseId: Int)
    fun loadTimings(tabId: Int, batchId: Int)
    fun canEditBatch(batchOwnerId: Int): Boolean
}
