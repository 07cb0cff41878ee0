/*
 * Declares the presenter call that loads a student's test statistics.
 */
package app.teststats.di

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface StudentTestStatsPresenterContract<V : SessionView>: PresenterView<V> {

    fun fetchTestStats(courseId: Int, batchTestId: String, contentId: Int)
}
