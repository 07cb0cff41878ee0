/*
 * Lists the screen updates a timings presenter can ask of its view.
 */
package app.batch.timings

import app.ui.base.SessionView

interface TimingView : SessionView {
    fun showTimings()
    fun showSelectedDay(day: Int)
    fun showNoTimings()
    fun hideProgress()
    fun showProgress()
    fun onDeleteSuccess()
}
