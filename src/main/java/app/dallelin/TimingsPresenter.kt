/*
 * Declares what a timings screen presenter offers its TimingsView: the selected day, the merged
 * selected date strings, loading and paging flags, fetching class events for a batch, and turning
 * dates into display text or a row of attendance days.
 */
package app.dallelin

import app.ui.base.PresenterView
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import java.util.Calendar
import java.util.Date

interface TimingsPresenter<V : TimingsView> : PresenterView<V> {
    fun getSelectedDay(): VerticalDayModelSelected?
    fun setSelectedDay(day: VerticalDayModelSelected)
    fun parseDate(dateString: String?, dateFormat: String): Calendar
    fun isLoading(): Boolean
    fun hasMore(): Boolean
    override fun setLoading(value: Boolean)
    fun getSelectedDayIndex(daysList: ArrayList<VerticalDayModelSelected>): Int
    fun getSelectedDates(): ArrayList<String>
    fun isCurrentUser(userId: Int): Boolean
    /**
     * resetDates chooses whether the selected dates are replaced or merged, and reset chooses
     * whether paging restarts at the first page.
     */
    fun fetchClassEvents(batchId: Int, resetDates: Boolean, reset: Boolean, query: String?)
    fun getFormattedDate(date: String): String
    fun getTimings(): ArrayList<Timing>
    fun getAttendanceDays(batchStartDate: Date): ArrayList<VerticalDayModelSelected>
    fun setBatchId(batchId: String)
}
