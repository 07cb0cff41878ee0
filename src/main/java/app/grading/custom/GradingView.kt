/*
 * Screen callbacks for showing loaded grade settings and for confirming a saved update.
 */
package app.grading.custom

import app.ui.base.SessionView
import co.valmera.app.data.model.gradingSetting.GradingSetting

interface GradingView : SessionView {
    fun showGrades(grades: GradingSetting)
    fun onGradesUpdated()
}
