/*
 * Contract for a presenter that pages batch students or a homework's submitted students and sends
 * a bulk approval. getHasMore and getLoading report paging state.
 */
package app.homework.selectstudent

import app.ui.base.PresenterView

interface StudentSelectionPresenter<V : StudentSelectionView> : PresenterView<V> {
    fun loadStudentsByBatch(batchCode: String, reset: Boolean, query: String?)
    fun loadSubmittedStudents(batchId: Int, reset: Boolean, key: String?)
    fun submitBulkApproval(id: Int, selectedItems: java.util.ArrayList<Int>,
                           unselectedItems: java.util.ArrayList<Int>, all: Boolean, toInt: Int)
    fun getHasMore(): Boolean
    fun getLoading(): Boolean

}
