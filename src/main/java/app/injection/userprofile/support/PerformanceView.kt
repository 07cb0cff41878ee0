/*
 * Declares the callbacks the performance presenter drives on its screen, on top of SessionView:
 * batch progress, batch bottom-sheet items, courses, performance results and an empty state.
 */
package app.injection.userprofile.support

import app.ui.base.SessionView

import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.studentprofile.course.CourseModel
import co.valmera.app.data.model.studentprofile.performance.PerformanceResponseModel
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO

interface PerformanceView : SessionView {
    fun showBatchProgress(data: ArrayList<BatchProgressModel>)

    fun showBatches(batches: List<MyBottomSheetDTO>)

    fun showCourses(courses: ArrayList<CourseModel>)

    fun showPerformance(data: PerformanceResponseModel)

    fun showEmptyState7()
}
