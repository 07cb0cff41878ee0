/*
 * Shows one batch's class timetable for a selected day and lets the batch owner, or a co-owner
 * with permission, open attendance for one class or for the whole day. TimingsPresenter holds the
 * selected day, the loaded timings and the paging and loading state. This fragment keeps only view
 * flags. Every reload goes through presenter.fetchClassEvents, which answers through
 * updateClassEvents or showStudentCounts. The host activity supplies batch details through
 * BatchHost. The presenter is injected in onCreateView, before bindViews reads it. The date strip,
 * date picker, filter sheet, debounced search, swipe refresh, paging scroll, event bus and
 * attendance result all end in such a reload.
 */
package app.dallelin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BatchAnalytics
import app.analytics.webengage.WebEngageTracker
import app.ui.base.BaseFragment
import app.ui.dialog2.DatePickerDialogFragment
import app.ui.dialog2.MessageImageDialog
import app.util.AppHelper
import app.util.AppUtils
import app.util.ViewUtils
import app.util.events.BatchEvent
import app.util.events.BatchSelectedEvent
import app.util.ErrorLogger.logError
import app.view.decoration.SpacingItemDecoration
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected
import co.valmera.app.ui.common.utils.adapter.VerticalDateListAdapter
import co.valmera.app.ui.common.videostore.editCourse.SelectSingleItemAdapterNew
import co.valmera.app.ui.custom.ScrollCenterLayoutManager
import co.valmera.app.ui.tutor.attendance.AttendanceActivity
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_tutor_attendance.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TutorAttendanceFragment : BaseFragment(), TimingsView {
    /**
     * Read from the fragment arguments in onAttach, or replaced later by setCoownerSettings. When
     * null, only the batch owner passes the attendance and add-student permission checks.
     */
    private var coownerSettings: BatchCoownerSettings? = null

    @Inject
    lateinit var presenter: TimingsPresenter<TimingsView>

    private var batchHost: BatchHost? = null
    private var eventAdapter: TutorEventAdapter? = null
    private var dateAdapter: VerticalDateListAdapter? = null

    /**
     * Set from the class total in each updateClassEvents call. It chooses whether a
     * mark-attendance action opens AttendanceActivity or falls through to the no-class handling.
     */
    private var hasEvents = false
    private var busSubscription: Disposable? = null

    private val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Set by bus events, which can arrive while the fragment is in the background. onResume acts
     * on these flags and clears them, so repeated events before a resume cause only one reload.
     */
    private var needsRefresh = false
    private var needsDateRefresh = false
    /**
     * Starts true so that, before any result arrives, the no-class path shows the snackbar rather
     * than the add-students dialog.
     */
    private var hasStudentsAdded = true

    private var searchDisposable: CompositeDisposable? = null
    private lateinit var filterBottomSheetDialog: BottomSheetDialog

    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    /**
     * Trimmed text from the debounced search. It is passed to every fetch, so paging, refresh and
     * filter changes keep the current search.
     */
    private var searchQuery: String? = ""

    private var showErrors = false

    companion object {
        /**
         * Puts the settings in the arguments under the same key that onAttach reads, so they
         * survive fragment re-creation.
         */
        fun newInstance(coownerSettings: BatchCoownerSettings): TutorAttendanceFragment {
            val fragment = TutorAttendanceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("param_coowner_settings", coownerSettings)
                }
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection and attach happen before inflation because bindViews, which runs on the
        // inflated view, calls the presenter at once.
        attachPresenter()
        return inflater.inflate(R.layout.fragment_tutor_attendance, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is StudentsFragment.OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        // The batch details used by every fetch are read through this host on each call rather
        // than copied. An id falls back to -1 when the host or its details are null.
        batchHost = context as BatchHost
        arguments?.let {
            coownerSettings = it.getParcelable<BatchCoownerSettings>("param_coowner_settings")
        }
    }

    override fun bindViews(view: View) {
        // Runs first because onFilterClick shows the lateinit dialog built here.
        setupFilterSheet()

        val c = Calendar.getInstance()
        val dateModel = VerticalDayModelSelected(dayFormat.format(c.time), c.get(Calendar.DAY_OF_MONTH), dateFormat.format(c.time), false)
        // Today becomes the selected day before the adapters are built, because setupDateStrip and
        // the event adapter read the presenter's selected day and timings.
        presenter.setSelectedDay(dateModel)

        rv_events.layoutManager = LinearLayoutManager(context)
        eventAdapter = TutorEventAdapter(requireContext(), presenter.getTimings(), canTakeAttendance())
        eventAdapter?.listener = this
        rv_events.adapter = eventAdapter

        rv_events.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                val adapter = rv_events.adapter ?: return

                val itemCount = adapter.itemCount
                // Asks for the next page only when the last row is on screen and no load is
                // running. For example, with 20 rows, visible index 19 gives 19 + 1 == 20 and
                // fetches, while index 18 does not. This is the only fetch that passes reset =
                // false.
                if (lastVisibleItemPosition + 1 == itemCount
                        && !presenter.isLoading()
                        && presenter.hasMore()) {
                    presenter.fetchClassEvents(batchHost?.batchDetails?.batchId
                            ?: -1, resetDates = false, reset = false, query = searchQuery)
                }
            }
        })

        rv_date_select.setHasFixedSize(true)
        rv_date_select.layoutManager = ScrollCenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_date_select.addItemDecoration(SpacingItemDecoration(ViewUtils.dpToPxDefault(16f), 0))

        // setupDateStrip returns the selected day's index, or null when there are no batch details
        // or no creation date, in which case the strip is left at its start.
        val todayPosition = setupDateStrip()
        if (todayPosition != null) rv_date_select.scrollToPosition(todayPosition)

        ll_date.setOnClickListener { onSelectStartDateClicked() }
        ll_filter.setOnClickListener { onFilterClick(it) }

        swipe_refresh_layout.setOnRefreshListener { onRefresh() }

        setupSearchView()

        courses_empty_imageView.setImageResource(R.drawable.ic_attendance)
        courses_empty_title_text.text = getString(R.string.all_empty_here)
        courses__empty_subtitle_text.text = getString(R.string.looks_like_you_dont_have_classes)
        empty_button.text = getString(R.string.mark_attendance)
        empty_button.visibility = View.VISIBLE
        empty_button.setOnClickListener { onMarkAttendanceClick(it) }

        subscribeToBus()

        layout_search_container.setOnClickListener { onSearchContainerClick(it) }
        // Replaces the click listener that setupSearchView set on the same view. Both expand the
        // search the same way.
        layout_search.setOnClickListener { onSearchLayoutClick(it) }
        search_view.setOnSearchClickListener { onSearchOpened(it) }
        search_view.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        // Runs the first load with resetDates = true now that all views and listeners exist.
        onRetry()
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // Collapses the search back to its placeholder only when focus leaves an empty query, so
        // typed text stays visible.
        if (!hasFocus && search_view.query.toString().isEmpty()) {
            search_view.onActionViewCollapsed()
            tv_search.visibility = View.VISIBLE
        }
    }

    private fun onSearchOpened(v: View) {
        tv_search.visibility = View.GONE
    }

    private fun onSearchLayoutClick(view: View) {
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    private fun onSearchContainerClick(view: View) {
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onMarkAttendanceClick(view: View) {
        // Analytics runs inside its own try, so a tracking failure is logged and the navigation
        // below still happens.
        if (presenter.isTutorUser()) {
            try {
                val map = HashMap<String, Any>().apply {
                    put("ACTION", "Batch Class mark attendance click")
                    put("batchId", "${batchHost?.batchDetails?.batchId}")
                    put("batchCode", "${batchHost?.batchDetails?.batchCode}")
                    put("batchName", "${batchHost?.batchDetails?.name}")
                    put("batchCategory", "${batchHost?.batchDetails?.subjects}")
                    put("batchCourse", "${batchHost?.batchDetails?.courseName}")
                }
                BatchAnalytics.trackBatchEvent(map, requireContext())

                // tutorId is added after the batch analytics call, so only the WebEngage event
                // carries it.
                map["tutorId"] = presenter.getDataManager().getUserId()
                WebEngageTracker.fireEvent("Timetable_Batch Class mark attendance click", map, requireContext())
            } catch (e: Exception) {
                logError(e)
            }
        }
        if (batchHost?.hasBatch() == true) {
            if (canTakeAttendance()) {
                // With classes on the chosen day, attendance opens for the day as a whole
                // (PARAM_NO_EVENT_ATTENDANCE), not for one class. Request code 66 is the one
                // onActivityResult matches on.
                if (hasEvents) {
                    val intent = Intent(context, AttendanceActivity::class.java).apply {
                        putExtra("PARAM_NO_EVENT_ATTENDANCE", true)
                        putExtra("PARAM_DATE", presenter.getSelectedDay()?.date)
                        putExtra("param_batch_details", batchHost?.batchDetails)
                        putExtra("param_coowner_settings", coownerSettings)
                        putExtra("PARAM_CAN_TAKE_ATTENDANCE", canTakeAttendance())
                    }
                    startActivityForResult(intent, 66)
                } else
                    if (hasStudentsAdded) {
                        showSnackbar(getString(R.string.you_added_students_after_this_class))
                    } else {
                        onAddStudentsClick()
                    }
            } else {
                Toast.makeText(context, getString(R.string.you_dont_have_attendance_permission), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onBusEvent(event: Any) {
        // The event types are checked separately, so an object that is both would set both flags.
        if (event is BatchEvent) {
            needsRefresh = true
        }
        if (event is BatchSelectedEvent) {
            needsDateRefresh = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a RESULT_OK return from AttendanceActivity reloads the list from the first
            // page, keeping the current search.
            66 -> if (resultCode == Activity.RESULT_OK) {
                val batchId = batchHost?.batchDetails?.batchId ?: -1
                presenter.fetchClassEvents(batchId, resetDates = false, reset = true, query = searchQuery)
            }
        }
    }

    fun subscribeToBus() {
        busSubscription = CompositeDisposable()
        // The bus subscription lives until onDestroy disposes it. Its handler only sets flags, so
        // no views are touched while the fragment is stopped.
        busSubscription = (requireActivity().applicationContext as ValmeraApplication).getEventBus().toObservable().subscribe { t -> onBusEvent(t) }
    }

    override fun onResume() {
        super.onResume()
        // Each flag is cleared before its work, so one resume handles at most one reload and one
        // strip rebuild.
        if (needsRefresh) {
            needsRefresh = false
            val batchId = batchHost?.batchDetails?.batchId ?: -1
            presenter.fetchClassEvents(batchId, resetDates = false, reset = true, query = searchQuery)
        }
        if (needsDateRefresh) {
            needsDateRefresh = false
            setupDateStrip()
        }
    }

    private fun onFilterClick(view: View) {
        filterBottomSheetDialog.show()
    }

    fun setupFilterSheet() {
        filterBottomSheetDialog = BottomSheetDialog(requireContext())
        val layout = layoutInflater.inflate(R.layout.layout_attendance_filter_bottom_sheet, null)
        val rvCategories: RecyclerView = layout.findViewById(co.april2019.raksha.R.id.rv_categories)
        val tvClose: ImageView = layout.findViewById(R.id.close)
        val tvTitle = layout.findViewById<View>(co.april2019.raksha.R.id.tv_title) as TextView
        tvTitle.text = getString(R.string.filter)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The sheet offers two choices with ids 1 and 0. The adapter reports the chosen id as a
        // string, which onFilterItemSelected maps back to a label.
        val list: ArrayList<NameId> = arrayListOf(NameId(getString(R.string.my_classes_caps), 1), NameId(getString(R.string.all_classes_caps), 0))
        val adapter = SelectSingleItemAdapterNew(context, list, false) { selectedItem -> onFilterItemSelected(list, selectedItem) }
        rvCategories.layoutManager = layoutManager
        rvCategories.adapter = adapter

        tvClose.setOnClickListener { onFilterCloseClick(it) }
        filterBottomSheetDialog.setContentView(layout)
    }

    private fun onFilterItemSelected(list: List<NameId>, selectedItem: String) {
        filterBottomSheetDialog.dismiss()

        presenter.setBatchId(selectedItem)
        // Finds the label whose id text equals the selection. For example, "1" gives the
        // my-classes label. An unmatched value leaves the filter text empty.
        tv_filter.text = list.firstOrNull { it.itemId.toString() == selectedItem }?.itemName ?: ""

        val batchId = batchHost?.batchDetails?.batchId ?: -1
        // A new filter restarts paging from the first page but keeps the selected day and search.
        presenter.fetchClassEvents(batchId, false, reset = true, query = searchQuery)
    }

    private fun onFilterCloseClick(view: View) {
        filterBottomSheetDialog.dismiss()
    }

    fun onSelectStartDateClicked() {
        val dateDialog = DatePickerDialogFragment()

        // The picker opens on the currently selected day when that day parses as yyyy-MM-dd.
        // Otherwise the picker keeps its own default.
        val date = presenter.parseDate(presenter.getSelectedDay()?.date, "yyyy-MM-dd")
        if (date != null) dateDialog.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))

        // The extra second keeps today selectable even when the picker compares against a slightly
        // later clock.
        dateDialog.setMaxDate(Calendar.getInstance().timeInMillis + 1000)

        val calendar = presenter.parseDate(batchHost?.batchDetails?.createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        // The earliest selectable day is the batch creation time, capped at now when that time
        // lies in the future. Without a parseable creation date no minimum is set.
        if (calendar != null)
            if (calendar.timeInMillis < Calendar.getInstance().timeInMillis)
                dateDialog.setMinDate(calendar.timeInMillis)
            else dateDialog.setMinDate(Calendar.getInstance().timeInMillis)

        dateDialog.setListener { year, month, dayOfMonth -> onDatePicked(year, month, dayOfMonth) }
        dateDialog.show(childFragmentManager, DatePickerDialogFragment.TAG)
    }

    private fun onDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Builds the same model bindViews builds for today, so the strip and the presenter see a
        // picked day in the same form.
        val dateModel = VerticalDayModelSelected(dayFormat.format(cal.time), cal.get(Calendar.DAY_OF_MONTH), dateFormat.format(cal.time), false)
        presenter.setSelectedDay(dateModel)

        val position = setupDateStrip()
        if (position != null) rv_date_select.smoothScrollToPosition(position)

        val batchId = batchHost?.batchDetails?.batchId ?: -1
        // A picked date can lie outside the current strip window, so this fetch also asks for the
        // dates to be reset. onRetry is the only other caller that does so.
        presenter.fetchClassEvents(batchId, resetDates = true, reset = true, query = searchQuery)
    }

    /**
     * Rebuilds the date adapter from scratch on each call. The strip runs from the batch creation
     * date as returned by presenter.getAttendanceDays, with the presenter's selected day
     * highlighted. It returns that day's index so callers can scroll to it, or null when no
     * adapter could be built.
     */
    fun setupDateStrip(): Int? {
        // The header text is refreshed even when no adapter is built, so it always follows the
        // presenter's selected day.
        tv_date_text.text = presenter.getFormattedDate(presenter.getSelectedDay()?.date.orEmpty())

        dateAdapter = batchHost?.batchDetails?.createdDate?.let {
            val batchCreatedDate = AppUtils.parseDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!
            val dates = presenter.getAttendanceDays(batchCreatedDate)
            VerticalDateListAdapter(activity, dates)
        }

        val todayIndex = dateAdapter?.dateList?.let { presenter.getSelectedDayIndex(it) }
        todayIndex?.let { dateAdapter?.setSelectedPosition(todayIndex) }

        dateAdapter?.setOnDateSelectedListener { onDateItemSelected(it) }
        rv_date_select.adapter = dateAdapter
        return todayIndex
    }

    private fun onDateItemSelected(position: Int) {
        // position comes from the adapter's own click, so it indexes the same dateList the adapter
        // shows.
        val selectedItem = dateAdapter?.dateList?.get(position)
        selectedItem?.let { presenter.setSelectedDay(it) }
        rv_date_select.smoothScrollToPosition(position)
        tv_date_text.text = selectedItem?.date?.let { presenter.getFormattedDate(it) }

        val batchId = batchHost?.batchDetails?.batchId ?: -1
        // Changing the day keeps the strip as it is (resetDates false) and reloads that day's
        // classes from the first page.
        presenter.fetchClassEvents(batchId, false, reset = true, query = searchQuery)
    }

    override fun updateClassEvents(isDataNew: Boolean, totalClassCount: Int?, totalStudentsCount: Int?) {
        // Clears the presenter's loading flag here, which lets the paging scroll listener request
        // the next page again.
        presenter.setLoading(false)

        empty_view.visibility = View.GONE
        rv_events.visibility = View.VISIBLE

        eventAdapter?.updateEvents(presenter.getTimings(), isDataNew)
        // The elvis binds tighter than the comparison, so a null count becomes -1 and reads as
        // false. For example, 3 gives true and 0 or null gives false.
        hasEvents = totalClassCount ?: -1 > 0
        hasStudentsAdded = totalStudentsCount ?: -1 > 0

        // The empty view follows the rows the adapter actually holds after the update, not the
        // totals above.
        empty_view.visibility = if ((eventAdapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
        rv_events.visibility = if ((eventAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE

        dateAdapter?.notifyDataSetChanged()
        // Redraws the strip, then passes it the presenter's selected dates so their marks match
        // the loaded data.
        dateAdapter?.updateSelectedDates(presenter.getSelectedDates())

        // A non-empty search shows a no-match title without the mark button. An empty search shows
        // the general empty state with the button.
        if (!TextUtils.isEmpty(searchQuery)) {
            empty_button.visibility = View.GONE
            courses_empty_title_text.text = getString(R.string.no_class_found)
        } else {
            courses_empty_title_text.text = getString(R.string.all_empty_here)
            empty_button.visibility = View.VISIBLE
        }
    }

    override fun markAttendance(adapterPosition: Int) {
        // Same analytics as onMarkAttendanceClick but without the WebEngage event. Failures are
        // logged and do not stop the navigation below.
        if (presenter.isTutorUser()) {
            try {
            val map = HashMap<String, Any>().apply {
                put("ACTION", "Batch Class mark attendance click")
                put("batchId", "${batchHost?.batchDetails?.batchId}")
                put("batchCode", "${batchHost?.batchDetails?.batchCode}")
                put("batchName", "${batchHost?.batchDetails?.name}")
                put("batchCategory", "${batchHost?.batchDetails?.subjects}")
                put("batchCourse", "${batchHost?.batchDetails?.courseName}")
            }
                BatchAnalytics.trackBatchEvent(map, requireContext())
            }catch (e: Exception){
                logError(e)
            }
        }
        if (batchHost?.hasBatch() == true) {
            if (canTakeAttendance()) {
                if (hasEvents) {
                    // adapterPosition indexes presenter.getTimings(), which is the same list handed
                    // to the event adapter.
                    val timing = presenter.getTimings()[adapterPosition]
                    val intent = Intent(context, AttendanceActivity::class.java).apply {
                        // Opens attendance for this one class. The capability flag is sent as true
                        // because this branch runs only after canTakeAttendance passed.
                        putExtra("PARAM_EVENT", timing as android.os.Parcelable)
                        putExtra("PARAM_DATE", presenter.getSelectedDay()?.date)
                        putExtra("param_batch_details", batchHost?.batchDetails)
                        putExtra("param_coowner_settings", coownerSettings)
                        putExtra("PARAM_CAN_TAKE_ATTENDANCE", true)
                    }
                    startActivityForResult(intent, 66)
                } else if (hasStudentsAdded) {
                    showErrorCode(R.string.you_added_students_after_this_class)
                } else {
                    onAddStudentsClick()
                }
            } else {
                Toast.makeText(context, R.string.you_dont_have_attendance_permission, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onAddStudentsClick() {
        // Adding students is allowed for the batch owner, or for a co-owner whose
        // studentManagementPermission equals TriState.YES. A missing owner id compares as -1.
        if (!presenter.isCurrentUser(batchHost?.batchDetails?.ownerId
                        ?: -1) && (coownerSettings == null
                        || coownerSettings?.studentManagementPermission != AppHelper.TriState.YES.value)) {
            showSnackbar(getString(R.string.you_dont_have_permission_to_add_students_ask_owner))
        } else {
            MessageImageDialog(requireContext(), 4, R.drawable.ic_delete_dialog, getString(R.string.no_students_added), getString(R.string.there_are_no_students_in_batch_please_add), getString(R.string.add_students), object : MessageImageDialog.ChoiceListener {
                override fun onDone(requestCode: Int) {
                    // Confirming hands the add-students flow to the host activity.
                    batchHost?.onAddStudents()
                }

                override fun onCancel(requestCode: Int) {

                }
            }, true, getString(R.string.cancel_caps)).show()
        }
    }

    fun canTakeAttendance(): Boolean {
        // True for the batch owner, or for a co-owner whose attendancePermission equals
        // TriState.YES. It is read both when the event adapter is built and on each attendance
        // action.
        return if (presenter.isCurrentUser(batchHost?.batchDetails?.ownerId ?: -1) || coownerSettings?.attendancePermission == AppHelper.TriState.YES.value) true else false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached only here, not in onDestroyView, so it stays attached for the
        // whole fragment lifetime.
        presenter.onDetach()
        batchHost = null
        if (busSubscription != null && !busSubscription?.isDisposed!!)
            busSubscription?.dispose()
    }

    private fun onRefresh() {
        val batchId = batchHost?.batchDetails?.batchId ?: -1
        presenter.fetchClassEvents(batchId, false, reset = true, query = searchQuery)
    }

    private fun onSearchError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun onSearchQueryDebounced(s: String?) {
        // Only text that survived the 750 ms debounce gets here. It is trimmed before use, and an
        // empty string returns the list to its unsearched state.
        searchQuery = s?.trim()
        val batchId = batchHost?.batchDetails?.batchId ?: -1
        presenter.fetchClassEvents(batchId, resetDates = false, reset = true, query = searchQuery)
    }

    private fun onSearchClosed(): Boolean {
        tv_search.visibility = View.VISIBLE
        // Returning false lets SearchView carry out its own collapse after the placeholder text is
        // shown again.
        return false
    }

    fun setupSearchView() {
        search_view.findViewById<View>(co.valmera.app.R.id.search_plate).setBackgroundColor(resources.getColor(R.color.white))

        layout_search.setOnClickListener { expandSearch(it) }

        // Each keystroke goes into this subject. Only the last value after 750 ms without typing
        // reaches onSearchQueryDebounced. For example, typing four letters quickly gives one
        // fetch.
        searchSubject = io.reactivex.subjects.PublishSubject.create()
        searchDisposable = CompositeDisposable()

        // Debounce typed queries before reloading the class list
        searchDisposable?.add(searchSubject!!.debounce(750, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSearchQueryDebounced(it) }, { onSearchError(it) }))

        search_view.setOnCloseListener { onSearchClosed() }
        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchSubject?.onNext(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling. Searching is
                // driven only by text changes.
                return false
            }
        })
    }

    private fun expandSearch(it: View) {
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    override fun showPlaceholder() {
        swipe_refresh_layout?.isRefreshing = true
    }

    override fun showLoader() {
        swipe_refresh_layout?.isRefreshing = false
    }

    override fun onRetry() {
        // presenter is lateinit, so a retry that arrives before injection does nothing instead of
        // throwing.
        if (::presenter.isInitialized) {
            val batchId = batchHost?.batchDetails?.batchId ?: -1
            presenter.fetchClassEvents(batchId, true, reset = true, query = searchQuery)
        }
    }

    override fun showToast(error: String?) {
        // Presenter toasts stay silent unless the host turns errors on through setShowErrors. The
        // default is off.
        if (showErrors) super.showToast(error)
    }

    override fun showStudentCounts(totalClasses: Int?, totalStudents: Int?, hasMore: Boolean?) {
        // Called when a load returns no classes to show, so the list is hidden and the empty view
        // is shown.
        empty_view.visibility = View.VISIBLE
        rv_events.visibility = View.GONE

        // Only an explicit false counts as the end of the data. A null hasMore takes the else
        // branch and hides the mark button.
        if (hasMore == false) {
            if (!TextUtils.isEmpty(searchQuery)) {
                empty_button.visibility = View.GONE
                courses_empty_title_text.text = getString(R.string.no_class_found)
            } else {
                courses_empty_title_text.text = getString(R.string.all_empty_here)
                empty_button.visibility = View.VISIBLE
            }
        } else {
            courses_empty_title_text.text = getString(R.string.all_empty_here)
            empty_button.visibility = View.GONE
        }

        dateAdapter?.notifyDataSetChanged()
    }

    fun attachPresenter() {
        appComponent.injectTutorAttendanceFragment(this)
        presenter.attachPresenter(this)
    }

    fun setCoownerSettings(coownerSettings: BatchCoownerSettings) {
        this.coownerSettings = coownerSettings
    }

    interface BatchHost {
        val batchDetails: BatchList?
        fun hasBatch(): Boolean
        fun onAddStudents()
    }

    fun setShowErrors(shouldShowErrors: Boolean) {
        this.showErrors = shouldShowErrors
    }

}
