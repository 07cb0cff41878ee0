/*
 * Shows a paged leaderboard for a test, a batch or a course, chosen by the type string in the
 * fragment arguments. bindViews reads those arguments, sets up the list, scroll and swipe
 * listeners, and starts the first load. loadLeaderboard sends each request to the injected
 * presenter, which answers through showLeaderboard, showBatches and the spinner methods. For the
 * INSTITUTE type, the batch list fills a bottom-sheet filter, and the ids applied there are sent
 * with every later batch load. The first rows can also be drawn into a bitmap, which is shared
 * together with the presenter's text.
 */
package app.leaderboard.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseFragment
import app.view.decoration.DividerItemDecoration
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.leaderboard.Leaderboard
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class LeaderboardFragment : BaseFragment(),LeaderboardView{

    /**
     * Set in onAttach only when the hosting context implements HostCallback; otherwise sharing
     * state is never reported.
     */
    private var host: HostCallback? = null
    private var filterSheet: BottomSheetDialog? = null
    private var adapter: LeaderboardAdapter? = null
    private var filterAdapter: BatchFilterAdapter? = null
    /**
     * Injected and attached in initPresenter during onCreateView.
     */
    @Inject lateinit var presenter: LeaderboardPresenter<LeaderboardView>

    /**
     * Filled from the arguments in bindViews; -1 means the factory used did not write that key.
     */
    private var testId  = -1
    private var batchTestId = -1
    private var batchId = -1

    private var courseId = -1
    private var contentId = -1

    /**
     * Page size passed to batch loads; stays -1 for fragments built by newTestInstance or
     * newBatchTestInstance.
     */
    private var limit = -1

    /**
     * Mirrors the select-all toggle in the filter sheet; written by the toggle and by
     * LeaderboardFilterListener, and read when the sheet opens to pick the toggle label.
     */
    private var allSelected: Boolean = false

    /**
     * Running copy of every row received so far, used only to choose between the empty placeholder
     * and the list.
     */
    private var leaderboardItems = ArrayList<Leaderboard>()

    /**
     * Batch ids last applied from the filter sheet; this same set is passed to the presenter on
     * every INSTITUTE or BATCH load.
     */
    private var selectedFilterIds = HashSet<Int>()


    /**
     * Filled once from the first non-empty batch list, which stops showBatches from building the
     * sheet again on later calls.
     */
    private var filterItems = ArrayList<NameId>()
    /**
     * loadLeaderboard acts only on INSTITUTE, BATCH or COURSE; any other value, including null,
     * sends no request.
     */
    var viewType:String?=null

    //newContentInstance
    fun newContentInstance(limit: Int,contentId: Int, courseId: Int, type : String) : LeaderboardFragment{
        // Called on an existing instance but returns a new fragment whose arguments hold a course
        // id, content id and page size; the test ids read back as -1.
        val fragment = LeaderboardFragment()
        val params = Bundle()
        params.putString("PARAM_TYPE_VIEW", type)
        params.putInt("PARAM_LIMIT", limit)
        params.putInt("PARAM_COURSE_ID", courseId)
        params.putInt("PARAM_CONTENT_ID", contentId)
        fragment.arguments = params
        return fragment
    }


    //Create Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_leader_board,container,false)
        // Injects and attaches the presenter so this view can receive its callbacks.
        initPresenter(view)
        return view
    }

    /**
     * Implemented by the host activity; sharingEnabled is true when the presenter has sharing
     * text, btnVisible passes the presenter's show flag.
     */
    interface HostCallback{
        fun setSharingOptions(sharingEnabled: Boolean, btnVisible: Boolean)
    }

    override fun bindViews(view: View){

        // Without arguments every id and the limit stay -1 and viewType stays null, so the first
        // load sends nothing.
        arguments?.let {
            viewType = it.getString("PARAM_TYPE_VIEW")
            testId = it.getInt("PARAM_TEST_ID", -1)
            batchTestId = it.getInt("PARAM_BATCH_TEST_ID", -1)
            limit = it.getInt("PARAM_LIMIT", -1)
            courseId = it.getInt("PARAM_COURSE_ID", -1)
            contentId = it.getInt("PARAM_CONTENT_ID", -1)

            if (viewType == "INSTITUTE") {
                view.findViewById<LinearLayout>(R.id.ll_filters)!!.setVisibility(View.VISIBLE)
                view.findViewById<TextView>(R.id.tv_filters)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_outline, 0)
            } else {
                view.findViewById<LinearLayout>(R.id.ll_filters)!!.setVisibility(View.GONE)
            }
        }
        view.findViewById<TextView>(R.id.tv_filters)!!.setOnClickListener(View.OnClickListener { this.onFilterButtonClicked(it) })
        // The adapter starts empty; rows arrive through showLeaderboard.
        adapter = LeaderboardAdapter(requireContext(), ArrayList<Leaderboard>())
        view.findViewById<RecyclerView>(R.id.rv_leaderboard)!!.setAdapter(adapter)
        view.findViewById<RecyclerView>(R.id.rv_leaderboard)!!.setLayoutManager(LinearLayoutManager(getContext()))

        val addDivider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider)
        val divider = DividerItemDecoration(addDivider!!)
        view.findViewById<RecyclerView>(R.id.rv_leaderboard)!!.addItemDecoration(divider)
        // setup filter view
        filterAdapter = BatchFilterAdapter()
        // The first request uses fromStart false, the same flag the scroll listener uses for later
        // pages; refresh and Apply pass true.
        loadLeaderboard(false, limit)

        view.findViewById<RecyclerView>(R.id.rv_leaderboard)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                val itemCount = view.findViewById<RecyclerView>(R.id.rv_leaderboard)!!.adapter?.itemCount
                // Fires when the last row is visible: with 20 items, position 19 plus one equals
                // 20.
                if (lastVisibleItem + 1 == itemCount) {
                    // Nothing is requested while a load is running or when the presenter reports
                    // no more pages; batch paging is checked first, and course paging only when
                    // the type starts with COURSE.
                    if (!presenter.isLoading() && presenter.hasMorePages()) {
                        if (presenter.canLoadMoreBatches()) {
                            loadLeaderboard(false, limit)
                        } else if (viewType?.startsWith("COURSE")!!) {
                            if (presenter.canLoadMoreCourses()) {
                                loadLeaderboard(false, limit)
                            }
                        }
                    }
                }
            }
        })
        // Pull-to-refresh reloads from the start with the current filters.
        view.findViewById<SwipeRefreshLayout>(R.id.leader_swipe_refresh_layout)!!.setOnRefreshListener({ this.onRefreshLeaderboard() })
    }

    //newLimitedTestInstance
    fun newLimitedTestInstance(limit: Int,type : String,testId: Int,batchTestId: Int) : LeaderboardFragment{
        // Holds the test id, batch test id and page size; the course and content ids read back as
        // -1.
        val fragment = LeaderboardFragment()
        val params = Bundle()
        params.putString("PARAM_TYPE_VIEW", type)
        params.putInt("PARAM_TEST_ID", testId)
        params.putInt("PARAM_LIMIT", limit)
        params.putInt("PARAM_BATCH_TEST_ID", batchTestId)
        fragment.arguments = params
        return fragment
    }

    //newTestInstance
    fun newTestInstance(type: String, testId: Int) : LeaderboardFragment{
        // No page size is stored, so limit reads back as -1 in bindViews.
        val fragment = LeaderboardFragment()
        val params = Bundle()
        params.putString("PARAM_TYPE_VIEW", type)
        params.putInt("PARAM_TEST_ID", testId)
        fragment.arguments = params
        return fragment
    }

    //newBatchTestInstance
    fun newBatchTestInstance(type: String, testId: Int, batchTestId: Int) : LeaderboardFragment{
        // Holds the test and batch test ids only, so limit and the course ids read back as -1.
        val fragment = LeaderboardFragment()
        val params = Bundle()
        params.putString("PARAM_TYPE_VIEW", type)
        params.putInt("PARAM_TEST_ID", testId)
        params.putInt("PARAM_BATCH_TEST_ID", batchTestId)
        fragment.arguments = params
        return fragment
    }

    //captureLeaderboardBitmap
    fun captureLeaderboardBitmap(): Bitmap? {
        // Binds one new view holder of view type 0 for each position in turn and draws it at
        // growing offsets; the bitmap height assumes every row is as tall as row 0, so 5 rows of
        // 120 px give a 600 px image.
        val rv: RecyclerView = requireView().findViewById(R.id.rv_leaderboard)!!
        val adapter = rv.adapter
        if (adapter != null) {
            // draws at most the first five rows, one under the other
            val itemCount = if (adapter.itemCount > 4) 5 else adapter.itemCount
            // An empty adapter gives no image, and the sharing content then carries a null bitmap.
            if (itemCount < 1) {
                return null
            }
            // A detached holder is built, so the capture does not depend on which rows are on
            // screen.
            val viewHolder = adapter.createViewHolder(rv, 0)
            adapter.onBindViewHolder(viewHolder, 0)
            // Width is fixed to the list's width and height left unspecified, so the row takes its
            // natural height.
            viewHolder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(rv.width,
                    View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            viewHolder.itemView.layout(0, 0,
                viewHolder.itemView.measuredWidth,
                viewHolder.itemView.measuredHeight)
            val bitmap = Bitmap.createBitmap(rv.measuredWidth,
                viewHolder.itemView.measuredHeight * itemCount, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Fills the background so transparent parts of rows show as white.
            canvas.drawColor(Color.WHITE)
            val paint = Paint()
            var height = 0
            viewHolder.itemView.isDrawingCacheEnabled = true
            viewHolder.itemView.buildDrawingCache()
            canvas.drawBitmap(viewHolder.itemView.drawingCache, 0f, 0f.toFloat(), paint)
            viewHolder.itemView.isDrawingCacheEnabled = false
            viewHolder.itemView.destroyDrawingCache()
            height += viewHolder.itemView.measuredHeight
            // The holder is rebound without another measure or layout pass, so each row is drawn
            // at the size measured for row 0.
            for (index in 1 until itemCount) {
                adapter.onBindViewHolder(viewHolder, index)
                viewHolder.itemView.isDrawingCacheEnabled = true
                viewHolder.itemView.buildDrawingCache()
                canvas.drawBitmap(viewHolder.itemView.drawingCache, 0f, height.toFloat(), paint)
                height += viewHolder.itemView.measuredHeight
                viewHolder.itemView.isDrawingCacheEnabled = false
                viewHolder.itemView.destroyDrawingCache()
            }
            return bitmap
        }
        return null
    }

    //loadLeaderboard
    fun loadLeaderboard(fromStart: Boolean, limit: Int){
        // INSTITUTE sends -1 as the batch test id, BATCH sends the one from the arguments, and
        // COURSE sends neither the filters nor the limit.
        when (viewType) {
            "INSTITUTE" -> {
                presenter.loadBatchLeaderboard(fromStart, testId, -1, selectedFilterIds, limit)
            }
            "BATCH" -> {
                presenter.loadBatchLeaderboard(fromStart, testId, batchTestId, selectedFilterIds, limit)
            }
            "COURSE" -> {
                presenter.loadCourseLeaderboard(fromStart, courseId, contentId)
            }
        }
    }

    //initPresenter
    fun initPresenter(view: View){
        // Field injection must fill presenter before attachPresenter reads it.
        getAppComponent()?.injectLeaderboardFragment(this)
        presenter.attachPresenter(this)
    }

    //getSharingContent
    fun getSharingContent() : WhatsAppSharingContent {
        // The bitmap is null when the list is empty, and the text is null when the presenter has
        // none.
        return WhatsAppSharingContent(captureLeaderboardBitmap(), presenter.getSharingText())
    }

    //showBatches
    override fun showBatches(batches: ArrayList<NameId>){
        // Only INSTITUTE shows the filter. An empty list hides the button, and the sheet is built
        // only from the first non-empty list; later lists are ignored.
        if(viewType.equals("INSTITUTE")) {
            if(batches.isEmpty()){
                requireView().findViewById<TextView>(R.id.tv_filters)!!.visibility = View.GONE
            } else if (filterItems.isEmpty()) {
                filterItems.addAll(batches)
                requireView().findViewById<TextView>(R.id.tv_filters)!!.visibility = View.VISIBLE
                filterAdapter?.setBatches(batches)
                // Builds the sheet without opening it; it opens when the filter button is tapped.
                showFilterSheet()
            }
        } else{
            requireView().findViewById<TextView>(R.id.tv_filters)!!.visibility = View.GONE
        }
    }

    //showLeaderboard
    override fun showLeaderboard(isFirstSet: Boolean, leaders: ArrayList<Leaderboard>) {
        // Clears the presenter's loading flag first, so the scroll listener can ask for the next
        // page.
        presenter.setLoading(false)
        // A first set replaces everything: the adapter and the running list are cleared before the
        // new rows are added.
        if (isFirstSet) {
            adapter?.clearLeaders()
            leaderboardItems.clear()
        }
        leaderboardItems.addAll(leaders)
        // The empty check uses the running list, so an empty later page keeps the rows already
        // shown.
        if (leaderboardItems.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_no_students)!!.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_leaderboard)!!.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_no_students)!!.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_leaderboard)!!.visibility = View.VISIBLE
            adapter?.addLeaders(leaders)
        }
    }

    //showSharingOption
    override fun showSharingOption(show: Boolean) {
        // The first flag tells whether sharing text exists; the second passes show through
        // unchanged.
        host?.setSharingOptions(presenter.getSharingText() != null, show)
    }

    //showPlaceholder
    override fun showPlaceholder() {
        // Starts the refresh spinner if it is idle; the null check covers calls that arrive after
        // the view is gone.
        val swipeRefreshLayout: SwipeRefreshLayout? = view?.findViewById(R.id.leader_swipe_refresh_layout)
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true)
        }
    }

    override fun showErrorMessage() {

    }

    override fun showLoader() {
        // Stops the refresh spinner if it is running; does nothing once the view is gone.
        val swipeRefreshLayout: SwipeRefreshLayout? = view?.findViewById(R.id.leader_swipe_refresh_layout)
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    //Destroy View
    override fun onDestroyView() {
        super.onDestroyView()
    }

    //onAttach
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is HostCallback)  host = context
    }

    private fun showFilterSheet(){

        // Creates a new dialog on each call; showBatches calls this only once because it fills
        // filterItems first.
        filterSheet = BottomSheetDialog(requireContext())
        val contentView: View = layoutInflater.inflate(R.layout.layout_bottom_sheet_payment_filters, null)
        val heading: TextView = contentView.findViewById<TextView>(R.id.tv_heading)!!
        heading.setText(getString(R.string.filters))
        contentView.findViewById<TextView>(R.id.tv_batches_count)!!.setText(getString(R.string.batches))
        val applyFilters: TextView = contentView.findViewById(R.id.btn_apply_payment_filter)!!
        val selectAll: TextView = contentView.findViewById(R.id.tv_select_all)!!
        val clearAll: TextView = contentView.findViewById(R.id.tv_clear_all)!!
        val closeFilter: ImageView = contentView.findViewById(co.april2019.raksha.R.id.iv_close)!!

        contentView.findViewById<LinearLayout>(co.april2019.raksha.R.id.ll_date)!!.setVisibility(View.GONE)

        val filterList: RecyclerView = contentView.findViewById(co.april2019.raksha.R.id.rv_batches)!!

        // Keeps the heading count and the select-all label in step with taps in the adapter.
        filterAdapter?.setListener(LeaderboardFilterListener(heading, this, selectAll))
        filterSheet?.setOnShowListener(object :  DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface?) {
                // Each time the sheet opens, the adapter is reset to the last applied ids, so
                // ticks that were never applied are discarded.
                if (this@LeaderboardFragment.allSelected) {
                    selectAll.setText(getString(R.string.deselect_all_caps))
                } else {
                    selectAll.setText(getString(R.string.select_all_caps))
                }
                filterAdapter?.clearSelection()
                filterAdapter?.restoreSelection(selectedFilterIds)
            }
        })

        // Flips the shared allSelected flag and selects or clears every batch in the adapter.
        selectAll.setOnClickListener {
            if (this@LeaderboardFragment.allSelected) {
                selectAll.setText(getString(R.string.select_all_caps))
                this@LeaderboardFragment.allSelected = false
                filterAdapter?.deselectAll()
            } else {
                selectAll.setText(getString(R.string.deselect_all_caps))
                this@LeaderboardFragment.allSelected = true
                filterAdapter?.selectAll()
            }
        }
        applyFilters.setOnClickListener {
            // Replaces the applied ids with the adapter's selection; with a null adapter the set
            // ends up empty. The filter button turns blue with a dot when any id is applied, then
            // the list reloads from the start.
            val ids: HashSet<Int>? = filterAdapter?.getSelectedIds()
            selectedFilterIds.clear()
            if (ids != null) {
                selectedFilterIds.addAll(ids)
            }
            if (selectedFilterIds.size > 0) {
                requireView().findViewById<TextView>(R.id.tv_filters)!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.royalblue))
                requireView().findViewById<TextView>(R.id.tv_filters)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_green_dot_color_blue, 0)
            } else {
                requireView().findViewById<TextView>(R.id.tv_filters)!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSecondaryText))
                requireView().findViewById<TextView>(R.id.tv_filters)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_outline, 0)
            }
            loadLeaderboard(true, limit)
            filterSheet?.cancel()
        }
        // Resets only the heading and the adapter's ticks; selectedFilterIds keeps its ids until
        // Apply is tapped.
        clearAll.setOnClickListener {
            heading.setText(getString(R.string.filters))
            this@LeaderboardFragment.filterCount = 0
            filterAdapter?.deselectAll()
        }
        closeFilter.setOnClickListener { filterSheet?.cancel() }
        filterList.isNestedScrollingEnabled = false
        filterList.adapter = filterAdapter
        filterList.layoutManager = LinearLayoutManager(activity)
        filterSheet?.setContentView(contentView)

    }

    private fun onRefreshLeaderboard() {
        // Reloads from the start and stops the spinner at once; showPlaceholder may start it again
        // while the load runs.
        loadLeaderboard(true, limit)
        requireView().findViewById<SwipeRefreshLayout>(R.id.leader_swipe_refresh_layout)!!.setRefreshing(false)
    }

    /**
     * Holds the fragment and the sheet's views for as long as the adapter keeps this listener.
     */
    class LeaderboardFilterListener(heading: TextView, fragment: LeaderboardFragment, selectAll: TextView) : BatchFilterAdapter.SelectionListener {
        private val heading: TextView = heading
        private val fragment: LeaderboardFragment = fragment
        private val selectAll: TextView = selectAll

        override fun onSelectionChanged(allSelected: Boolean) {
            if (allSelected) {
                fragment.allSelected = true
                selectAll.setText(fragment.getString(R.string.deselect_all_caps))
            } else {
                fragment.allSelected = false
                selectAll.setText(fragment.getString(R.string.select_all_caps))
            }
        }

        override fun onCountChanged(selectedCount: Int) {
            if (selectedCount > 0) {
                // With 3 batches ticked, the count 3 is formatted into the filters_with_size
                // string.
                heading.setText(String.format(fragment.getString(R.string.filters_with_size), selectedCount))
            } else {
                heading.setText(fragment.getString(R.string.filters))
            }
        }

    }

    private fun onFilterButtonClicked(view: View?) {
        // Does nothing until showBatches has built the sheet.
        filterSheet?.show()
    }

    private var filterCount: Int = 0

    companion object

}
