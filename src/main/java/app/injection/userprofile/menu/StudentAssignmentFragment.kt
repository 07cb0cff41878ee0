/*
 * Shows a student's assignments in a list and filters them from a bottom sheet by course, date
 * range, batch and test type. bindViews injects and attaches the presenter, reads the tab's filter
 * keys into activeFilters to choose which sheet sections appear, builds the sheet, and asks the
 * presenter for the batch and course lists. The presenter calls back showBatches, showCourses,
 * showAssignments and showEmptyState3. Sheet widgets and tempTestTypeIds hold staged choices.
 * Apply copies them into the applied sets and date strings and sends them through
 * presenter.applyFilter. Show and dismiss listeners reset the widgets from the applied state, so
 * unapplied edits are dropped.
 */
package app.injection.userprofile.menu

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ProfileAnalytics
import app.ui.dialog2.DatePickerDialogFragment
import app.profile.tabs.BaseProfileTabFragment
import app.util.AppUtils
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.Assignment.AssignmentModel
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.SubTabFilter
import co.valmera.app.data.model.studentprofile.Tab
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.studentprofile.course.CourseModel
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the presenter's BatchProgressView and as the assignment list's click listener.
 * presenter is injected only in bindViews, so no presenter call may run before that.
 */
class StudentAssignmentFragment : BaseProfileTabFragment(), BatchProgressView,
    AssignmentAdapter.OnAssignmentClickListener {
    private var assignmentAdapter: AssignmentAdapter? = null
    private var batchesRecycler: RecyclerView? = null
    private var batchAdapter: BatchFilterAdapter? = null
    private var courseAdapter: BatchFilterAdapter? = null
    private var batchesViewMore: TextView? = null
    /**
     * One flag for both the batch and the course select-all controls. Whichever section changed it
     * last sets it, and both show listeners read it to pick their label.
     */
    private var allSelected = false
    private var coursesRecycler: RecyclerView? = null
    /**
     * Filled from the batch adapter's selection when the custom-date option is clicked.
     */
    private val selectedBatchIds = HashSet<Int>()
    /**
     * Applied batch ids sent with every filtered fetch. Apply copies them from the batch adapter,
     * and the sheet's show listener puts them back into the adapter.
     */
    private val batchIds = HashSet<Int>()
    /**
     * Applied course ids, handled like batchIds but through courseAdapter.
     */
    private val courseIds: HashSet<Int> = HashSet<Int>()
    private val tempCourseIds: MutableSet<Int> = HashSet<Int>()
    /**
     * Applied test types: 1 for the online checkbox, 2 for the offline one.
     */
    private val testTypeIds = HashSet<Int>()
    private var coursesViewMore: TextView? = null
    /**
     * Created in bindViews after setupFilters. The date handlers reach them through safe calls.
     */
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    /**
     * Formatted with dateFormat, and null means no bound is sent. Preset ranges set only
     * startDate; the custom range sets both.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var dateFormat: SimpleDateFormat? = null
    private var headingText: TextView? = null
    /**
     * Assigned in initFilterSheet. Showing the sheet before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterBottomSheet: BottomSheetDialog
    private var sheetView: View? = null
    /**
     * Maps "Date", "Test", "Batches" and "Course" to 1. setupFilters checks only whether a key is
     * present.
     */
    private var activeFilters: HashMap<String, Int>? = null
    private var closeButton: ImageView? = null
    private var applyButton: Button? = null
    private var clearAllButton: Button? = null
    private var dateLayout: LinearLayout? = null
    private var dateRangeGroup: RadioGroup? = null
    /**
     * Set by Clear All so that the next Apply wipes the applied state before copying the widget
     * selections. clearFilterState resets it.
     */
    private var clearRequested = false
    private var filtersChanged = false

    private var offlineTestCheck: CheckBox? = null
    private var onlineTestCheck: CheckBox? = null

    @Inject
    lateinit var presenter: StudentBatchPresenterContract<BatchProgressView>


    var batchesCountText: TextView? = null
    private var testTypeLayout: LinearLayout? = null
    var coursesCountText: TextView? = null
    /**
     * Staged test types that the checkbox listeners change. Apply copies them into testTypeIds,
     * and dismissing the sheet clears them.
     */
    private var tempTestTypeIds = HashSet<Int>()
    /**
     * Stays true until the presenter first reports an empty result, and blocks the refresh
     * listener from touching the empty view before then.
     */
    private var initialLoad = true
    /**
     * Kept in fields so that later show listeners can call them first, which chains expand, course
     * restore and batch restore.
     */
    private var expandShowListener: DialogInterface.OnShowListener? = null
    private var courseShowListener: DialogInterface.OnShowListener? = null

    init {
        // A new fragment starts with no date range of its own.
        selectedRangeId = 0
    }


    /**
     * Companion fields are shared by every instance of the fragment, which is why init resets
     * selectedRangeId.
     */
    companion object {
        var dataLoaded = false
        /**
         * Id of the checked date radio button, or 0 for none. With nothing checked, Apply stores
         * checkedRadioButtonId's -1, and hasActiveFilters treats it like 0 because only values
         * above 0 count.
         */
        var selectedRangeId = 0

        /**
         * Puts the metadata and tab under the keys BaseProfileTabFragment defines, so the fragment
         * can read them after recreation.
         */
        fun newInstance(data: MetaData?, tab: Tab): StudentAssignmentFragment {
            val args = Bundle()
            args.putParcelable(BaseProfileTabFragment.metaDataKey, data)
            args.putParcelable(BaseProfileTabFragment.tabKey, tab)
            val fragment = StudentAssignmentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * initFilterSheet must come first because every section looks up views in sheetView and sets
     * listeners on filterBottomSheet. Courses are set up before batches so that the batch show
     * listener can chain courseShowListener. activeFilters must already be set, because a null map
     * makes each !! throw.
     */
    private fun setupFilters() {
        initFilterSheet()
        val inc = activeFilters?.containsKey("Course")
        if (inc!!)
            setupCoursesSection()
        val includeKey = activeFilters?.containsKey("Date")
        if (includeKey!!)
            setupDateFilter()

        val includeDate = activeFilters?.containsKey("Batches")
        if (includeDate!!)
            setupBatchesSection()

        val testType = activeFilters?.containsKey("Test")
        if (testType!!)
            setupTestTypeSection()

    }

    /**
     * Sends one ACTION attribute with the profile's user id, or -1 when metaData is missing.
     */
    private fun trackEvent(eventName: String) {
        val eventAttributes = HashMap<String, Any>()
        eventAttributes["ACTION"] = eventName
        val userId = metaData?.userId ?: -1
        ProfileAnalytics.trackUserProfile(
            requireContext(),
            eventAttributes,
            userId
        )
    }

    /**
     * The steps run in a fixed order: attach the presenter, parse the tab filters, build the
     * sheet, create the calendars and formatter, wire the list, then start the batch and course
     * fetches. An absent tab stops binding right after the presenter is attached.
     */
    override fun bindViews(view: View) {
        attachPresenter()
        val tab = tab ?: return
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // A pull-to-refresh reloads the unfiltered list and drops both the widget selections and
        // the applied filters, so the sheet and the list agree again.
        refreshLayout.setOnRefreshListener {
            presenter.fetchAssignments(metaData?.userId ?: -1, tab.tabCategory)
            resetFilterViews()
            clearFilterState()
            dataLoaded = true
            setFilterIndicator(false)
            // The empty view is touched only after showEmptyState3 has run once.
            if (!initialLoad)
                updateEmptyState(false)
        }
        batchAdapter = BatchFilterAdapter()
        courseAdapter = BatchFilterAdapter()

        activeFilters = HashMap()

        // The tab's filter keys decide which sheet sections setupFilters shows.
        tab.filters?.let { parseFilters(it) }

        if (tab.filters == null)
            setFilterIndicator(false)

        setupFilters()

        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        dateFormat = SimpleDateFormat(DateFormatUtils.dateFormat, Locale.getDefault())

        // The lambda passed to the adapter opens the filter sheet.
        assignmentAdapter = AssignmentAdapter { showFilterSheet() }
        assignmentAdapter?.listener = this
        val recycler = requireView().findViewById<RecyclerView>(R.id.rv_assignment)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = assignmentAdapter

        // onRetry sets permissionFlag, so this fetch is skipped again while that flag stays true.
        if (initialized && !permissionFlag) {
            onRetry()
        }

        setFilterIndicator(false)
        loadFirstAssignmentType()
        loadSecondAssignmentType()

    }

    /**
     * Matches substrings with case, so a key may switch on more than one section. For example, a
     * key "batchIdColl" adds "Batches". A null key throws through !!. An empty list adds nothing,
     * so no section is shown.
     */
    private fun parseFilters(filters: ArrayList<SubTabFilter>) {
        if (filters.isEmpty()) {
            setFilterIndicator(false)
        } else {
            for (filter in filters) {
                if (filter.key?.contains("dateRange", ignoreCase = false)!!)
                    activeFilters?.put("Date", 1)
                if (filter.key?.contains("testType", ignoreCase = false)!!)
                    activeFilters?.put("Test", 1)
                if (filter.key?.contains("batchIdColl", ignoreCase = false)!!)
                    activeFilters?.put("Batches", 1)
                if (filter.key?.contains("courses", ignoreCase = false)!!)
                    activeFilters?.put("Course", 1)

            }
        }


    }

    /**
     * Injection must come before presenter.attachPresenter, because presenter is lateinit.
     */
    private fun attachPresenter() {
        appComponent.injectStudentAssignmentFragment(this)
        presenter.attachPresenter(this)
    }

    /**
     * Sends only the applied sets and date strings, not the staged sheet choices. tab!! throws if
     * the tab argument is absent.
     */
    private fun fetchAssignments() {
        val id = metaData?.userId ?: -1
        presenter.applyFilter(
            id, tab!!.tabCategory, batchIds, courseIds,
            startDate, endDate, testTypeIds
        )
    }

    /**
     * Resets the widgets only. The applied ids stay until Apply or clearFilterState. clearCheck is
     * wrapped so that any failure is logged rather than thrown.
     */
    private fun resetFilterViews() {
        batchAdapter?.clearSelection()
        courseAdapter?.clearSelection()
        onlineTestCheck?.isChecked = false
        onlineTestCheck?.isSelected = false
        offlineTestCheck?.isChecked = false
        offlineTestCheck?.isSelected = false
        try {
            dateRangeGroup?.clearCheck()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * Sets the companion's selectedRangeId back to 0 and clears the applied course ids.
     */
    private fun clearFilterState() {
        tempCourseIds.clear()
        courseIds.clear()
        // Batch ids, test-type ids and both date strings are cleared too, and clearRequested is
        // reset so that a later Apply keeps the widget selections.
        batchIds.clear()
        testTypeIds.clear()
        selectedRangeId = 0
        clearRequested = false
        startDate = null
        endDate = null
    }

    private fun showFilterSheet() {
        trackEvent("ProfileAssignmentFilterClick")
        filterBottomSheet.show()
    }

    /**
     * Inflates with a null parent because the dialog becomes its container. context!! throws if
     * the fragment is not attached.
     */
    private fun initFilterSheet() {
        sheetView =
            layoutInflater.inflate(R.layout.layout_bottom_sheet_assignment_filters, null)
        filterBottomSheet = BottomSheetDialog(context!!)
        dateLayout = sheetView?.findViewById<LinearLayout>(co.april2019.raksha.R.id.ll_date)
        dateRangeGroup = sheetView?.findViewById<RadioGroup>(R.id.rg_time_group)
        closeButton = sheetView?.findViewById<ImageView>(co.april2019.raksha.R.id.iv_close)
        headingText = sheetView?.findViewById<TextView>(R.id.tv_heading)
        batchesCountText = sheetView?.findViewById<TextView>(R.id.tv_batches_count)
        coursesCountText = sheetView?.findViewById<TextView>(R.id.tv_Courses_count)
        applyButton = sheetView?.findViewById<Button>(R.id.btn_apply_payment_filter)
        clearAllButton = sheetView?.findViewById<Button>(R.id.tv_clear_all_button)
        testTypeLayout = sheetView?.findViewById<LinearLayout>(R.id.testTypeHolder)
        offlineTestCheck = sheetView?.findViewById<CheckBox>(R.id.chk_offlinetest)
        onlineTestCheck = sheetView?.findViewById<CheckBox>(R.id.chk_onlinetest)
        // Dialog keeps a single show listener, so the setupCoursesSection and setupBatchesSection
        // calls later in setupFilters replace this expand-on-show listener. Each replacing
        // listener runs the one it replaces first.
        courseShowListener = null
        // Opens the sheet fully expanded when it is shown. If the design_bottom_sheet frame is not
        // found, nothing changes.
        expandShowListener = DialogInterface.OnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog
                .findViewById<FrameLayout>(co.valmera.app.R.id.design_bottom_sheet)
            val behavior = if (bottomSheetInternal != null) {
                BottomSheetBehavior.from(bottomSheetInternal)
            } else null
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        filterBottomSheet.setOnShowListener(expandShowListener)
        setTestTypeListeners()

        // Clear All empties the widgets only. The applied filters change when Apply is pressed.
        clearAllButton?.setOnClickListener {
            clearRequested = true
            resetFilterViews()
        }
        closeButton?.setOnClickListener {
            filterBottomSheet.dismiss()
        }

        // Apply runs its steps in order: optionally wipe the applied state, rebuild the staged
        // test types from the checkboxes, then copy test types, date radio id, batches and courses
        // into the applied fields before fetching.
        applyButton?.setOnClickListener {
            if (clearRequested) {
                clearFilterState()
            }

            collectTestTypeIds()

            testTypeIds.clear()
            testTypeIds.addAll(tempTestTypeIds)
            filtersChanged = true
            // Becomes -1 when no date option is checked. !! throws if the radio group is missing.
            selectedRangeId = dateRangeGroup?.checkedRadioButtonId!!
            batchIds.clear()
            batchAdapter?.selectedIds?.let { batchIds.addAll(it) }
            courseIds.clear()
            courseAdapter?.selectedIds?.let { courseIds.addAll(it) }
            // Called here for its side effect of updating the header indicator. applyFilters
            // checks again.
            hasActiveFilters()
            applyFilters()
            filterBottomSheet.dismiss()
        }

        // Also fires after Apply and when the custom-date option closes the sheet. It puts the
        // radio group and checkboxes back to the applied state, which discards unapplied edits.
        // Setting the checkboxes can fire their change listeners, which add the ids back into
        // tempTestTypeIds.
        filterBottomSheet.setOnDismissListener {
            try {
                dateRangeGroup?.check(selectedRangeId)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            tempTestTypeIds.clear()
            syncTestTypeChecks()
        }
        filterBottomSheet.setContentView(sheetView!!)
    }

    /**
     * Maps checkbox state to ids: online gives 1 and offline gives 2. !! throws if either checkbox
     * is missing.
     */
    private fun collectTestTypeIds() {
        tempTestTypeIds.clear()
        if (onlineTestCheck?.isChecked!!) tempTestTypeIds.add(1)
        if (offlineTestCheck?.isChecked!!) tempTestTypeIds.add(2)
    }

    /**
     * With no active filter, including a date id of -1 or 0, both date strings are dropped before
     * the fetch.
     */
    private fun applyFilters() {
        if (!hasActiveFilters()) {
            startDate = null
            endDate = null
        }
        fetchAssignments()
    }

    /**
     * These click listeners change only the staged tempTestTypeIds, like the change listeners in
     * setTestTypeListeners.
     */
    private fun setupTestTypeSection() {
        // These click listeners fire alongside the change listeners and edit the same set. Adding
        // an id twice leaves one entry, because it is a HashSet.
        testTypeLayout?.visibility = View.VISIBLE
        offlineTestCheck?.setOnClickListener { v ->
            if (offlineTestCheck!!.isChecked) {
                tempTestTypeIds.add(2)
            } else {
                tempTestTypeIds.remove(2)
            }
        }
        onlineTestCheck?.setOnClickListener { v ->
            if (onlineTestCheck!!.isChecked) {
                tempTestTypeIds.add(1)

            } else {
                tempTestTypeIds.remove(1)
            }
        }
    }


    /**
     * Reflects the applied test types, not the staged ones, in the checkboxes.
     */
    private fun syncTestTypeChecks() {
        val hasOnline = testTypeIds.contains(1)
        val hasOffline = testTypeIds.contains(2)
        onlineTestCheck?.isChecked = hasOnline
        offlineTestCheck?.isChecked = hasOffline
    }

    private fun setTestTypeListeners() {
        onlineTestCheck?.setOnCheckedChangeListener { _, checked ->
            if (checked) tempTestTypeIds.add(1) else tempTestTypeIds.remove(1)
        }
        offlineTestCheck?.setOnCheckedChangeListener { _, checked ->
            if (checked) tempTestTypeIds.add(2) else tempTestTypeIds.remove(2)
        }
    }

    // Custom range: the start date is picked first, then the end date
    private fun showStartDatePicker(requestedCode: Int) {
        val datePickerDialog = DatePickerDialogFragment()
        datePickerDialog.setHeader(getString(R.string.start_date))
        val calendar = Calendar.getInstance()
        datePickerDialog.setDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Any day from the epoch up to now can be the start.
        datePickerDialog.setMinDate(0)
        datePickerDialog.setMaxDate(System.currentTimeMillis())

        // Choosing the start date opens the end picker with the same radio id.
        datePickerDialog.setListener { year, month, dayOfMonth ->
            startCalendar?.set(Calendar.YEAR, year)
            startCalendar?.set(Calendar.MONTH, month)
            startCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showEndDatePicker(requestedCode)
        }

        // fragmentManager!! throws once the fragment is detached.
        datePickerDialog.show(fragmentManager!!, DatePickerDialogFragment.TAG)

    }

    private fun showEndDatePicker(requestedCode: Int) {
        val datePickerDialog = DatePickerDialogFragment()
        datePickerDialog.setHeader(getString(R.string.end_date))
        val calendar = Calendar.getInstance()
        datePickerDialog.setDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // The end date cannot be earlier than the chosen start date.
        datePickerDialog.setMinDate(startCalendar!!.timeInMillis)
        datePickerDialog.setMaxDate(System.currentTimeMillis())
        datePickerDialog.setListener { year, month, dayOfMonth ->
            endCalendar?.set(Calendar.YEAR, year)

            endCalendar?.set(Calendar.MONTH, month)
            endCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            // The custom range fetches immediately without Apply. It stores the custom radio id so
            // that hasActiveFilters counts a date filter and the sheet shows that option checked
            // when it reopens.
            startDate = dateFormat?.format(startCalendar?.time)
            endDate = dateFormat?.format(endCalendar?.time)
            selectedRangeId = requestedCode
            setFilterIndicator(true)
            fetchAssignments()
        }

        datePickerDialog.show(fragmentManager!!, DatePickerDialogFragment.TAG)

    }

    /**
     * Assignments without a deeplink do nothing on click.
     */
    override fun onAssignmentSelected(assignmentModel: AssignmentModel) {
        assignmentModel.deeplink?.let { deeplink ->
            val context = requireContext()
            DeeplinkRouter.handleDeeplink(context, deeplink)
        }
    }

    private fun loadFirstAssignmentType() {
        // firstFetchType and secondFetchType are passed to the presenter as they stand. Property
        // initializers run at construction, so these are set before any method reads them.
        presenter.fetchBatches(metaData?.userId ?: -1, firstFetchType)
    }

    private fun loadSecondAssignmentType() {
        presenter.fetchCourses(metaData?.userId ?: -1, secondFetchType)
    }

    private val firstFetchType = 2
    private val secondFetchType = 3

    /**
     * Starts the swipe-refresh spinner unless it is already spinning.
     */
    override fun showPlaceholder() {
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        if (!refreshLayout.isRefreshing)
            refreshLayout.isRefreshing = true
    }

    override fun showLoader() {
        // Uses view? so that a call after the view is gone does nothing.
        val refreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        if (refreshLayout != null && refreshLayout.isRefreshing)
            refreshLayout.isRefreshing = false
    }

    /**
     * Fetches without filters and sets permissionFlag so that bindViews does not repeat the fetch.
     */
    override fun onRetry() {
        presenter.fetchAssignments(metaData?.userId ?: -1, tab!!.tabCategory)
        permissionFlag = true
    }

    override fun showBatches(batches: ArrayList<BatchProgressModel>) {
        // The view-more control appears only above five entries: six batches show it, five hide
        // it. It stays null until setupBatchesSection has run.
        batchesViewMore?.visibility = if (batches.size > 5) View.VISIBLE else View.GONE
        batchesViewMore?.text = getString(R.string.view_more)

        val dtoList: ArrayList<MyBottomSheetDTO> = ArrayList(batches.size)
        for (batch in batches) {
            // A batch with a null name throws here.
            dtoList.add(MyBottomSheetDTO(batch.name!!, null, batch.batchId))
        }
        batchAdapter?.setBatches(dtoList)

        // Runs again on every batch list and replaces the sheet's show listener. That listener
        // chains courseShowListener or expandShowListener, not itself, so repeated calls do not
        // stack.
        setupBatchesSection()
    }

    override fun showCourses(Courses: ArrayList<CourseModel>) {
        coursesViewMore?.visibility = if (Courses.size > 5) View.VISIBLE else View.GONE
        coursesViewMore?.text = getString(R.string.view_more)

        val dtoList: ArrayList<MyBottomSheetDTO> = ArrayList(Courses.size)
        for (batch in Courses) {
            // A course without an id gets -1.
            dtoList.add(MyBottomSheetDTO(batch.name!!, null, batch.id ?: -1))
        }
        courseAdapter?.setBatches(dtoList)
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun setupBatchesSection() {
        val linearLayout = sheetView?.findViewById<LinearLayout>(R.id.batches_layout)!!
        linearLayout.visibility = View.VISIBLE

        val selectAllCheckbox = sheetView?.findViewById<TextView>(R.id.tv_select_all)

        // Setting click listener for select all text
        selectAllCheckbox?.setOnClickListener { v ->
            if (allSelected) {
                Handler().post { batchAdapter?.deselectAll() }
                selectAllCheckbox.text = getString(R.string.select_all)
                allSelected = false
            } else {
                Handler().post { batchAdapter?.selectAll() }
                selectAllCheckbox.text = getString(R.string.deselect_all)

                allSelected = true
            }
        }

        // Setting selection listener for batch adapter
        batchAdapter?.selectionListener = (object : BatchFilterAdapter.BatchSelectionListener {
            override fun onAllSelectionChanged(isAllSelected: Boolean) {
                allSelected = isAllSelected
                if (isAllSelected)
                    selectAllCheckbox?.text = getString(R.string.unselect_all)
                else
                    selectAllCheckbox?.text = getString(R.string.select_all)
            }

            override fun onSelectedCountChanged(count: Int) {
                batchesCountText?.text = AppUtils.getBatchesLabel(requireContext(), count)
            }
        })

        // Applying recycler view
        batchesRecycler = sheetView?.findViewById(R.id.rv_Batches)
        batchesRecycler?.isNestedScrollingEnabled = false
        batchesRecycler?.adapter = batchAdapter

        // Handling view more
        batchesViewMore = sheetView?.findViewById<TextView>(R.id.tv_view_more_less)!!
        // Compares the shown text with the literal "VIEW MORE". The adapter is toggled either way.
        batchesViewMore!!.setOnClickListener { view ->
            if (batchesViewMore!!.text.toString() == "VIEW MORE") {
                batchesViewMore?.text = this.getString(R.string.view_less)
            } else {
                batchesViewMore?.text = this.getString(R.string.view_more)

            }
            batchAdapter?.toggleExpanded()
        }

        // Restore the applied selection when the dialog shows
        filterBottomSheet.setOnShowListener {
            (courseShowListener ?: expandShowListener)?.onShow(it)
            if (allSelected)
                selectAllCheckbox?.text = getString(R.string.deselect_all)
            else
                selectAllCheckbox?.text = getString(R.string.select_all)
            batchAdapter?.clearSelection()
            batchAdapter?.selectBatches(batchIds)
            if (batchAdapter?.isExpanded!!)
                batchAdapter?.toggleExpanded()
            try {
                dateRangeGroup?.check(selectedRangeId)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            batchesViewMore?.text = getString(R.string.view_more)
            batchesCountText?.text = AppUtils.getBatchesLabel(requireContext(), batchIds.size)
        }

        // Sets the same dismiss behaviour that initFilterSheet already gave the close button.
        closeButton?.setOnClickListener {
            filterBottomSheet.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupCoursesSection() {
        // !! throws if the layout has no courses section.
        val linearLayout = sheetView?.findViewById<LinearLayout>(R.id.courses_layout)!!
        linearLayout.visibility = View.VISIBLE

        val selectAllCheckbox = sheetView?.findViewById<TextView>(R.id.tv_courses_select_all)

        // Setting click listener for select all text
        selectAllCheckbox?.setOnClickListener { v ->
            if (allSelected) {
                Handler().post { courseAdapter?.deselectAll() }
                selectAllCheckbox.text = getString(R.string.select_all)
                allSelected = false
            } else {
                Handler().post { courseAdapter?.selectAll() }
                selectAllCheckbox.text = getString(R.string.deselect_all)
                allSelected = true
            }
        }

        // Setting selection listener for course adapter
        courseAdapter?.selectionListener = (object : BatchFilterAdapter.BatchSelectionListener {
            override fun onAllSelectionChanged(isAllSelected: Boolean) {
                allSelected = isAllSelected
                if (isAllSelected)
                    selectAllCheckbox?.text = getString(R.string.unselect_all)
                else
                    selectAllCheckbox?.text = getString(R.string.select_all)
            }

            override fun onSelectedCountChanged(count: Int) {
                coursesCountText?.text = AppUtils.getCoursesLabel(requireContext(), count)
            }
        })

        // Applying recycler view
        coursesRecycler = sheetView?.findViewById(co.april2019.raksha.R.id.rv_courses)
        coursesRecycler?.isNestedScrollingEnabled = false
        coursesRecycler?.adapter = courseAdapter

        // Handling view more
        coursesViewMore = sheetView?.findViewById<TextView>(R.id.tv_courses_view_more_less)!!
        coursesViewMore?.setOnClickListener { view ->
            if (coursesViewMore?.text.toString() == "VIEW MORE") {
                coursesViewMore?.text = this.getString(R.string.view_less)

            } else {
                coursesViewMore?.text = this.getString(R.string.view_more)

            }
            courseAdapter?.toggleExpanded()
        }

        // Restore the applied selection when the dialog shows
        courseShowListener = DialogInterface.OnShowListener {
            expandShowListener?.onShow(it)
            if (allSelected)
                selectAllCheckbox?.text = getString(R.string.deselect_all)
            else
                selectAllCheckbox?.text = getString(R.string.select_all)
            courseAdapter?.clearSelection()
            courseAdapter?.selectBatches(courseIds)
            if (courseAdapter?.isExpanded!!)
                courseAdapter?.toggleExpanded()
            coursesViewMore?.text = getString(R.string.view_more)
            coursesCountText?.text = AppUtils.getCoursesLabel(requireContext(), courseIds.size)
        }
        filterBottomSheet.setOnShowListener(courseShowListener)
    }

    @SuppressLint("SetTextI18n")
    private fun setupDateFilter() {
        dateLayout?.visibility = View.VISIBLE
        // Preset options compute their start from the current time when checked. Re-checking the
        // applied id on show or dismiss recomputes them. For example, choosing radio_btn_one today
        // gives startDate = today minus 7 days and endDate = null.
        dateRangeGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // The zero option removes both bounds.
                R.id.radio_btn_zero -> {
                    startDate = null
                    endDate = null

                }
                R.id.radio_btn_one -> {
                    startCalendar?.timeInMillis = System.currentTimeMillis()
                    startCalendar?.add(Calendar.DAY_OF_YEAR, -7)
                    // endCalendar moves to now, but only startDate is formatted and sent.
                    endCalendar?.timeInMillis = System.currentTimeMillis()
                    startDate = dateFormat?.format(startCalendar?.time)
                    endDate = null

                }
                R.id.radio_btn_two -> {
                    startCalendar?.timeInMillis = System.currentTimeMillis()
                    startCalendar?.add(Calendar.DAY_OF_YEAR, -14)
                    endCalendar?.timeInMillis = System.currentTimeMillis()
                    startDate = dateFormat?.format(startCalendar?.time)
                    endDate = null

                }
                R.id.radio_btn_1_month -> {
                    startCalendar?.timeInMillis = System.currentTimeMillis()
                    startCalendar?.add(Calendar.DAY_OF_YEAR, -30)
                    endCalendar?.timeInMillis = System.currentTimeMillis()
                    startDate = dateFormat?.format(startCalendar?.time)
                    endDate = null

                }
                R.id.radio_btn_3_months -> {
                    startCalendar?.timeInMillis = System.currentTimeMillis()
                    startCalendar?.add(Calendar.DAY_OF_YEAR, -90)
                    endCalendar?.timeInMillis = System.currentTimeMillis()
                    startDate = dateFormat?.format(startCalendar?.time)
                    endDate = null

                }
            }
        }

        val txtOneDate = sheetView?.findViewById<RadioButton>(R.id.radio_btn_one)
        val txtTwoDate = sheetView?.findViewById<RadioButton>(R.id.radio_btn_two)
        val txtStartToEndDate = sheetView?.findViewById<RadioButton>(R.id.radio_btn_three)
        val txtOneMonthDate = sheetView?.findViewById<RadioButton>(R.id.radio_btn_1_month)
        val txthreeMonthDate = sheetView?.findViewById<RadioButton>(R.id.radio_btn_3_months)

        headingText?.text = getString(R.string.filter)
        txtOneDate?.text = getString(R.string.last_7_days)
        txtTwoDate?.text = getString(R.string.last_14_days)
        txtOneMonthDate?.text = getString(R.string.last_1_month)
        txthreeMonthDate?.text = getString(R.string.last_3_months)

        txtStartToEndDate?.text = getString(R.string.custom_date)
        // Keeps the current batch selection, opens the start picker with this button's id, and
        // closes the sheet. Closing runs the dismiss listener before any date is picked.
        txtStartToEndDate?.setOnClickListener { v ->
            batchAdapter?.selectedIds?.let { selectedBatchIds.addAll(it) }
            showStartDatePicker(v.id)
            filterBottomSheet.dismiss()
        }

        // Restores the applied option when the section is built. Failures are logged.
        try {
            dateRangeGroup?.check(StudentAssignmentFragment.selectedRangeId)

        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }

    }

    /**
     * Sets the adapter's headerChecked flag.
     */
    private fun setFilterIndicator(state: Boolean) {
        assignmentAdapter?.headerChecked = state
    }


    override fun showAssignments(batches: ArrayList<AssignmentModel>) {
        // Replaces the adapter's items and shows the list.
        updateEmptyState(true)
        assignmentAdapter?.setItems(batches)
    }

    @SuppressLint("SetTextI18n")
    override fun appendAssignments(batches: ArrayList<AssignmentModel>) {
        updateEmptyState(true)
        assignmentAdapter?.setItems(batches)
    }

    @SuppressLint("SetTextI18n")
    private fun updateEmptyState(hasItems: Boolean) {
        if (hasItems) {
            requireView().findViewById<RecyclerView>(R.id.rv_assignment).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.empty_view).visibility = View.GONE
            return
        }
        requireView().findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
        // hasActiveFilters also updates the header indicator each time it is called here.
        if (hasActiveFilters())
            requireView().findViewById<RecyclerView>(R.id.rv_assignment).visibility = View.VISIBLE
        else
            requireView().findViewById<RecyclerView>(R.id.rv_assignment).visibility = View.GONE
        if (!hasActiveFilters()) {
            requireView().findViewById<ImageView>(R.id.imageView).setImageDrawable(
                ErrorLogger.getDrawable(R.drawable.empty_state_drawable, context)
            )
            if (presenter.isSelf) {
                requireView().findViewById<TextView>(R.id.empty_view_text).text =
                    metaData?.name + getString(R.string.has_not_sumitted_any_assignment)
                requireView().findViewById<TextView>(R.id.empty_view_text).text =
                    metaData?.name + getString(R.string.has_not_assigned_assignment)
            } else if (presenter.isParent) {
                requireView().findViewById<TextView>(R.id.empty_view_text).text =
                    getString(R.string.your_ward_has_not_assigned_assignment)
            } else {
                requireView().findViewById<TextView>(R.id.empty_view_text).text =
                    getString(R.string.studentnotSubmittedAssignment)
                requireView().findViewById<TextView>(R.id.empty_view_text).text =
                    getString(R.string.studentnotSubmittedAssignments)
            }
        } else {
            requireView().findViewById<TextView>(R.id.empty_view_text).text =
                getString(R.string.your_filters_returned_no_results)
            requireView().findViewById<ImageView>(R.id.imageView).setImageDrawable(
                ErrorLogger.getDrawable(R.drawable.filtered_empty_state, context)
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_student_assignment, container, false)
    }

    /**
     * Counts any applied batch, course or test type, or a date id above 0. For example, batchIds
     * {4} gives true, while a date id of -1 with empty sets gives false. It always updates the
     * header indicator as a side effect.
     */
    private fun hasActiveFilters(): Boolean {
        val hasfliters =
            batchIds.size > 0 || selectedRangeId > 0 || courseIds.size > 0 || testTypeIds.size > 0
        setFilterIndicator(hasfliters)
        return hasfliters
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Marks the first load done, shows the empty view, then empties the list.
     */
    override fun showEmptyState3() {
        initialLoad = false
        updateEmptyState(false)
        assignmentAdapter?.clearItems()
    }


}
