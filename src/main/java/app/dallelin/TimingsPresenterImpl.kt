/*
 * Pages class events for a batch from the API, keeps the latest page of timings and a running list
 * of selected date strings, and reports results to the attached view. fetchClassEvents is the only
 * path to the network. Its success callback updates paging state and the view. Its error callback
 * packs the call's arguments into a Bundle, which handleSuccess reads back to replay the fetch
 * with paging reset. The day set through setSelectedDay is read when each request is built and
 * also anchors getAttendanceDays.
 */
package app.dallelin

import android.os.Bundle
import app.network.api.ApiDelegate
import app.util.CalendarUtils
import app.util.DateFormatUtils
import app.util.SchedulerProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class TimingsPresenterImpl<V : TimingsView> @Inject constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), TimingsPresenter<V> {
    /**
     * Holds only the latest page, because each successful fetch replaces it rather than appending
     * to it.
     */
    private var timings = ArrayList<Timing>()
    private var selectedDates = ArrayList<String>()
    private var batchId: String = "0"
    private val pageSize = 50
    /**
     * Offset of the next page to request; it moves forward by pageSize only after a full page
     * arrives.
     */
    private var pageOffset = 0

    private var loading = false
    private var hasMore = true
    private var selectedDay: VerticalDayModelSelected? = null

    override fun setBatchId(batchId: String) {
        this.batchId = batchId
    }

    /**
     * Returns the parsed instant, or the current time when dateString is null or does not match
     * dateFormat, since the exception is printed and swallowed.
     */
    override fun parseDate(dateString: String?, dateFormat: String): Calendar {
        val cal = Calendar.getInstance()
        SimpleDateFormat(dateFormat, Locale.getDefault())
        try {
            cal.time = SimpleDateFormat(dateFormat, Locale.getDefault()).parse(dateString)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return cal
    }

    override fun isLoading() = loading
    override fun hasMore() = hasMore

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun setLoading(value: Boolean) {
        this.loading = value
    }

    /**
     * Returns the index of the day whose date equals the selected day's date; the last match wins,
     * and 0 comes back when nothing matches.
     */
    override fun getSelectedDayIndex(daysList: ArrayList<VerticalDayModelSelected>): Int {
        var ret = 0
        daysList.forEachIndexed { index, day ->
            if (day.date == selectedDay?.date) ret = index
        }
        return ret
    }

    fun resetPagination() {
        pageOffset = 0
        setHasMore(true)
    }

    override fun isCurrentUser(userId: Int): Boolean {
        return userId == dataManager.currentUserId
    }

    override fun fetchClassEvents(batchId: Int, resetDates: Boolean, reset: Boolean, query: String?) {
        view.showPlaceholder()
        setLoading(true)

        // Runs before the request is built, so offset 0 is what gets sent.
        if (reset) resetPagination()

        compositeDisposable.add(dataManager.getBatchClassTiming(dataManager.accessToken, batchId, selectedDay?.date, this.batchId, pageSize, pageOffset, query)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // Once the view is detached the response is ignored, so no view call is made.
                    if (!isViewAttached) return@subscribe

                    view.showLoader()
                    setLoading(false)
                    // With resetDates the server's list replaces ours; otherwise the lists merge
                    // and distinct keeps first occurrences, so [a, b] plus [b, c] becomes [a, b,
                    // c].
                    if (resetDates) {
                        selectedDates = it.data?.selectedDates ?: ArrayList()
                    } else {
                        selectedDates.addAll(it.data?.selectedDates ?: ArrayList())
                        selectedDates = ArrayList(selectedDates.distinct())
                    }

                    // Missing data or timings still updates the counts, with -1 for any absent
                    // count, but leaves timings and paging untouched.
                    if (it.data == null || it.data?.timings == null) {
                        val totalStudents = it.data?.totalStudentCount ?: -1
                        val totalStudentsInBatch = it.data?.totalStudentInBatch ?: -1
                        view.showStudentCounts(totalStudents, totalStudentsInBatch, false)
                        return@subscribe
                    }

                    timings = it.data?.timings ?: ArrayList()
                    // A full page means more events may follow
                    if (timings.size < pageSize) {
                        setHasMore(false)
                    } else {
                        setHasMore(true)
                        pageOffset += pageSize
                    }

                    val totalStudents = it.data?.totalStudentCount ?: -1
                    val totalStudentsInBatch = it.data?.totalStudentInBatch ?: -1
                    view.updateClassEvents(reset, totalStudents, totalStudentsInBatch)
                    view.refreshList()
                }) {
                    if (!isViewAttached) return@subscribe

                    view.showStudentCounts(-1, -1, true)
                    setLoading(false)
                    val bundle = Bundle()
                    bundle.putInt("PARAM_BATCH_ID", batchId)
                    bundle.putBoolean("PARAM_RESET_DATES", resetDates)
                    bundle.putString("PARAM_SEARCH", query)
                    handleError(it as? RetrofitException, bundle, "FETCH_CLASS_EVENTS")
                    view.showLoader()
                })
    }

    override fun setSelectedDay(day: VerticalDayModelSelected) {
        selectedDay = day
    }

    override fun getSelectedDates(): ArrayList<String> {
        return this.selectedDates
    }

    override fun getFormattedDate(date: String): String {
        // Fills the resource pattern with the full weekday pattern and the app's date format to
        // get the display format.
        val displayFormat = String.format(Locale.getDefault(), ValmeraApplication.context.getString(R.string.comma_separated_full_day_full_date), "EEEE", DateFormatUtils.dateFormat)
        // Input must be yyyy-MM-dd; when conversion yields null the raw string is returned.
        return DateFormatUtils.convertDateFormat(date, "yyyy-MM-dd", displayFormat) ?: date
    }

    override fun handleSuccess(bundle: Bundle?, tag: String?) {
        if ("FETCH_CLASS_EVENTS" == tag) {
            // A retry always resets paging. A missing query stays null.
            val batchId = bundle?.getInt("PARAM_BATCH_ID") ?: -1
            val resetDates = bundle?.getBoolean("PARAM_RESET_DATES") ?: true
            val query = bundle?.getString("PARAM_SEARCH")
            fetchClassEvents(batchId, resetDates, true, query)
        }
    }

    override fun getTimings(): ArrayList<Timing> {
        return this.timings
    }

    override fun getSelectedDay() = selectedDay

    override fun getAttendanceDays(batchStartDate: Date): ArrayList<VerticalDayModelSelected> {
        // parseDate supplies the anchor, so an unset or unparsable selected day falls back to the
        // current time.
        return CalendarUtils.getAttendanceDaysList(parseDate(selectedDay?.date, "yyyy-MM-dd"), 7, selectedDates, batchStartDate)
    }

    companion object
}
