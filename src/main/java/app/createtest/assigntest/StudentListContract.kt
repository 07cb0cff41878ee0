/*
 * Defines what a student-list presenter offers: paged loading with refresh and search, plus its
 * paging state.
 */
package app.createtest.assigntest

import app.ui.base.PresenterView

interface StudentListContract<V : StudentListView> : PresenterView<V> {
    fun loadStudents(batchCode: String?, isRefresh: Boolean, searchText: String?)
    fun canLoadMore(): Boolean
    fun isLoading(): Boolean
}
