/*
 * Declares the presenter for the profile performance screen: it loads batch progress, performance
 * tabs, courses and filtered performance for a user and tab category, and turns batches into
 * bottom-sheet items for a PerformanceView.
 */
package app.injection.userprofile.support

import app.ui.base.PresenterView

import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel

interface PerformancePresenter<V: PerformanceView>: PresenterView<V> {
    fun loadBatchProgress(userId: Int?, tabCategoryId: Int?)

    fun loadPerformanceTabs(userId: Int?, tabCategoryId: Int?, subTabCategoryId: Int?)

    fun loadCourses(userId: Int?, tabCategoryId: Int?)

    fun loadFilteredPerformance(
        userId: Int?,
        tabCategoryId: Int?,
        subTabCategoryId: Int?,
        batchIds: HashSet<Int>?,
        courses: HashSet<Int>?,
        startTime: String?,
        endTime: String?,
        testTypes: HashSet<Int>?
    )

    fun mapBatches(batches: List<BatchProgressModel>)
}
