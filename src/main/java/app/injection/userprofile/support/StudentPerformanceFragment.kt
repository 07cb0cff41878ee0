/*
 * Shows a student's test performance list for one profile sub-tab, and lets the viewer narrow it
 * through a bottom-sheet filter of batches, courses, test types and a time range. bindViews reads
 * the sub-tab's filter keys into filterTypes, builds the sheet and requests the unfiltered list,
 * plus batch and course options for the keys present. Presenter callbacks (showBatchProgress,
 * showBatches, showCourses, showPerformance, showEmptyState7) then fill the adapters and the list.
 * Filter edits live in pending state: pendingTypeIds, adapter selections and
 * startDateString/endDateString. Apply copies them into the applied sets that
 * fetchFilteredPerformance sends, and dismissing the sheet rolls the pending widgets back to the
 * applied values.
 */
package app.injection.userprofile.support

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ProfileAnalytics
import app.inject.payactivity.isNotEmpty
import app.ui.dialog2.DatePickerDialogFragment
import app.profile.tabs.BaseProfileTabFragment
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.AppUtils.getBatchesLabel
import app.util.AppUtils.getCoursesLabel
import app.util.ErrorLogger.getDrawable
import app.util.ErrorLogger.logError
import co.valmera.app.R
import co.valmera.app.data.model.student.dashboard.StudentBatchTest
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.SubTabFilter
import co.valmera.app.data.model.studentprofile.SubTabs
import co.valmera.app.data.model.studentprofile.Tab
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel
import co.valmera.app.data.model.studentprofile.course.CourseModel
import co.valmera.app.data.model.studentprofile.performance.PerformanceResponseModel
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import javax.inject.Inject

/**
 * The presenter is injected in onCreateView through attachPresenter, so every presenter call below
 * assumes onCreateView has already run on this instance.
 */
class StudentPerformanceFragment : BaseProfileTabFragment(), PerformanceView {


    companion object {
        /**
         * Stores the three values in the arguments bundle under the keys defined by
         * BaseProfileTabFragment, so they are kept when the system re-creates the fragment.
         */
        fun newInstance(
            metaData: MetaData?,
            tab: Tab,
            subTab: SubTabs
        ): StudentPerformanceFragment {
            val bundle = Bundle()
            bundle.putParcelable(BaseProfileTabFragment.metaDataKey, metaData)
            bundle.putParcelable(BaseProfileTabFragment.tabKey, tab)
            bundle.putParcelable(BaseProfileTabFragment.subTabKey, subTab)

            val fragment = StudentPerformanceFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
    /**
     * courseType and batchProgressType are passed as the second argument of presenter.loadCourses
     * and presenter.loadBatchProgress respectively.
     */
    private val courseType=3
    private val batchProgressType=2
    private  var initialLoad=true

    /**
     * Keys "Date", "Test", "Batches" and "Course" are put with value 1 by readFilterKeys, and only
     * their presence is read. The map is created in bindViews, so setupFilters and showBatches,
     * which use !! on it, need bindViews to have run first.
     */
    var filterTypes: HashMap<String, Int>? = null
    var bottomSheetView: View? = null
    var batchCountText: TextView? = null
    var courseCountText: TextView? = null
    var clearButton: Button? = null
    var headingText: TextView? = null
    var applyButton: Button? = null
    var closeIcon: ImageView? = null
    var testTypeLayout: LinearLayout? = null
    var dateLayout: LinearLayout? = null
    var batchAdapter: SelectableAdapter? = null
    var courseAdapter: SelectableAdapter? = null
    var batchRecyclerView: RecyclerView? = null
    var courseRecyclerView: RecyclerView? = null
    /**
     * One flag is shared by the batch and course select-all labels, so whichever adapter reported
     * last decides which label text the next show listener restores.
     */
    var allSelected: Boolean = false
    var batchViewMoreText: TextView? = null
    var courseViewMoreText: TextView? = null
     var startCalendar: Calendar? = null
     var timeRadioGroup: RadioGroup? = null
     var endCalendar: Calendar? = null
    var startDateString: String? = null
     var endDateString: String? = null
    var dateFormat: SimpleDateFormat? = null
    var offlineCheck: CheckBox? = null
    var onlineCheck: CheckBox? = null
    var practiceCheck: CheckBox? = null
    var subjectiveCheck: CheckBox? = null
    private lateinit var filterBottomSheet: BottomSheetDialog
    /**
     * True after an unfiltered request (fetchPerformance, swipe refresh) and false after
     * fetchFilteredPerformance. The show listeners wipe the sheet's widgets only when it is true,
     * and showPerformance recomputes the filter header only when it is false.
     */
    var loadingPerformance: Boolean = false
    private var performanceAdapter: BatchTestsAdapter? = null
    /**
     * Set by Clear and reset each time the sheet is shown; when still true at Apply,
     * clearFilterState runs before the new selections are read.
     */
    private var filtersChanged: Boolean = false
    private val batchSelections = HashSet<Int>()
    private val courseSelections = HashSet<Int>()
    /**
     * Test-type ids last applied and sent to the presenter: 1 online, 2 offline, 3 practice, plus
     * the Subjective value from AppHelper.TestMode.
     */
    private val testTypeSelections = HashSet<Int>()

    /**
     * Batch and course ids committed on Apply. The show listeners reload the adapters' selections
     * from these sets, so unapplied ticks vanish on the next open.
     */
    private val appliedBatchIds = HashSet<Int>()
    private val appliedCourseIds = HashSet<Int>()

    /**
     * Checked radio id of the applied time range, kept per fragment instance. Zero means no time
     * range, and hasActiveFilters treats only values above zero as active.
     */
    var selectedRadioId: Int = 0

    /**
     * Snapshot of the date strings taken in fetchFilteredPerformance. onFilterDismiss copies them
     * back so a time range picked without Apply is discarded.
     */
    private var appliedStartDate: String? = null
    private var appliedEndDate: String? = null

    /**
     * Assigned only by setupBatchFilter and setupCourseFilter once batch or course data arrives;
     * until then onFilterShow has nothing to call and the sheet opens without restoring
     * selections.
     */
    private var batchShowListener: DialogInterface.OnShowListener? = null
    private var courseShowListener: DialogInterface.OnShowListener? = null

    /**
     * Test-type ids ticked in the open sheet but not yet applied; Apply copies them into
     * testTypeSelections.
     */
    private var pendingTypeIds = HashSet<Int>()

    @Inject
    lateinit var presenter: PerformancePresenter<PerformanceView>

    /**
     * Injection happens here, before bindViews, which calls fetchPerformance and needs the
     * presenter attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_student_performance_child, container, false)
        attachPresenter()
        return view
    }


    /**
     * Requires metaData and its userId to be non-null, as !! throws otherwise.
     */
    fun loadCourses() {
        presenter.loadCourses(metaData?.userId!!,courseType)
    }

    /**
     * Shows the date section and labels the five radio buttons, then re-checks the saved
     * selectedRadioId; any exception from check is logged rather than thrown.
     */
    fun showDateFilter() {
        dateLayout?.visibility = View.VISIBLE
        // The listener is set before the check below, so re-checking a saved preset also
        // recomputes startDateString through onTimeRangeChanged.
        timeRadioGroup?.setOnCheckedChangeListener(::onTimeRangeChanged)

        val radio_1:RadioButton?=bottomSheetView?.findViewById(R.id.radio_btn_one)
        radio_1?.text=getString(R.string.last_7_days)


        val radio_2:RadioButton?=bottomSheetView?.findViewById(R.id.radio_btn_two)
        radio_2?.text=getString(R.string.last_14_days)

        val radio_3:RadioButton?=bottomSheetView?.findViewById(R.id.radio_btn_three)
        radio_3?.text=getString(R.string.custom_date)
        // The custom option uses a click listener because onTimeRangeChanged has no branch for
        // radio_btn_three; the click opens the start and end date pickers instead.
        radio_3?.setOnClickListener(::onCustomDateClick)

        val radio_4:RadioButton?=bottomSheetView?.findViewById(R.id.radio_btn_1_month)
        radio_4?.text=getString(R.string.last_1_month)

        val radio_5:RadioButton?=bottomSheetView?.findViewById(R.id.radio_btn_3_months)
        radio_5?.text=getString(R.string.last_3_months)

        headingText?.text = getString(R.string.filter)

        try {
            timeRadioGroup?.check(selectedRadioId)
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Stops the swipe-refresh spinner if it is spinning; view is null once the fragment's view is
     * gone, so the lookup uses safe calls.
     */
    override fun showLoader() {
       val  swipeRefreshLayout: SwipeRefreshLayout? = view?.findViewById(R.id.swipe_refresh_layout)
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Same userId precondition as loadCourses.
     */
    fun loadBatches() {
        presenter.loadBatchProgress(metaData?.userId!!,batchProgressType)
    }

    /**
     * Sends the action under "ACTION" with the profile's user id, or -1 when metaData or its
     * userId is null.
     */
    fun trackEvent(action: String) {
        val userId = metaData?.userId ?: -1
        val map = HashMap<String, Any>()
        map["ACTION"] = action
        ProfileAnalytics.trackUserProfile(requireContext(), map, userId)
    }

    /**
     * When nothing counts as applied (no batches, courses, test types and selectedRadioId not
     * above zero), the dates are dropped before the request. hasActiveFilters also switches the
     * list header on or off as a side effect.
     */
    fun applyFilters() {
        if (!hasActiveFilters()) {
            endDateString = null
            startDateString = null
        }
        fetchFilteredPerformance()
    }

    /**
     * Marks the list as filtered and snapshots the current dates as applied before sending.
     * tab.tabCategory, subTabs.id and metaData.userId must be non-null because of !!.
     */
    fun fetchFilteredPerformance() {
        loadingPerformance = false
        appliedStartDate = startDateString
        appliedEndDate = endDateString
        presenter.loadFilteredPerformance(
            metaData?.userId!!,
            tab?.tabCategory!!,
            subTabs?.id!!,
            appliedBatchIds,
            appliedCourseIds,
            startDateString,
            endDateString,
            testTypeSelections
        )
    }

    /**
     * Requests the unfiltered list; the nullable ids are passed through unchanged.
     */
    fun fetchPerformance() {
        loadingPerformance = true
        presenter.loadPerformanceTabs(
            metaData?.userId,
            tab?.tabCategory,
            subTabs?.id
        )
    }

    /**
     * Resets only the sheet's widgets; the applied sets stay as they were. Unchecking the boxes
     * fires the change listeners, which remove their ids from pendingTypeIds. clearCheck reports
     * id -1, which matches no branch in onTimeRangeChanged, so the date strings are left alone.
     */
    private fun resetFilterViews() {
        batchAdapter?.clearSelections()
        courseAdapter?.clearSelections()
        offlineCheck?.isChecked = false
        offlineCheck?.isSelected = false
        onlineCheck?.isChecked = false
        onlineCheck?.isSelected = false
        practiceCheck?.isChecked = false
        practiceCheck?.isSelected = false
        subjectiveCheck?.isChecked = false
        subjectiveCheck?.isSelected = false

        try {
            timeRadioGroup?.clearCheck()
        } catch (e: Exception) {
            logError(e)
        }
    }

    /**
     * Resets the applied batch ids, test types, radio id and working dates. onApplyClick refills
     * the batch ids, types and radio id from the widgets right after, while the nulled date
     * strings are what get sent.
     */
    private fun clearFilterState() {
        courseSelections.clear()
        appliedBatchIds.clear()
        testTypeSelections.clear()
        selectedRadioId=0
        startDateString=null
        endDateString=null
    }

    /**
     * Must run before any other filter setup, since the later steps read bottomSheetView and the
     * lateinit filterBottomSheet created here.
     */
    private fun setupFilterSheet() {
        filterBottomSheet = BottomSheetDialog(requireContext())
        val inflater = layoutInflater
        // Inflated without a parent because the dialog supplies one through setContentView below.
        val view = inflater.inflate(R.layout.layout_bottom_sheet_assignment_filters, null)
        bottomSheetView = view
        dateLayout = bottomSheetView?.findViewById(co.april2019.raksha.R.id.ll_date)
        timeRadioGroup = bottomSheetView?.findViewById(R.id.rg_time_group)
        closeIcon = bottomSheetView?.findViewById(co.april2019.raksha.R.id.iv_close)
        batchViewMoreText = bottomSheetView?.findViewById(R.id.tv_view_more_less)
        headingText = bottomSheetView?.findViewById(R.id.tv_heading)
        batchCountText = bottomSheetView?.findViewById(R.id.tv_batches_count)
        courseCountText = bottomSheetView?.findViewById(R.id.tv_Courses_count)
        applyButton = bottomSheetView?.findViewById(R.id.btn_apply_payment_filter)
        clearButton = bottomSheetView?.findViewById(R.id.tv_clear_all_button)
        testTypeLayout = bottomSheetView?.findViewById(R.id.testTypeHolder)
        offlineCheck = bottomSheetView?.findViewById(R.id.chk_offlinetest)
        onlineCheck = bottomSheetView?.findViewById(R.id.chk_onlinetest)
        practiceCheck = bottomSheetView?.findViewById(R.id.chk_practiceTest)
        subjectiveCheck = bottomSheetView?.findViewById(R.id.chk_subjectiveTest)

        bindFilterCheckBoxes()

        clearButton?.setOnClickListener(::onClearClick)
        closeIcon?.setOnClickListener(::onFilterCloseClick)
        applyButton?.setOnClickListener(::onApplyClick)

        filterBottomSheet.setOnDismissListener(::onFilterDismiss)
        filterBottomSheet.setOnCancelListener(::onFilterCancel)
        filterBottomSheet.setOnShowListener(::onFilterShow)
        filterBottomSheet.setContentView(bottomSheetView!!)
    }

    /**
     * Matches by substring, so a single key can add several entries; key must be non-null because
     * of !!. Example: a key containing "dateRange" adds "Date". An empty list turns the header off
     * and leaves filterTypes empty, so setupFilters only builds the sheet.
     */
    private fun readFilterKeys(filters: ArrayList<SubTabFilter>) {
        if (filters.isEmpty()) {
            setFilterActive(false)
            return
        }

        for (item in filters) {
            if (item.key?.contains("dateRange")!!) {
                filterTypes?.put("Date", 1)
            }
            if (item.key?.contains("testType")!!) {
                filterTypes?.put("Test", 1)

            }
            if (item.key?.contains("batchIdColl")!!) {
                filterTypes?.put("Batches", 1)
            }
            if (item.key?.contains("courses")!!) {
                filterTypes?.put("Course", 1)
            }
        }
    }

    /**
     * Restores batch state first, then course state, each only if its section has been set up.
     */
    private fun onFilterShow(dialog: DialogInterface?) {
        batchShowListener?.onShow(dialog)
        courseShowListener?.onShow(dialog)
    }

    /**
     * The position from the list adapter is not used; every header click opens the same sheet.
     */
    private fun showFilterSheet(position: Int) = with(filterBottomSheet) {
        trackEvent("ProfilePerformanceCourseFilterClick")
        show()
    }

    /**
     * Changing isChecked here fires the change listeners from bindFilterCheckBoxes, which edit
     * pendingTypeIds; onApplyClick rebuilds pendingTypeIds from the boxes anyway.
     */
    private fun syncCheckBoxes() {
        onlineCheck?.isChecked = testTypeSelections.contains(1)
        offlineCheck?.isChecked = testTypeSelections.contains(2)
        practiceCheck?.isChecked = testTypeSelections.contains(3)
        subjectiveCheck?.isChecked = testTypeSelections.contains(AppHelper.TestMode.Subjective.value)
    }

    /**
     * Builds the sheet first, then starts the course and batch loads; their sections are
     * configured later, in showCourses and showBatches, when the data comes back.
     */
    private fun setupFilters() {
        setupFilterSheet()

        if (filterTypes?.containsKey("Course")!!) {
            loadCourses()
        }
        if (filterTypes?.containsKey("Date")!!){
            showDateFilter()
        }
        if (filterTypes?.containsKey("Batches")!!) {
            loadBatches()
        }

        if (filterTypes?.containsKey("Test")!!) {
            setupTestTypeFilter()
        }
    }


    /**
     * Shows the view-more link only for more than five batches, then hands the raw list to
     * presenter.mapBatches.
     */
    override fun showBatchProgress(batchModel: ArrayList<BatchProgressModel>) {
       batchViewMoreText?.visibility = if (batchModel.size > 5) View.VISIBLE else View.GONE
        batchViewMoreText?.text = getString(R.string.view_more)
        presenter.mapBatches(batchModel)

    }

    /**
     * Configures the batch section only when the sub-tab offers a batch filter.
     */
    override fun showBatches(itemlist: List<MyBottomSheetDTO>) {
        batchAdapter?.items = itemlist
        if (filterTypes?.containsKey("Batches")!!) {
            setupBatchFilter()
        }
    }

    /**
     * Rebuilds the pending ids from the boxes' current state, so any drift from the click and
     * change listeners is discarded before Apply copies them.
     */
    private fun collectSelectedTypes() {
        pendingTypeIds.clear()

        if (onlineCheck?.isChecked == true) pendingTypeIds.add(1)
        if (offlineCheck?.isChecked == true) pendingTypeIds.add(2)
        if (practiceCheck?.isChecked == true) pendingTypeIds.add(3)
        if (subjectiveCheck?.isChecked == true) pendingTypeIds.add(
            AppHelper.TestMode.Subjective.value
        )
    }

    /**
     * appComponent comes from the base class; injection must precede attachPresenter, which uses
     * the injected presenter.
     */
    private fun attachPresenter() {
        appComponent.injectStudentPerformanceFragment(this)
        presenter.attachPresenter(this)
    }

    /**
     * Each course becomes a MyBottomSheetDTO of name, null and id, with a missing id mapped to -1;
     * a null name throws because of !!.
     */
    override fun showCourses(coursesData: ArrayList<CourseModel>) {
        batchViewMoreText?.visibility = if (coursesData.size > 5) View.VISIBLE else View.GONE
        batchViewMoreText?.text = getString(R.string.view_more)
        val list = ArrayList<MyBottomSheetDTO>(coursesData.size)
        for (course in coursesData) {
            list.add(MyBottomSheetDTO(course.name!!, null, course.id ?: -1))
        }
        courseAdapter?.items = list
        setupCourseFilter()
    }
    /**
     * Dates are not inspected directly; a time range counts only through selectedRadioId above
     * zero, so the -1 returned when no radio is checked counts as inactive.
     */
    private fun hasActiveFilters(): Boolean {
        var active = false

        if (
            appliedBatchIds.size > 0 ||
            appliedCourseIds.size > 0 ||
            selectedRadioId > 0 ||
            testTypeSelections.size > 0
        ) {
            setFilterActive(true)
            active = true
        } else {
            setFilterActive(false)
        }

        return active
    }

    /**
     * Configures the batch section once batch items arrive: the select-all toggle, selection
     * listener, recycler, view-more link, and the show listener that restores applied batch ids on
     * each open.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun setupBatchFilter() {
       val layoutBatches = bottomSheetView?.findViewById<LinearLayout>(R.id.batches_layout)
        layoutBatches!!.setVisibility(View.VISIBLE)

        // Select all / unselect all
        val selectAllText = bottomSheetView?.findViewById<TextView>(R.id.tv_select_all)
        bottomSheetView?.findViewById<LinearLayout>(R.id.ll_batches_filter)
        if (selectAllText != null) {
            selectAllText.setOnClickListener { v ->
                if (allSelected) {
                    // Handler() binds to the main looper here, so selectAll and deselectAll run on
                    // a later message, while the label and flag switch at once.
                    Handler().post {
                        batchAdapter?.deselectAll()
                    }
                    selectAllText.text = getString(R.string.select_all)
                    allSelected = false
                } else {
                    Handler().post {
                        batchAdapter?.selectAll()
                    }
                    selectAllText.text = getString(R.string.unselect_all)
                    allSelected = true
                }
            }
        }
        // Keeps the select-all label and the "n batches" count in step with the adapter as the
        // user ticks items.
        batchAdapter?.setSelectionListener(object : SelectableAdapter.SelectionListener {
            override fun onAllSelectedChanged(isAllSelected: Boolean) {
                allSelected = isAllSelected
                if (isAllSelected) {
                    selectAllText?.text = getString(R.string.unselect_all)
                } else {
                    selectAllText?.text = getString(R.string.select_all)
                }
            }

            override fun onSelectionCountChanged(count: Int) {
                batchCountText?.text = getBatchesLabel(requireContext(),count)
            }
        })

        // Recycler view
        batchRecyclerView = bottomSheetView?.findViewById(R.id.rv_Batches)
        // Turning off nested scrolling lets the enclosing sheet handle scrolling of the list.
        batchRecyclerView?.setNestedScrollingEnabled(false)

        batchRecyclerView?.setAdapter(batchAdapter)

       val viewMoreLess = bottomSheetView?.findViewById<TextView>(R.id.tv_view_more_less)!!
        batchViewMoreText = viewMoreLess
        viewMoreLess.setOnClickListener(::onBatchViewMoreClick)


        // Apply state every time dialog is shown
        batchShowListener = DialogInterface.OnShowListener {
            filtersChanged = false
            batchAdapter?.clearSelections()
            batchAdapter?.setSelectedIds(appliedBatchIds)
            batchAdapter?.setSelectionListener(object : SelectableAdapter.SelectionListener {
                override fun onAllSelectedChanged(all: Boolean) {
                    allSelected = all
                    if (all) {
                        selectAllText?.text = getString(R.string.unselect_all)
                    } else {
                        selectAllText?.text = getString(R.string.select_all)
                    }
                }

                override fun onSelectionCountChanged(count: Int) {
                    batchCountText?.text = getBatchesLabel(requireContext(),count)

                }
            })

            if (allSelected) {
                selectAllText?.text = getString(R.string.unselect_all)
            } else {
                selectAllText?.text = getString(R.string.select_all)
            }

            // batchAdapter must be non-null here because of !!.
            if (batchAdapter?.isAllSelected!!) {
                batchAdapter?.refresh()
            }

            try {
                timeRadioGroup?.check(selectedRadioId)
            } catch (e: Exception) {
                logError(e)
            }

            // Collapse list state
            batchViewMoreText?.text = getString(R.string.view_more)

            // Restore counter
            batchCountText?.text = getBatchesLabel(requireContext(),appliedBatchIds.size)

            if (loadingPerformance) resetFilterViews() // only reset UI when the performance load request has been initiated
        }


        closeIcon?.setOnClickListener(::onFilterCloseClick)
    }

    /**
     * Decides the new label by comparing the current text with the view-more string, then asks the
     * adapter to refresh.
     */
    private fun onBatchViewMoreClick(v: View?) {
        if (batchViewMoreText!!.text.toString() == getString(R.string.view_more)) {
            batchViewMoreText?.setText(getString(R.string.view_less))
        } else {
            batchViewMoreText?.setText(getString(R.string.view_more))
        }
        batchAdapter?.refresh()
    }

    /**
     * Change listeners fire on programmatic changes too (resetFilterViews, syncCheckBoxes), unlike
     * the click listeners in setupTestTypeFilter, which fire only on taps.
     */
    private fun bindFilterCheckBoxes() {
        practiceCheck?.setOnCheckedChangeListener(::onPracticeChanged)
        offlineCheck?.setOnCheckedChangeListener(::onOfflineChanged)
        onlineCheck?.setOnCheckedChangeListener(::onOnlineChanged)
        subjectiveCheck?.setOnCheckedChangeListener(::onSubjectiveChanged)
    }

     /**
      * Starts the swipe-refresh spinner; requireView throws if the fragment has no view.
      */
     override fun showPlaceholder() {
      val  swipeRefreshLayout: SwipeRefreshLayout = requireView().findViewById(R.id.swipe_refresh_layout)
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
    }

     /**
      * Opens on today, with any past day allowed and nothing after now. The picked day goes into
      * startCalendar, and the end picker then opens carrying the same radio id.
      */
     private fun showStartDatePicker(id: Int) {
        val datePickerDialog: DatePickerDialogFragment = DatePickerDialogFragment()
        datePickerDialog.setHeader(getString(R.string.start_date))
        val c: Calendar = Calendar.getInstance()

        //set default current date
        datePickerDialog.setDate(
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setMinDate(0)
        datePickerDialog.setMaxDate(System.currentTimeMillis())
        datePickerDialog.setListener { year, month, dayOfMonth ->
            startCalendar?.set(Calendar.YEAR, year)
            startCalendar?.set(Calendar.MONTH, month)
            startCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showEndDatePicker(id)
        }
        datePickerDialog.show(requireFragmentManager(), DatePickerDialogFragment.TAG)
    }
     /**
      * Change listeners that keep pendingTypeIds in step with each box: 3 practice, 2 offline, 1
      * online, and the Subjective value.
      */
     private fun onPracticeChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) pendingTypeIds.add(3) else pendingTypeIds.remove(3)
    }

    private fun onOfflineChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) pendingTypeIds.add(2) else pendingTypeIds.remove(2)
    }

    private fun onOnlineChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) pendingTypeIds.add(1) else pendingTypeIds.remove(1)
    }
    private fun onSubjectiveChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) pendingTypeIds.add(
            AppHelper.TestMode.Subjective.value
        ) else pendingTypeIds.remove(AppHelper.TestMode.Subjective.value)
    }

    /**
     * Runs after every close, Apply included. The radio re-check comes first because it can
     * rewrite startDateString through onTimeRangeChanged; the applied dates are copied back after
     * it, so the snapshot wins. After Apply the snapshot already holds the new dates, so nothing
     * is lost.
     */
    private fun onFilterDismiss(dialog: DialogInterface?) {
        try {
            timeRadioGroup?.check(selectedRadioId)
        } catch (e: Exception) {
            logError(e)
        }
        pendingTypeIds.clear()
        startDateString = appliedStartDate
        endDateString = appliedEndDate
        syncCheckBoxes()
    }

    /**
     * A null subTabs name compares unequal, so it logs the course event.
     */
    private fun onApplyClick(v: View?) {
        if (subTabs?.name.equals("Batch test")) trackEvent("ProfilePerformanceBatchFilterApply") else trackEvent(
            "ProfilePerformanceCourseFilterApply"
        )

        // Order matters: clear on Clear, then copy the pending types, radio id and adapter
        // selections into the applied state. getCheckedRadioButtonId gives -1 when nothing is
        // checked, and !! requires the radio group to exist. dismiss comes last, so
        // onFilterDismiss sees the new snapshot.
        if (filtersChanged) clearFilterState()
        collectSelectedTypes()
        testTypeSelections.clear()
        testTypeSelections.addAll(pendingTypeIds)
        selectedRadioId = timeRadioGroup?.getCheckedRadioButtonId()!!
        appliedBatchIds.clear()

        batchAdapter?.getSelectedIds()?.let {
            appliedBatchIds.addAll(it)
        }
        appliedCourseIds.clear()
        courseAdapter?.getSelectedIds()?.let {
            appliedCourseIds.addAll(it)
        }
        hasActiveFilters()
        applyFilters()
        filterBottomSheet.dismiss()
    }

    /**
     * Nothing is needed here, as a cancel also dismisses the dialog and the rollback runs in
     * onFilterDismiss.
     */
    private fun onFilterCancel(dialog: DialogInterface?) {
    }

    private fun onFilterCloseClick(v: View) {
        filterBottomSheet.dismiss()
    }

     /**
      * Only the widgets are cleared and the flag raised; the applied sets change only if Apply
      * follows, and the next open restores them.
      */
     private fun onClearClick(v: View) {
        if (subTabs?.name.equals("Batch test")) trackEvent("ProfilePerformanceBatchFilterClear") else trackEvent(
            "ProfilePerformanceCourseFilterClear"
        )

        filtersChanged = true
        resetFilterViews()
    }

    /**
     * Counterpart of the batch show listener for courses; it neither re-registers the selection
     * listener nor re-checks the radio group.
     */
    @SuppressLint("SetTextI18n", "ObsoleteSdkInt")
     private fun onCourseDialogShow(selectAllText: TextView?, dialog: DialogInterface?) {
        filtersChanged = false
        courseAdapter?.clearSelections()
        courseAdapter?.setSelectedIds(appliedCourseIds)

        if (allSelected) {
            selectAllText?.setText(getString(R.string.unselect_all))
        } else selectAllText?.setText(getString(R.string.select_all))
        if (courseAdapter?.isAllSelected!!) {
            courseAdapter?.refresh()
        }
        courseViewMoreText?.setText(getString(R.string.view_more))
        courseCountText?.setText(getCoursesLabel(requireContext(),appliedCourseIds.size))

        if (loadingPerformance) resetFilterViews() // only reset UI when the performance load request has been initiated
    }

    /**
     * Same label-driven toggle as the batch view-more link, using the course list.
     */
    @SuppressLint("SetTextI18n")
     private fun onCourseViewMoreClick(v: View) {
        if (courseViewMoreText?.text.toString() == getString(R.string.view_more)) {
            courseViewMoreText?.text = getString(R.string.view_less)
        } else {
            courseViewMoreText?.text = getString(R.string.view_more)
        }
        courseAdapter?.refresh()
    }

    /**
     * Shares allSelected with the batch section; the adapter change is posted to a later
     * main-thread message, as for batches.
     */
    @SuppressLint("SetTextI18n")
    private fun onCourseSelectAllClick(selectAllText: TextView, it: View) {
        if (allSelected) {
            Handler().post {
                courseAdapter?.deselectAll()

            }
            selectAllText.text = getString(R.string.select_all)
            allSelected = false
        } else {
            Handler().post {
                courseAdapter?.selectAll()
            }
            selectAllText.text = getString(R.string.unselect_all)
            allSelected = true
        }
    }

    /**
     * Configures the course section once courses arrive; !! on courses_layout requires that view
     * in the sheet.
     */
    @SuppressLint("SetTextI18n")
    private fun setupCourseFilter() {
        bottomSheetView?.findViewById<LinearLayout>(R.id.courses_layout)!!.visibility = View.VISIBLE
        //Select all / unselect all

        val selectAllText = bottomSheetView?.findViewById<TextView>(R.id.tv_courses_select_all)
        if (selectAllText != null) {
            selectAllText.setOnClickListener { onCourseSelectAllClick(selectAllText, it) }
        }

        courseAdapter?.setSelectionListener(object : SelectableAdapter.SelectionListener {
            override fun onAllSelectedChanged(isAllSelected: Boolean) {
                allSelected = isAllSelected
                if (isAllSelected) {
                    selectAllText?.text = getString(R.string.unselect_all)
                } else {
                    selectAllText?.text = getString(R.string.select_all)
                }
            }

            override fun onSelectionCountChanged(count: Int) {
                courseCountText?.text =
                    getCoursesLabel(requireContext(),count)

            }
        })

        //recycler view
        courseRecyclerView = bottomSheetView?.findViewById(co.april2019.raksha.R.id.rv_courses)
        courseRecyclerView?.isNestedScrollingEnabled = false
        courseRecyclerView?.adapter = courseAdapter

        //view more / less toggle
        courseViewMoreText = bottomSheetView?.findViewById<TextView>(R.id.tv_courses_view_more_less)!!
        courseViewMoreText!!.setOnClickListener(::onCourseViewMoreClick)

        //apply state courses
        courseShowListener = DialogInterface.OnShowListener { onCourseDialogShow(selectAllText, it) }
    }

    /**
     * Shows the empty layout with the list still visible. The message depends on hasActiveFilters,
     * which also sets the header: with no filters it picks a title by role (tutor gets the
     * student's name plus text, then parent, else student); with filters it shows the no-results
     * text. layout must exist because of !!.
     */
    @SuppressLint("SetTextI18n")
    override fun showEmptyState7() {

        val layout: View? = view?.findViewById(R.id.empty_view)

        layout?.setVisibility(View.VISIBLE)

        val recyclerView: RecyclerView? = view?.findViewById(R.id.recyclerView)
        recyclerView?.setVisibility(View.VISIBLE)

        if (!hasActiveFilters()) {
          val emptyImage: ImageView = layout!!.findViewById(R.id.empty_imageView)
            emptyImage.setImageDrawable(getDrawable( R.drawable.empty_performance_tab,context))

            if (presenter.isTutorUser()) {
               val emptyTitle: TextView =
                    layout.findViewById(R.id.empty_title_text)
                emptyTitle.setText(metaData?.name + getString(R.string.has_not_attempted_any_test_yet))
            } else if (presenter.isParentUser()) {
               val emptyTitle: TextView =
                    layout.findViewById(R.id.empty_title_text)
                emptyTitle.setText(getString(R.string.your_ward_hasnt_attempted_any_test))
            }  else {
               val emptyTitle: TextView =
                    layout.findViewById(R.id.empty_title_text)
                emptyTitle.setText(R.string.student_title_performance_empty_state)
            }

           val emptySubTitle: TextView =
                layout.findViewById(R.id.empty_subtitle_text)
            emptySubTitle.setText(R.string.student_subtitle_performance_empty_state)
        } else { // empty filtered
           val emptyTitle: TextView = layout!!.findViewById(R.id.empty_title_text)
            emptyTitle.setText( getString(R.string.your_filters_returned_no_results_pull_down_refresh))

           val emptySubTitle: TextView =
                layout.findViewById(R.id.empty_subtitle_text)
            emptySubTitle.setText( "")

           val emptyImage: ImageView = layout.findViewById(R.id.empty_imageView)
            emptyImage.setImageDrawable(getDrawable( R.drawable.filtered_empty_state,context))
        }
    }

    /**
     * Hides the empty layout and keeps the list visible.
     */
    private fun hideEmptyState() {
       val layout: View? = view?.findViewById(R.id.empty_view)

        layout?.setVisibility(View.GONE)

        val recyclerView: RecyclerView? = view?.findViewById(R.id.recyclerView)
        recyclerView?.setVisibility(View.VISIBLE)

    }

    /**
     * Swipe refresh wipes the sheet's widgets, hides the header and reloads unfiltered data, but
     * leaves the applied sets for the next Apply. Fields are created before fetchPerformance and
     * readFilterKeys because setupFilters reads filterTypes with !!.
     */
    override fun bindViews(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            loadingPerformance = true
            resetFilterViews()
            setFilterActive(false)
            fetchPerformance()

        }

        filterTypes = HashMap()
        courseAdapter = SelectableAdapter()
        batchAdapter = SelectableAdapter()
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance()
        dateFormat = SimpleDateFormat(DateFormatUtils.dateFormat, Locale.getDefault())
        fetchPerformance()
        subTabs?.filters?.let { readFilterKeys(it) }
        if (subTabs?.filters == null)
            setFilterActive(false)
        setupFilters()
    }

    /**
     * Builds a new adapter for each response; subTabs id 2 marks the batch tab. setFilterActive
     * only reaches the current adapter, so the header is recomputed after creation, for filtered
     * results only.
     */
    override fun showPerformance(rankReport: PerformanceResponseModel) {
        hideEmptyState()
        val isBatchTab = subTabs!=null && subTabs!!.id == 2
        performanceAdapter = BatchTestsAdapter(context,rankReport.data.performanceData,isBatchTab){
            showFilterSheet(it)
        }
        performanceAdapter?.setCallback(object: BatchTestsAdapter.TestsCallback{
        })

        // Handle test click
        performanceAdapter?.setClickListener(object :BatchTestsAdapter.OnTestClickListener{
            // Opens the solution page only for online, subjective or practice tests with a
            // non-empty solutionUrl; offline tests never open it.
            override fun onTestClick(test: StudentBatchTest) {
                val isOffline = test?.testType == AppHelper.TestMode.Offline.value
                val isOnlineLike = test?.testType == AppHelper.TestMode.Online.value ||
                        test?.testType == AppHelper.TestMode.Subjective.value ||
                        test?.testType == AppHelper.TestMode.Practice.value

                if (!isOffline && isOnlineLike && test?.solutionUrl?.isNotEmpty() == true) {
                    startActivity(
                        Intent(requireContext(), CMSWebviewActivity::class.java).apply {
                            putExtra("PARAM_CMS_URL", test?.solutionUrl)
                        }
                    )
                }
            }
        })

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = (LinearLayoutManager(requireContext()))
        recyclerView.adapter = performanceAdapter

        if (!loadingPerformance){
            hasActiveFilters()
        }
        // An empty list, filtered or not, clears the adapter and shows the empty state.
        if (rankReport.data.performanceData.size <= 0) {
            performanceAdapter?.clearTests()
            showEmptyState7()
        }
    }

    /**
     * These click handlers write into the pending pendingTypeIds. A tick counts as applied only
     * after Apply.
     */
    private fun setupTestTypeFilter() {
        // Each box gets both a click and a change listener, so one tap can add the same id twice;
        // HashSet keeps it once.
        testTypeLayout?.visibility = View.VISIBLE
        offlineCheck?.setOnClickListener(::onOfflineClick)
        onlineCheck?.setOnClickListener(::onOnlineClick)
        practiceCheck?.setOnClickListener(::onPracticeCheckClick)
        subjectiveCheck?.setOnClickListener(::onSubjectiveCheckClick)
    }

    /**
     * Reads the box after the tap has toggled it, so the id follows the new state.
     */
    private fun onOnlineClick(it: View?) {
        val isChecked = onlineCheck!!.isChecked
        val mode = 1
        if (isChecked) {
            pendingTypeIds.add(mode)
        } else {
            pendingTypeIds.remove(mode)
        }
    }


    private fun onOfflineClick(it: View) {
        val isChecked = offlineCheck!!.isChecked
        val mode = 2
        if (isChecked) {
            pendingTypeIds.add(mode)
        } else {
            pendingTypeIds.remove(mode)
        }
    }

    private fun onPracticeCheckClick(it: View) {
        val isChecked = practiceCheck!!.isChecked
        val mode = 3
        if (isChecked) {
            pendingTypeIds.add(mode)
        } else {
            pendingTypeIds.remove(mode)
        }
    }

    private fun onSubjectiveCheckClick(it: View) {
        val isChecked = subjectiveCheck!!.isChecked
        val mode = AppHelper.TestMode.Subjective.value
        if (isChecked) {
            pendingTypeIds.add(mode)
        } else {
            pendingTypeIds.remove(mode)
        }
    }
    /**
     * Has no effect until showPerformance has created performanceAdapter.
     */
    private fun setFilterActive(isActive: Boolean) {
        performanceAdapter?.setHeaderEnabled(isActive)
    }

    /**
     * Presets count back 7, 14, 30 or 90 days from now into startDateString and leave
     * endDateString null. Example: radio_btn_two gives the day 14 days before the current moment,
     * formatted with DateFormatUtils.dateFormat. Custom and unmatched ids, such as -1 from
     * clearCheck, leave the strings unchanged.
     */
    private fun onTimeRangeChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radio_btn_one -> {
                startCalendar?.timeInMillis = System.currentTimeMillis()
                startCalendar?.add(Calendar.DAY_OF_YEAR, -7)
                endCalendar?.timeInMillis = System.currentTimeMillis()
                startDateString = dateFormat?.format(startCalendar?.time)
                endDateString = null
            }

            R.id.radio_btn_two -> {
                startCalendar?.timeInMillis = System.currentTimeMillis()
                startCalendar?.add(Calendar.DAY_OF_YEAR, -14)
                endCalendar?.timeInMillis = System.currentTimeMillis()
                startDateString = dateFormat?.format(startCalendar?.time)
                endDateString = null
            }

            R.id.radio_btn_1_month -> {
                startCalendar?.timeInMillis = System.currentTimeMillis()
                startCalendar?.add(Calendar.DAY_OF_YEAR, -30)
                endCalendar?.timeInMillis = System.currentTimeMillis()
                startDateString = dateFormat?.format(startCalendar?.time)
                endDateString = null
            }

            R.id.radio_btn_3_months -> {
                startCalendar?.timeInMillis = System.currentTimeMillis()
                startCalendar?.add(Calendar.DAY_OF_YEAR, -90)
                endCalendar?.timeInMillis = System.currentTimeMillis()
                startDateString = dateFormat?.format(startCalendar?.time)
                endDateString = null
            }

            // radio_btn_zero drops both dates.
            R.id.radio_btn_zero -> {
                startDateString = null
                endDateString = null
            }
        }
    }

    /**
     * The picker is shown before the sheet is dismissed; the dismiss then rolls back the radio and
     * dates, and the pickers' results arrive later and apply themselves.
     */
    private fun onCustomDateClick(view: View) {
        batchAdapter?.getSelectedIds()?.let {
            batchSelections.addAll(it)
        }
        showStartDatePicker(view.id)
        filterBottomSheet.dismiss()
    }

     /**
      * Opens on the chosen start date, and days before it or after now cannot be picked. On pick,
      * it formats both dates and stores the custom radio id, which is above zero, so applyFilters
      * keeps the dates. It then fetches at once with the existing applied batches, courses and
      * types, without Apply.
      */
     private fun showEndDatePicker(id: Int) {
        val datePickerDialog: DatePickerDialogFragment = DatePickerDialogFragment()
        datePickerDialog.setHeader(getString(R.string.end_date))

        // end date picker opens on the chosen start date
        datePickerDialog.setDate(
            startCalendar!!.get(Calendar.YEAR),
            startCalendar!!.get(Calendar.MONTH),
            startCalendar!!.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.setMinDate(startCalendar!!.timeInMillis)
        datePickerDialog.setMaxDate(System.currentTimeMillis())
        datePickerDialog.setListener { year, month, dayOfMonth ->
            endCalendar?.set(Calendar.YEAR, year)
            endCalendar?.set(Calendar.MONTH, month)
            endCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            startDateString = dateFormat?.format(startCalendar?.time)

            endDateString = dateFormat?.format(endCalendar?.time)
            selectedRadioId = id
            applyFilters()
        }
        datePickerDialog.show(requireFragmentManager(), DatePickerDialogFragment.TAG)
    }

}
