/*
 * Screen side of the student-batch flow: the presenter calls these after a request ends, passing
 * batch or progress lists or signalling an add, a status change or a removal.
 */
package app.batches.progress

import app.ui.base.SessionView
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel

interface StudentBatchView : SessionView {
    fun showBatches(batches: ArrayList<BatchBaseModel>)

    fun showNoBatchProgress()

    fun showSuccess()

    fun onStudentAdded()

    fun onStudentStatusChanged()

    fun showBatchProgress(batchProgress: ArrayList<BatchProgressModel>)
}
