/*
 * Shows the course store screen. When its view is inflated, it injects a StorePresenter and
 * attaches itself to it. It then renders one of three states from the presenter's answers: a
 * tabbed ViewPager of CoursesTabFragment pages, an empty-content layout, or a no-connection
 * message. Fetching starts in onRetry, which bindViews calls only when the TO_PERFORM_API_WORK
 * argument was true and the permission flag is still false. Each tab page is retried lazily when
 * it is selected, the search view forwards query text to the current page, and the help buttons
 * open presenter-supplied videos through DeeplinkRouter.
 */
package app.presenter.injection

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager

import co.valmera.app.R
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.videostore.storetabs.TabModel

import app.analytics.CourseStoreAnalytics
import app.courses.tab.CoursesTabFragment
import app.inject.payactivity.pager.TitledFragmentAdapter
import app.ui.base.BaseFragment
import app.util.AppHelper.ManagementAction
import app.util.DeeplinkRouter
import app.util.ErrorLogger

import app.tracking.screen.MmSessionStartRequest

import kotlinx.android.synthetic.main.fragment_video_store.*

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class StoreFragment : BaseFragment(), StoreView {

    @Inject
    lateinit var presenter: StorePresenter<StoreView>

    private var pagerAdapter: TitledFragmentAdapter? = null
    /**
     * Holds the last STORE_BOTTOM and STORE_CENTER entries found by showHelpVideos; the click
     * handlers read these, so a click does nothing while they are null.
     */
    private var bottomHelpVideo: HelpVideoData? = null
    private var centerHelpVideo: HelpVideoData? = null

    private var searchLayout: LinearLayout? = null
    /**
     * Holds the tab category read from PARAM_TAB_ID in setupTabs; it picks the page the pager
     * starts on.
     */
    private var tabId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only fragments built by newInstanceForApiWork(true) start with initialized true; a
        // missing argument, or a fragment from newInstanceForTab, gives false, so bindViews will
        // not start a fetch.
        initialized = arguments?.getBoolean("TO_PERFORM_API_WORK", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_video_store, container, false)
        injectDependencies(v)
        return v
    }

    private fun injectDependencies(view: View) {
        // Injection must come before attachPresenter, because presenter is a lateinit that the
        // component fills in.
        getAppComponent().injectStoreFragment(this)
        presenter.attachPresenter(this)
        parentView = view as ViewGroup
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun bindViews(v: View?) {
        searchLayout = v?.findViewById(R.id.layout_search)
        searchLayout?.setOnClickListener { v -> onSearchLayoutClicked(v) }
        showHelpVideos()
        if (presenter.isTutorUser()) {
            tv_sub_title.visibility = View.VISIBLE
        } else {
            tv_sub_title.visibility = View.GONE
        }

        // The fetch runs once, because onRetry sets the permission flag after calling fetchTabs,
        // and a later bindViews with the flag already true skips it.
        if (initialized) {
            if (!getPermissionFlag()) {
                onRetry()
            }
        }
    }

    override fun onRetry() {
        MmSessionStartRequest.send("SCREEN_STORE")
        // If injection has not run yet, neither the fetch nor the flag change happens, so a later
        // call can still fetch.
        if (::presenter.isInitialized) {
            presenter.fetchTabs()
            setPermissionFlag(true)
        }
    }

    override fun showTabs(tabList: ArrayList<TabModel>?) {
        // A null or empty list shows the no-content layout and hides both the tabs and the pager.
        if (tabList.isNullOrEmpty() || tabList.size < 1) {
            ll_no_content.visibility = View.VISIBLE
            ll_no_connection.visibility = View.GONE
            tab_layout_video_store.visibility = View.GONE
            view_pager_video_store.visibility = View.GONE
        } else {
            ll_no_content.visibility = View.GONE
            ll_no_connection.visibility = View.GONE
            tab_layout_video_store.visibility = View.VISIBLE
            view_pager_video_store.visibility = View.VISIBLE
            setupTabs(tabList)
        }
    }

    override fun showNoConnection(message: String) {
        ll_no_connection.visibility = View.VISIBLE
        tv_no_connection_msg.text = message
        ll_no_content.visibility = View.GONE
        tab_layout_video_store.visibility = View.GONE
        view_pager_video_store.visibility = View.GONE
    }

    private fun setupTabs(tabsList: ArrayList<TabModel>) {
        // A fresh adapter is built on every call and replaces any earlier one on the pager.
        pagerAdapter = TitledFragmentAdapter(childFragmentManager)
        tabId = arguments?.getString("PARAM_TAB_ID")

        // Each tab takes the next slot, so a page kept by childFragmentManager is found at the
        // position it is added at and reused.
        for (tab in tabsList) {
            var fragment = TitledFragmentAdapter.findFragment(
                childFragmentManager,
                view_pager_video_store.id,
                pagerAdapter!!.count
            ) as CoursesTabFragment?
            if (fragment == null) {
                fragment = CoursesTabFragment.newInstance(tab)
            }
            pagerAdapter!!.addFragmentWithTitle(fragment, tab.tabName)
        }

        view_pager_video_store.adapter = pagerAdapter
        // Every page is kept offscreen, so no tab fragment is destroyed while swiping; with 4 tabs
        // the limit is 4.
        view_pager_video_store.offscreenPageLimit = pagerAdapter!!.count
        tab_layout_video_store.setupWithViewPager(view_pager_video_store)
        view_pager_video_store.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // A null tabName, a null tabCategory or a missing activity throws here, and the
                // exception is swallowed so the page retry below still runs.
                try {
                    val eventMap = HashMap<String, Any>()
                    eventMap["tabName"] = tabsList[position].tabName!!
                    eventMap["tabCategory"] = tabsList[position].tabCategory!!
                    CourseStoreAnalytics.trackStoreTabClick(activity!!, eventMap)
                } catch (e: Exception) {
                }
                // Tab pages load lazily: a page whose permission flag is still false is told to
                // retry when it becomes selected.
                if (pagerAdapter?.getItem(position) is CoursesTabFragment) {
                    val coursesFragment = (pagerAdapter?.getItem(position) as CoursesTabFragment)
                    if (!coursesFragment.getPermissionFlag()) {
                        coursesFragment.onRetry()
                    }
                }
            }
        })

        configureSearch()

        // The comparison is case-sensitive, and if several categories match, the last one wins.
        // Without a tab id argument, tabId is null and only a tab with a null tabCategory matches.
        // With no match the pager stays on page 0.
        tabsList.forEachIndexed { index, tab ->
            if (tab.tabCategory.equals(tabId, false)) {
                view_pager_video_store.setCurrentItem(index)
            }
        }
    }

    private fun configureSearch() {
        // Gives the SearchView's internal search_plate view a white background.
        val searchPlate = search_view.findViewById<View>(R.id.search_plate)!!
        searchPlate.setBackgroundColor(resources.getColor(R.color.white))

        search_view.setOnSearchClickListener { v -> hideSearchHint(v) }
        search_view.setOnCloseListener { showSearchHint() }
        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; searching
            // happens on every text change instead.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query, such as after clearing the text, is forwarded only while the
                // search view has a non-zero width, that is, after it has been laid out.
                if (TextUtils.isEmpty(newText)) {
                    if (search_view.width > 0) {
                        searchCourses(newText)
                    }
                } else {
                    searchCourses(newText)
                }
                return true
            }
        })
    }

    /**
     * Sends the query to the page currently shown; any exception from the lookup or the search is
     * logged rather than thrown.
     */
    fun searchCourses(query: String) {
        try {
            val currentIndex = view_pager_video_store.currentItem
            if (pagerAdapter?.getItem(currentIndex) is CoursesTabFragment) {
                val coursePageFragment =
                    (pagerAdapter?.getItem(currentIndex) as CoursesTabFragment)
                coursePageFragment.search(query)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    private fun hideSearchHint(v: View) {
        tv_search.visibility = View.GONE
    }

    /**
     * Returning false lets the SearchView carry on with its own close handling.
     */
    private fun showSearchHint(): Boolean {
        tv_search.visibility = View.VISIBLE
        return false
    }

    fun onSearchLayoutClicked(v: View?) {
        onSearchClicked()
    }

    fun onSearchClicked() {
        // Expands the search view only if it is collapsed, hiding the hint text first; an already
        // expanded view is left as it is.
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    fun showHelpVideos() {

        // When getHelpVideos returns null nothing here runs, so visibility and click listeners
        // stay as the layout set them. For each type, the last matching entry in the list is the
        // one kept.
        presenter.getHelpVideos()?.let {
            for (data in it) {
                if (data?.type == ManagementAction.STORE_BOTTOM.value) {
                    bottomHelpVideo = data
                }
                if (data?.type == ManagementAction.STORE_CENTER.value) {
                    centerHelpVideo = data
                }
            }

            // Each help button appears only for a tutor user with a matching entry.
            if (bottomHelpVideo != null && presenter.isTutorUser()) {
                ll_help_videos.visibility = View.VISIBLE
                ll_help_videos.findViewById<TextView>(R.id.tv_help_text)!!.text =
                    bottomHelpVideo?.buttonText
            } else {
                ll_help_videos.visibility = View.GONE
            }

            if (centerHelpVideo != null && presenter.isTutorUser()) {
                ll_help_videos_center.visibility = View.VISIBLE
                ll_help_videos_center.findViewById<TextView>(R.id.tv_help_text)!!.text =
                    centerHelpVideo?.buttonText
            } else {
                ll_help_videos_center.visibility = View.GONE
            }

            ll_help_videos_center.setOnClickListener {
                onCenterHelpClicked(it)
            }
            ll_help_videos.setOnClickListener {
                onBottomHelpClicked(it)
            }
        }
    }

    private fun onCenterHelpClicked(it: View?) {
        centerHelpVideo?.let { data ->
            activity?.let {
                DeeplinkRouter.openHelpVideo(it, data)
            }
        }
    }

    private fun onBottomHelpClicked(it: View?) {
        bottomHelpVideo?.let { data ->
            activity?.let {
                DeeplinkRouter.openHelpVideo(it, data)
            }
        }
    }


    companion object StoreFragmentFactory {

        /**
         * Sets only TO_PERFORM_API_WORK; PARAM_TAB_ID stays unset, so no starting tab is chosen.
         */
        fun newInstanceForApiWork(performApiWork: Boolean): StoreFragment {
            val args = Bundle()
            val fragment = StoreFragment()
            args.putBoolean("TO_PERFORM_API_WORK", performApiWork)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets only PARAM_TAB_ID. Because TO_PERFORM_API_WORK is absent, onAttach sets initialized
         * to false and bindViews starts no fetch.
         */
        fun newInstanceForTab(tabCategoryId: String): StoreFragment {
            val args = Bundle()
            args.putString("PARAM_TAB_ID", tabCategoryId)
            val fragment = StoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
