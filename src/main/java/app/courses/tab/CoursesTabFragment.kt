/*
 * Shows a paged, sortable, filterable list of courses for one store tab, described by a TabModel
 * passed in the fragment arguments. The presenter loads pages and answers through showCourses or
 * the error callbacks, which fill or clear the CourseAdapter and toggle the header and empty
 * panels. The chosen sort id and the committed filter and category id sets are kept as fields and
 * sent with most reloads. The filter bottom sheet edits draft copies of those sets, which are
 * copied into the committed sets only when Apply is pressed. Search text passes through a
 * debounced subject before it triggers a reload.
 */
package app.courses.tab

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CourseStoreAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.ui.base.BaseFragment
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import butterknife.ButterKnife
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.storetabs.TabModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_courses_tab.*
import kotlinx.android.synthetic.main.layout_bottom_sheet_n_options.view.*
import kotlinx.android.synthetic.main.layout_filter_item.view.*
import kotlinx.android.synthetic.main.layout_filter_item.view.tv_filter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the presenter's view, receives course clicks from the adapter, and handles clicks on the
 * sort and filter icons.
 */
class CoursesTabFragment : BaseFragment(), OnlineCoursesView, CourseClickListener,
    View.OnClickListener {

    /**
     * Injected in initView and attached there, so listeners set up afterwards can call it.
     */
    @Inject
    lateinit var presenter: OnlineCoursesPresenter<OnlineCoursesView>

    /**
     * Created in bindViews and holds every page loaded so far; it is null until then, so calls on
     * it use ?.
     */
    private var adapter: CourseAdapter? = null
    /**
     * Read from the arguments in onAttach, so it is set before onCreateView. Its tabCategory goes
     * with every load, its sortData builds the sort menu, and its filters and categories build the
     * filter sheet.
     */
    private var tabModel: TabModel? = null
    /**
     * Built only when the tab has sort data; while it is null, show() and the refresh reset do
     * nothing.
     */
    private var sortMenu: PopupMenu? = null
    /**
     * Item id of the chosen sort option; null means no sort has been picked, and pull-to-refresh
     * sets it back to null.
     */
    private var sortId: Int? = null

    /**
     * Stays null when the tab has neither filters nor categories, so the calls on it in
     * showFilterDialog do nothing.
     */
    private var filterDialog: BottomSheetDialog? = null
    /**
     * Set from the committed sets when the sheet is dismissed, and cleared by Clear all or when
     * the sheet opens with empty drafts.
     */
    private var filtersApplied = false
    /**
     * Receives each query from search(); the debounced subscription is set up in initView.
     */
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    /**
     * Holds the search subscription so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Committed filter ids sent with loads; Apply replaces them and pull-to-refresh clears them.
     * Being a set, a repeated id is kept once.
     */
    private var selectedFilterIds: HashSet<Int> = HashSet()
    // working copy edited while the filter sheet is open
    private var draftFilterIds: HashSet<Int> = HashSet()

    /**
     * Committed category ids, with the same rules as selectedFilterIds.
     */
    private var selectedCategoryIds: HashSet<Int> = HashSet()
    // working copy edited while the filter sheet is open
    private var draftCategoryIds: HashSet<Int> = HashSet()

    companion object {
        // The key written here must match the one onAttach reads, or tabModel stays null.
        fun newInstance(tab: TabModel) = CoursesTabFragment().also {
            it.arguments = Bundle().also { args ->
                args.putParcelable("param_tab", tab)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { args ->
            tabModel = args.getParcelable("param_tab")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_courses_tab, container, false)
        // Binds views and injects the presenter before the view is returned.
        initView(view)
        return view
    }

    /**
     * Sets up the list with paging, pull-to-refresh, the sort menu, and a first build of the
     * filter sheet.
     */
    @SuppressLint("SetTextI18n")
    override fun bindViews(view: View) {
        // Starts empty; showCourses appends each page.
        adapter = CourseAdapter(context!!, arrayListOf(), this@CoursesTabFragment)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_courses.layoutManager = layoutManager
        rv_courses.adapter = adapter
        rv_courses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                // For example, with 20 items and the last visible position at 19, 19 + 1 equals
                // 20, so the list is at its end.
                val isLastItem =
                    rv_courses.adapter != null && lastVisibleItem + 1 == rv_courses.adapter?.itemCount
                // onScrolled fires many times per scroll, so the loading and hasMore checks keep
                // one page request at a time and stop once the last page is loaded.
                if (isLastItem && !presenter.isLoading() && presenter.hasMore()) {
                    // false appends the next page instead of replacing the list, and passing the
                    // current sort and sets keeps the new page consistent with the earlier ones.
                    presenter.getOnlineCourses(
                        false,
                        tabModel?.tabCategory,
                        null,
                        sortId,
                        selectedFilterIds,
                        selectedCategoryIds
                    )
                }
            }
        })
        iv_filter.setOnClickListener(this@CoursesTabFragment)

        // Pull-to-refresh drops the sort and every committed selection before reloading the first
        // page.
        swipe_refresh_layout.setOnRefreshListener {
            sortId = null
            selectedFilterIds.clear()
            selectedCategoryIds.clear()
            // Re-checks the first sort item so the menu shows the default again.
            sortMenu?.menu?.apply {
                if (size() > 0) {
                    getItem(0)?.isChecked = true
                }
            }
            if (selectedFilterIds.isEmpty() && selectedCategoryIds.isEmpty()) {
                dot_view.visibility = View.GONE
            } else {
                dot_view.visibility = View.VISIBLE
            }
            // Reloads from page one with only the tab category, so no sort or selection is sent.
            presenter.getOnlineCourses(true, tabModel?.tabCategory)
            // The spinner is stopped at once; the list itself changes when showCourses arrives.
            swipe_refresh_layout.isRefreshing = false
        }

        // A sort entry with a null id throws at !!; the exception is logged, sort setup stops
        // there, and buildFilterDialog still runs.
        try {
            tabModel?.let { tab ->
                tab.sortData?.let { sortData ->
                    when {
                        sortData.isNullOrEmpty() -> {
                            // INVISIBLE hides the icon but keeps its space in the layout.
                            iv_sortType.visibility = View.INVISIBLE
                        }
                        sortData.size > 0 -> {
                            iv_sortType.visibility = View.VISIBLE
                            iv_sortType.setOnClickListener(this@CoursesTabFragment)
                            sortMenu = PopupMenu(context, iv_sortType)
                            sortMenu?.apply {
                                // Each sort option becomes a menu item whose itemId is the
                                // option's id; that id becomes sortId when picked.
                                sortData.forEachIndexed { index, sortType ->
                                    menu?.add(
                                        Menu.NONE,
                                        sortType.id!!,
                                        Menu.NONE,
                                        "${sortType.name}"
                                    )
                                    // Makes the items one exclusive checkable group, so checking
                                    // one unchecks the rest; repeating this for each item changes
                                    // nothing.
                                    menu?.setGroupCheckable(Menu.NONE, true, true)
                                    // The first option is shown as checked while sortId is still
                                    // null.
                                    when (index) {
                                        0 -> menu?.findItem(sortType.id!!)?.isChecked =
                                            true
                                    }
                                }
                                // Picking the option that is already chosen does nothing. A new
                                // pick updates sortId and the label, is tracked, and reloads the
                                // list.
                                setOnMenuItemClickListener { selectedItem ->
                                    if (sortId != selectedItem?.itemId) {
                                        sortId = selectedItem?.itemId
                                        if (!TextUtils.isEmpty(selectedItem?.title)) {
                                            tv_sort_type.text = selectedItem.title
                                            selectedItem.isChecked = true
                                        }
                                        val params = HashMap<String, Any>()
                                        params["sortingOption"] = selectedItem.title.toString()
                                        CourseStoreAnalytics.trackStoreSortingApply(
                                            activity!!,
                                            params
                                        )
                                        // true replaces the list with the first page in the new
                                        // order, keeping the committed selections.
                                        presenter.getOnlineCourses(
                                            true,
                                            tabModel?.tabCategory,
                                            null,
                                            sortId,
                                            selectedFilterIds,
                                            selectedCategoryIds
                                        )
                                    }
                                    // Returning true marks the click as handled.
                                    return@setOnMenuItemClickListener true
                                }
                                // Restores the icon tint that onClick set when the menu opened.
                                setOnDismissListener {
                                    iv_sortType.setColorFilter(
                                        ContextCompat.getColor(
                                            activity!!,
                                            R.color.colorSecondaryText
                                        )
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logError(ex)
        }
        // Builds the sheet once with empty drafts; showFilterDialog rebuilds it each time it
        // opens.
        buildFilterDialog()
    }

    private fun initView(view: View) {
        unbinder = ButterKnife.bind(this, view)
        // Injection must come before attachPresenter, because presenter is lateinit and reading it
        // earlier throws.
        appComponent.injectCoursesTabFragment(this)
        presenter.attachPresenter(this)

        // search input is debounced before the list is reloaded
        searchSubject = io.reactivex.subjects.PublishSubject.create<String>()
        // Only the last query after 750 ms without new input triggers a load: typing "a", "ab",
        // "abc" 300 ms apart gives one load for "abc". Results are observed on the main thread
        // because the load updates views.
        disposable = searchSubject?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({
                // A search reload passes the query but no sort or selections.
                presenter.getOnlineCourses(
                    true,
                    tabModel?.tabCategory,
                    it
                )
            }) {
                // Errors are printed; after an error Rx ends the subscription, so later queries
                // are not delivered.
                it.printStackTrace()
            }

        parentView = view as ViewGroup
    }

    /**
     * Reloads without clearing the list and sets permissionFlag so onResume does not load again.
     */
    override fun onRetry() {
        presenter.getOnlineCourses(
            false,
            tabModel?.tabCategory
        )
        permissionFlag = true
    }

    override fun showCourses(refresh: Boolean, courseList: CourseListModel.CourseList) {
        // setLoading9(false) comes first so the scroll listener may request the next page.
        presenter.setLoading9(false)
        // A refresh drops the old pages; otherwise the new page is appended.
        if (refresh) {
            adapter?.clearCourses()
        }
        adapter?.addCourses(courseList.courses)
        // Shows the server's totalCount, not the adapter size; for example 42 gives "42 COURSES".
        tv_course_count.text = String.format("%d COURSES", courseList.totalCount)
        val size = adapter?.getCourseList()?.size ?: 0
        if (size == 0) {
            // The header, which holds the sort and filter controls, stays visible while any
            // selection is committed.
            if (selectedFilterIds.isEmpty() && selectedCategoryIds.isEmpty()) {
                ll_header.visibility = View.GONE
            }
            ll_no_content.visibility = View.VISIBLE
            ll_no_connection.visibility = View.GONE
        } else {
            // Brings back a header hidden by an earlier error or empty result.
            if (ll_header.isInvisible || ll_header.isGone) {
                ll_header.visibility = View.VISIBLE
            }
            ll_no_content.visibility = View.GONE
            ll_no_connection.visibility = View.GONE
        }
    }

    /**
     * Clears the list and swaps the header and empty panel for the no-connection panel with the
     * message.
     */
    override fun showErrorMessage(message: String) {
        adapter?.clearCourses()
        ll_header.visibility = View.GONE
        ll_no_connection.visibility = View.VISIBLE
        tv_no_connection_msg.text = message
        ll_no_content.visibility = View.GONE
    }

    override fun showErrorMessage4(message: String?) {
        // A null message is shown as empty text.
        showErrorMessage(message ?: "")
    }

    /**
     * Sends an analytics event, then opens the course details through the deeplink router.
     */
    override fun onCourseClick(courseBaseModel: CourseBaseModel) {

        try {
            val params = HashMap<String, Any>()
            params["course_id"] = courseBaseModel.id
            courseBaseModel.name?.let {
                params["course_name"] = it
            }
            params["course_price"] = courseBaseModel.price
            // Students get PURCHASED or NEW from isPurchased; other users get IMPORTED or
            // NON-IMPORTED only when isOwn is 0, so their own courses carry no status.
            if (presenter.isStudentUser()) {
                params["course_status"] =
                    if (courseBaseModel.isPurchased == AppHelper.TriState.YES.value) "PURCHASED" else "NEW"
            } else if (courseBaseModel.isOwn == 0) {
                params["course_status"] =
                    if (courseBaseModel.isReselling == AppHelper.TriState.YES.value) "IMPORTED" else "NON-IMPORTED"
            }
            // Divided by 100 as a float, so 49900 becomes 499.0.
            params["final_amount"] = courseBaseModel.totalPayableAmount / 100f
            params["screen_name"] = "course"
            WebEngageAnalytics
                .track("course_overview_from_listing", params, requireContext())
        } catch (ex: Exception) {
        }

        // The id is passed as a string, e.g. 17 becomes "17", along with the course name.
        DeeplinkModel().apply {
            screen = "COURSE_DETAILS"
            paramOne = "${courseBaseModel.id}"
            paramTwo = courseBaseModel.name
        }.also {
            DeeplinkRouter.handleDeeplink(requireContext(), it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tints the icon while the menu is open; the menu's dismiss listener resets it.
            co.april2019.raksha.R.id.iv_sortType -> {
                iv_sortType.setColorFilter(
                    ContextCompat.getColor(
                        activity!!,
                        R.color.colorPrimary
                    )
                )
                sortMenu?.show()
            }
            // Sends a filter click event with empty params, then opens the sheet.
            co.april2019.raksha.R.id.iv_filter -> {
                val params = HashMap<String, Any>()
                CourseStoreAnalytics.trackStoreFilterClick(activity!!, params)
                showFilterDialog()
            }
        }
    }

    /**
     * With no filters and no categories the icon is hidden and no dialog is built.
     */
    private fun buildFilterDialog() {
        if (tabModel?.filters.orEmpty().size == 0 && tabModel?.categories.orEmpty().size == 0) {
            iv_filter.visibility = View.INVISIBLE
            return
        }

        // Each call makes a new dialog and replaces the previous instance.
        filterDialog = BottomSheetDialog(activity!!)
        val filterView =
            layoutInflater.inflate(R.layout.layout_bottom_sheet_n_options, null)

        // Clear all starts visible only when something is already committed.
        if (selectedFilterIds.isEmpty() && selectedCategoryIds.isEmpty()) {
            filterView.tv_clear_all.visibility = View.GONE
        } else {
            filterView.tv_clear_all.visibility = View.VISIBLE
        }

        if (tabModel?.filters.orEmpty().size == 0) {
            filterView.tv_filter.visibility = View.GONE
        }

        if (tabModel?.categories.orEmpty().size == 0) {
            filterView.tv_categories.visibility = View.GONE
        }

        filterView.ll_filters.removeAllViews()
        filterView.ll_categories.removeAllViews()

        // Each filter becomes a checkbox row whose tag holds the id, so the listener reads the id
        // back from the view.
        tabModel?.filters.orEmpty().apply {
            for (i in 0 until size) {
                val filter = get(i)
                val filterItemView =
                    layoutInflater.inflate(R.layout.layout_filter_item, filterView as ViewGroup, false)
                filterItemView.tv_filter.text = filter.name
                filterItemView.cb_filter.tag = filter.id
                // The listener is set before isChecked below, so the initial check fires it too;
                // adding an id the draft already holds changes nothing.
                filterItemView.cb_filter.setOnCheckedChangeListener { buttonView, isChecked ->
                    val value = buttonView.tag as Int
                    if (isChecked) {
                        draftFilterIds.add(value)
                    } else {
                        draftFilterIds.remove(value)
                    }
                    // Clear all shows while either draft set has an id.
                    if (draftFilterIds.isEmpty() && draftCategoryIds.isEmpty()) {
                        filterView.tv_clear_all.visibility = View.GONE
                    } else {
                        filterView.tv_clear_all.visibility = View.VISIBLE
                    }
                }
                // Pre-checks rows from the draft, which showFilterDialog copied from the committed
                // set.
                filterItemView.cb_filter.isChecked = draftFilterIds.contains(filter.id)
                filterView.ll_filters.addView(filterItemView)
            }
        }
        // Categories are built the same way but write to draftCategoryIds.
        tabModel?.categories.orEmpty().apply {
            for (i in 0 until size) {
                val category = get(i)
                val filterItemView =
                    layoutInflater.inflate(R.layout.layout_filter_item, filterView as ViewGroup, false)
                filterItemView.tv_filter.text = category.name
                filterItemView.cb_filter.tag = category.id
                filterItemView.cb_filter.setOnCheckedChangeListener { buttonView, isChecked ->
                    val value = buttonView.tag as Int
                    if (isChecked) {
                        draftCategoryIds.add(value)
                    } else {
                        draftCategoryIds.remove(value)
                    }
                    if (draftFilterIds.isEmpty() && draftCategoryIds.isEmpty()) {
                        filterView.tv_clear_all.visibility = View.GONE
                    } else {
                        filterView.tv_clear_all.visibility = View.VISIBLE
                    }
                }
                filterItemView.cb_filter.isChecked = draftCategoryIds.contains(category.id)
                filterView.ll_categories.addView(filterItemView)
            }
        }

        // Dismisses without touching the committed sets, so no reload happens.
        filterView.iv_close.setOnClickListener {
            draftFilterIds.clear()
            filterDialog?.dismiss()
        }

        filterView.tv_heading.text = getString(R.string.filters_caps)
        filterView.tv_clear_all.text = getString(R.string.clear_all)
        // Empties both drafts and unchecks every row; nothing reloads until Apply.
        filterView.tv_clear_all.setOnClickListener {
            draftFilterIds.clear()
            draftCategoryIds.clear()
            filterView.ll_filters.apply {
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    view.cb_filter.isChecked = false
                }
            }
            filterView.ll_categories.apply {
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    view.cb_filter.isChecked = false
                }
            }
            filtersApplied = false
        }

        // Apply commits the drafts, closes the sheet and reloads the first page.
        filterView.btn_apply_filter.setOnClickListener {

            val params = HashMap<String, Any>()
            params["filterActions"] = selectedCategoryIds
            CourseStoreAnalytics.trackStoreFilterApply(
                activity!!,
                params
            )

            // Copies the elements rather than sharing the set, so clearing the drafts below leaves
            // the selection intact.
            selectedFilterIds.apply {
                clear()
                addAll(draftFilterIds)
            }

            selectedCategoryIds.apply {
                clear()
                addAll(draftCategoryIds)
            }

            // The drafts are refilled from the committed sets the next time the sheet opens.
            draftFilterIds.clear()
            draftCategoryIds.clear()
            filterDialog?.dismiss()
            presenter.getOnlineCourses(
                true,
                tabModel?.tabCategory,
                null,
                sortId,
                selectedFilterIds,
                selectedCategoryIds
            )
        }
        filterDialog?.setContentView(filterView)
    }

    /**
     * Copying the committed sets into the drafts before the rebuild makes the checkboxes match
     * what is applied and drops edits that were never applied.
     */
    private fun showFilterDialog() {
        draftFilterIds.clear()
        draftFilterIds.addAll(selectedFilterIds)

        draftCategoryIds.clear()
        draftCategoryIds.addAll(selectedCategoryIds)

        buildFilterDialog()
        // Tints the filter icon while the sheet is showing.
        filterDialog?.setOnShowListener {
            if (draftFilterIds.isEmpty() && draftCategoryIds.isEmpty()) {
                filtersApplied = false
            }
            iv_filter.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.colorPrimary
                )
            )
        }

        // Runs after Apply, close or an outside tap; the dot and filtersApplied follow the
        // committed sets, not the drafts.
        filterDialog?.setOnDismissListener {
            iv_filter.setColorFilter(
                ContextCompat.getColor(
                    activity!!,
                    R.color.colorSecondaryText
                )
            )
            if (selectedFilterIds.isEmpty() && selectedCategoryIds.isEmpty()) {
                filtersApplied = false
                dot_view.visibility = View.GONE
            } else {
                filtersApplied = true
                dot_view.visibility = View.VISIBLE
            }
        }
        filterDialog?.show()
    }

    fun search(query: String) {
        // Does nothing before initView has created the subject.
        searchSubject?.onNext(query)
    }

    override fun onResume() {
        super.onResume()
        // Loads only while permissionFlag is false and then sets it, so later resumes skip the
        // load.
        if (!permissionFlag) {
            presenter.getOnlineCourses(
                false,
                tabModel?.tabCategory,
                null,
                sortId,
                selectedFilterIds,
                selectedCategoryIds
            )
            permissionFlag = true
        }
    }

    /**
     * Completes the subject, disposes the subscription and detaches the presenter before the base
     * class tears down.
     */
    override fun onDestroy() {
        searchSubject?.onComplete()
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        presenter.onDetach()
        super.onDestroy()
    }
}
