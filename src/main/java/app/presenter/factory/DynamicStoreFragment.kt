/*
 * Shows the store as a tabbed ViewPager whose pages are WelleNiaFragment instances built from tab
 * models. onCreateView runs setupViews, which injects and attaches the presenter. onRetry, reached
 * from bindViews, asks the presenter to fetch tabs with the TAB_QUERY argument, and the presenter
 * answers through showTabs. openScreen draws an error state whose retry button hands the saved
 * bundle and tag back to presenter.handleResponse to repeat the request. Each page's permission
 * flag is checked so that its onRetry runs only while the flag is false.
 */
package app.presenter.factory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.analytics.CourseStoreAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.ui.base.BaseFragment
import app.inject.payactivity.pager.TitledFragmentAdapter
import app.inject.payactivity.visibilityFromBoolean
import app.wellenia.WelleNiaFragment
import app.util.AppHelper
import butterknife.ButterKnife
import co.valmera.app.R
import co.valmera.app.data.model.dynamicStore.DynamicStoreTabsModel
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity
import kotlinx.android.synthetic.main.fragment_dynamic_store.*
import kotlinx.android.synthetic.main.fragment_dynamic_store.tabs as tabLayout
import javax.inject.Inject

class DynamicStoreFragment : BaseFragment(), DynamicStoreView {

    /**
     * Lateinit and set only by the injection in setupViews, so reading it before onCreateView
     * throws.
     */
    @Inject
    lateinit var presenter: DynamicStoreMvpPresenter<DynamicStoreView?>

    /**
     * A null list is ignored, which leaves the current pages in place.
     */
    override fun showTabs(tabs: ArrayList<DynamicStoreTabsModel>?) {
        if (tabs == null) return
        // Every existing child fragment is removed, each in its own transaction, before the pager
        // is rebuilt from the new list.
        for (fragment in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
        val tabAdapter = TitledFragmentAdapter(childFragmentManager)
        // Stored in the companion field, so all instances share it; newInstance never sets this
        // argument, which gives null here.
        selectedTabId = arguments?.getString("PARAM_TAB_ID")
        tabs?.let {
            // The tab strip is hidden when there is one tab or none.
            tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE

            for (tab in it) {
                // Passes the pager id and the adapter's current count, which is the position this
                // tab is about to fill; a WelleNiaFragment found there is reused.
                val fragment = TitledFragmentAdapter.findFragment(
                    childFragmentManager,
                    viewPager.id,
                    tabAdapter.count
                )
                val welleNiaFragment: WelleNiaFragment = if (fragment is WelleNiaFragment) {
                    fragment
                } else {
                    WelleNiaFragment.newInstanceWithSearch(
                        tab.query,
                        null,
                        if (tab.showSearch) 1 else 0,
                        tab.tabCategoryId,
                        false,
                        "SCREEN_STORE"
                    )
                }
                tabAdapter.addFragmentWithTitle(welleNiaFragment, tab.name)
            }
            viewPager.adapter = tabAdapter
            // Keeps every page alive: with 4 tabs the limit is 4, so swiping destroys no page.
            viewPager.offscreenPageLimit = it.size
            tabLayout.setupWithViewPager(viewPager)
            viewPager.addOnPageChangeListener(PageChangeListener(tabAdapter, this@DynamicStoreFragment))
            // onPageSelected does not fire for the page shown first, so the first page is asked to
            // retry here if its flag is false.
            if(tabAdapter.count > 0)(tabAdapter.getItem(0) as? BaseFragment)?.let {
                if(!it.getPermissionFlag())it.onRetry()
            }
            // Moves to the tab whose category id matches selectedTabId; with several matches the
            // last one wins, and with none the pager stays on page 0.
            tabs.forEachIndexed { index, tab ->
                if (tab.tabCategoryId.equals(selectedTabId)) {
                    viewPager.currentItem = index
                }
            }
        }
    }

    override fun onRetry() {
        // The click is tracked on every retry, even when there is no TAB_QUERY argument and
        // nothing is fetched.
        CourseStoreAnalytics.trackStoreIconClick(requireActivity(), HashMap())
        arguments?.getString("TAB_QUERY")?.let {
            presenter.fetchTabs(it)
            // Set only once a fetch starts, so bindViews keeps retrying while no query has been
            // sent.
            setPermissionFlag(true)
        }

    }

    fun setupViews(view: View?) {
        // Binding, injection and attaching run in this order, because attachPresenter needs the
        // injected presenter.
        setUnbinder(ButterKnife.bind(this, view!!))
        appComponent?.injectDynamicStoreFragment(this)
        presenter.attachPresenter(this)
        parentView = view as ViewGroup
    }

    override fun openScreen(bundle: Bundle, tag: String, errorState: String) {
        var mPrimaryText = getString(R.string.something_went_wrong_exclamation)
        var mSecondaryText = getString(R.string.sorry_this_page_cannot_be_loaded_properly)
        val icon: Int
        // An invalid input state takes priority over errorState and shows the connection message.
        // Otherwise UPDATE_MODE and INTERRUPTION get their own text, and any other state keeps the
        // generic text with the no-connection icon.
        if(!isInputValid) {
            mPrimaryText = getString(R.string.connection_problem)
            mSecondaryText = getString(R.string.looks_like_your_internet_connection_is_down)
            icon = R.drawable.ic_connection_error
        } else {
            if(errorState==AppHelper.ErrorType.UPDATE_MODE.value) {
                mPrimaryText= getString(R.string.update_mode_on)
                mSecondaryText = getString(R.string.we_are_currently_working_to_make_your_app_bigger_and_better)
                icon = R.drawable.ic_update_mode
            } else if(errorState==AppHelper.ErrorType.INTERRUPTION.value) {
                mPrimaryText= getString(R.string.pardon_the_interruption)
                mSecondaryText = getString(R.string.your_app_is_under_repair_rest_assured_our_team_is_working)
                icon = R.drawable.ic_pardon_interruption
            } else {
                icon = R.drawable.ic_no_connection
            }

        }
        // The offline button is shown only for student users.
        button_offline.visibility = presenter.isStudentUser().visibilityFromBoolean()
        ll_retry_layout_new.visibility = View.VISIBLE
        iv_error_state.setImageResource(icon)
        tv_title.text = mPrimaryText
        tv_description.text = mSecondaryText
        // Hides the error layout and replays the failed call; for the tag FETCH_STORE_CARDS_API
        // the presenter refetches with the query stored in the bundle.
        button_retry.setOnClickListener {
            ll_retry_layout_new.visibility = View.GONE
            presenter.handleResponse(bundle, tag)
        }
        button_offline.setOnClickListener {
            startActivity(Intent(requireContext(), OfflineDownloadActivity::class.java))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dynamic_store, container, false)
        setupViews(view)
        return view
    }

    override fun onDestroyView() {
        // Detaches the presenter before the base class destroys the view.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Tracked on every detach, not only on a back press.
        WebEngageAnalytics.track(
            "store_screen_backpress", HashMap<String, Any>().apply { put(
                "screen_name", "store")
            }, requireContext()
        )
    }


    companion object {
        var selectedTabId: String? = null

        /**
         * Also stores PARAM_TAB_ID, which showTabs uses to choose the starting tab.
         */
        fun newInstanceWithTab(tabquery: String?, tabId: String?, toRefresh: Boolean): DynamicStoreFragment {
            val args = Bundle()
            args.putString("TAB_QUERY",tabquery)
            args.putString("PARAM_TAB_ID",tabId)
            args.putBoolean("TO_REFRESH", toRefresh)
            val fragment = DynamicStoreFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(tabquery: String?, toRefresh: Boolean): DynamicStoreFragment {
            val args = Bundle()
            args.putString("TAB_QUERY",tabquery)
            args.putBoolean("TO_REFRESH", toRefresh)
            val fragment = DynamicStoreFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun bindViews(view: View) {
        // Retries when the base class reports it initialized and no fetch has started; TO_REFRESH
        // forces another retry, so both branches can run.
        if(initialized && !getPermissionFlag()) {
            onRetry()
        }
        arguments?.let {
            if(it.getBoolean("TO_REFRESH", false)){
                onRetry()
            }
        }
    }

    class PageChangeListener (private val adapter: TitledFragmentAdapter, private val fragment: DynamicStoreFragment) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        /**
         * Loads a page the first time it is selected, using the same flag check as for the first
         * page.
         */
        override fun onPageSelected(position: Int) {
            val baseFragment = adapter.getItem(position) as? BaseFragment
            (baseFragment)?.let {
                if(!it.getPermissionFlag())it.onRetry()
            }
            // The title is compared exactly, so the event fires only for the tab named Content
            // Market.
            if (adapter.getPageTitle(position) == "Content Market")
                WebEngageAnalytics.track(
                    "content_market_click", HashMap<String, Any>().apply {
                        put(
                            "screen_name", "store")

                    }, fragment.requireContext()
                )
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

    }

}
