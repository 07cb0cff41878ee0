/*
 * Contract for a presenter that loads grade settings and submits updated grade settings as JSON.
 */
package app.grading.custom

import app.ui.base.PresenterView
import app.ui.base.SessionView
import com.google.gson.JsonObject

interface GradingPresenter<V : SessionView> : PresenterView<V> {
    fun loadGrades()
    fun updateGrades(request: JsonObject?)
}
