/*
 * Declares the batch actions a StudentBatchView screen can ask for: loading progress by tab and
 * sub-tab, fetching batches, adding a student to several batches, and changing, removing or
 * deleting a student's batch membership.
 */
package app.batches.progress

import app.ui.base.PresenterView
import co.valmera.app.data.model.base.BatchBaseModel

interface StudentBatchPresenter<V : StudentBatchView> : PresenterView<V> {
    fun toggleStudentStatus(studentId: Int?, batchCode: String?, isActive: Int)
    fun loadBatchProgress(tabId: Int, subTabId: Int)
    fun addStudentToBatches(
            name: String,
            mobile: String,
            batchesList: ArrayList<BatchBaseModel>,
            email: String,
    )
    fun removeStudentFromBatch(studentId: Int?, batchCode: String?)
    fun fetchBatches()
    fun deleteStudent(batchCode: String?, studentId: Int?)
}
