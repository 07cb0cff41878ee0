/*
 * Hosts one performance tab as a ViewPager holding a StudentPerformanceFragment for each sub-tab.
 * onRetry builds the pager adapter from the Tab argument. It reuses page fragments the child
 * FragmentManager already holds, hides the tab strip when there is only one sub-tab, marks this
 * tab loaded, and loads the current page. Later pages load lazily through PageChangeListener,
 * which calls onRetry on any page whose permissionFlag is still false.
 */
package app.student.performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import app.inject.payactivity.pager.TitledFragmentAdapter
import app.injection.userprofile.support.StudentPerformanceFragment
import app.profile.tabs.BaseProfileTabFragment
import app.ui.base.BaseFragment

class PerformanceFragment : BaseProfileTabFragment() {

    // Shared with PageChangeListener, which looks up the selected page's fragment
    private var adapter: TitledFragmentAdapter? = null

    companion object {

        /**
         * The Tab argument is required: onRetry reads it with a non-null assertion and throws
         * without it.
         */
        fun newInstance(
            metaData: MetaData?,
            tab: Tab
        ): PerformanceFragment {
            val bundle = Bundle()
            bundle.putParcelable(metaDataKey, metaData)
            bundle.putParcelable(tabKey, tab)
            val fragment = PerformanceFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onRetry() {
        val tab = arguments?.getParcelable<Tab>(tabKey)!!
        // Each retry builds a new adapter and replaces the field. The page listener reads this
        // field at event time, so it always follows the newest adapter.
        adapter = TitledFragmentAdapter(childFragmentManager)
        // When subTabs is null nothing is built and permissionFlag stays false, so bindViews will
        // try onRetry again.
        tab.subTabs?.let { subTabs ->
            subTabs.forEachIndexed { index, it ->
                val fragment = TitledFragmentAdapter.findFragment(
                    childFragmentManager,
                    requireView().findViewById<ViewPager>(R.id.viewPagerPerformanceTabs)!!
                        .id, index
                )
                        as StudentPerformanceFragment?
                    ?: StudentPerformanceFragment.newInstance(metaData, tab, it)

                adapter?.addFragmentWithTitle(fragment, it.nameToShow)
            }
            requireView().findViewById<ViewPager>(R.id.viewPagerPerformanceTabs)!!.adapter =
                adapter

            // Hiding happens only for exactly one sub-tab. With zero sub-tabs the tab container
            // stays visible.
            if (subTabs.size == 1) {
                requireView().findViewById<MaterialCardView>(R.id.cvTabContainer)!!.visibility = View.GONE
            }

            requireView().findViewById<TabLayout>(R.id.tabs)!!
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPagerPerformanceTabs))

            // Marks this tab as loaded, which stops bindViews from rebuilding it.
            permissionFlag = true


            // Loads the page that is current right after the adapter is attached. The page-change
            // listener reacts to later selections, not to this initial one.
            adapter?.let {
                if (it.count > 0) {
                    val item =
                        adapter?.getItem(requireView().findViewById<ViewPager>(R.id.viewPagerPerformanceTabs)!!.currentItem) as BaseFragment?
                    item?.let {
                        // Pages that are already loaded are not reloaded.
                        if (!item.permissionFlag) {
                            item.onRetry()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_performance, container, false)
    }

    override fun bindViews(view: View) {
        requireView().findViewById<ViewPager>(R.id.viewPagerPerformanceTabs)!!
            .addOnPageChangeListener(PageChangeListener())
        // The tab is rebuilt only once it is initialized and has not loaded yet.
        if (initialized && !permissionFlag) {
            onRetry()
        }
    }

    override fun clearViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Loads a sub-tab on first selection. Later selections find permissionFlag set and skip
         * onRetry.
         */
        override fun onPageSelected(position: Int) {
            val item = adapter?.getItem(position) as BaseFragment?
            item?.let {
                if (!it.permissionFlag) {
                    item.onRetry()
                }
            }
        }
    }
}
