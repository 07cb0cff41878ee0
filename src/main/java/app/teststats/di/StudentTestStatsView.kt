/*
 * View contract that receives loaded student test statistics for display.
 */
package app.teststats.di

import app.ui.base.SessionView
import co.valmera.app.data.model.tests.student.StudentTestStatsv2

interface StudentTestStatsView: SessionView {
    fun showTestStats(testStats: StudentTestStatsv2)
}
