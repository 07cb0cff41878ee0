/*
 * Shows a two-column grid of posters under a horizontal row of filter tags, with pull-to-refresh
 * and loading more as the grid scrolls. Work starts when the view is created and the filter tags
 * are requested from the shared PostersViewModel. A successful tag result picks the starting tag,
 * which triggers a reset posters fetch. Posters results then fill PosterAdapter, and tag taps,
 * swipe refresh and scrolling to the grid's end all go back through fetchPosters with the tag held
 * in viewModel.selectedTag.
 */
package app.grow.posters.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.grow.content.viewmodel.PostersViewModel
import app.grow.marketing.tags.TagAdapter
import app.grow.posters.adapter.PosterAdapter
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.visibilityFromBoolean
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import app.ui.binding.PostersFragmentBinding
import co.valmera.app.R
import co.valmera.app.data.model.grow.common.MarketingFilterTag
import co.valmera.app.data.model.grow.common.PosterFilterTagsResponseModel
import co.valmera.app.data.model.grow.posters.PostersModel

class PosterListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are destroyed; getBinding throws if used outside that window.
     */
    private var binding: PostersFragmentBinding? = null
    private val getBinding: PostersFragmentBinding get() = binding!!
    private lateinit var viewModel: PostersViewModel

    private var postersAdapter: PosterAdapter? = PosterAdapter()
    private val touchInterceptor = TouchInterceptor()

    companion object {
        // The category id is read back in findSelectedTag to choose which tag starts selected.
        fun newInstance(categoryId: Int) = PosterListFragment().apply {
            arguments = Bundle().apply {
                putInt("PARAM_INITIAL_CATEGORY_ID", categoryId)
            }
        }
    }

    override fun showPlaceholder() {
        getBinding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = true
    }

    override fun showLoader() {
        getBinding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = false
    }

    override fun isProgressShowing(): Boolean {
        return !getBinding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated fresh for each view, so every listener and adapter hookup in bindViews has to
        // be redone per view.
        binding = PostersFragmentBinding.inflate(layoutInflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun bindViews(view: View) {
        initViewModel()
        observeViewModel()
        setupPostersGrid()
        setupSwipeRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit, so initViewModel must already have run through bindViews before
        // this line, or this access throws.
        viewModel.fetchFilterTags()
    }

    private fun initViewModel() {
        getAppComponent().injectPosterListFragment(this)
        // The ViewModel is scoped to the activity, so selectedTag, paging state and loaded data
        // survive this fragment's view being recreated.
        viewModel = ViewModelProvider(requireActivity(), permissionPrefs)[PostersViewModel::class.java]
    }

    private fun observeViewModel() {
        viewModel.filterTagsLiveData.observe(viewLifecycleOwner, ::onFilterTagsResult)
        viewModel.postersLiveData.observe(viewLifecycleOwner, ::onPostersResult)
    }

    /**
     * LOADING starts the refresh spinner, and SUCCESS or ERROR stops it through showLoader.
     */
    private fun onFilterTagsResult(resource: Resource<PosterFilterTagsResponseModel?>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                showLoader()
                // For tags with ids 3, 7 and 9 and a starting category of 7, this gives the tag
                // with id 7 and position 1, which is then scrolled to below.
                val (selectedTag, position) = findSelectedTag(resource.data)
                selectedTag?.let {
                    viewModel.selectedTag = it
                    it.isSelected = true
                    viewModel.fetchPosters(it.id, shouldReset = true)
                }
                resource.data?.marketingFilterTags?.let { setupFilterTags(it) }
                getBinding.featuredList.layoutManager?.scrollToPosition(position)
                updateVisibility(false, "SOURCE_FILTER_API")
            }

            ResourceStatus.ERROR -> {
                showLoader()
                showToast((resource.error as? RetrofitError)?.retrofitException?.getErrorMessage())
                updateVisibility(true, "SOURCE_FILTER_API")
            }

            ResourceStatus.LOADING -> showPlaceholder()
            else -> {
            }
        }
    }

    /**
     * Posters success always clears the error state, because any page arriving means there is
     * content to show.
     */
    private fun onPostersResult(resource: Resource<PostersModel?>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                updateVisibility(false, "SOURCE_POSTERS_API")
                showLoader()
                resource.data?.let {
                    postersAdapter?.updatePosters(it.data, it.toClear)
                }
            }

            ResourceStatus.ERROR -> {
                showLoader()
                // The error view replaces the grid only when the adapter holds no posters, so a
                // failed next-page load leaves already loaded posters visible with just a toast.
                if (postersAdapter?.itemCount.isGreaterThan(0).not())
                    updateVisibility(true, "SOURCE_POSTERS_API")
                showToast((resource.error as? RetrofitError)?.retrofitException?.getErrorMessage())
            }

            ResourceStatus.LOADING -> showPlaceholder()
            else -> {
            }
        }
    }

    private fun setupSwipeRefresh() {
        // Every pull reloads the current tag from its first page rather than fetching more.
        getBinding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener { reloadSelectedTag() }
    }

    private fun reloadSelectedTag() {
        // SwipeRefreshLayout sets its spinner running before it calls the listener, so a user pull
        // passes this check.
        if (isProgressShowing().not()){
            // Guards against a refresh arriving before bindViews has set the view model.
            if (this::viewModel.isInitialized) {
                viewModel.selectedTag?.let {
                    viewModel.fetchPosters(it.id, shouldReset = true)
                }
            }
        }
    }

    /**
     * includedToolbar follows shouldShowError and postersList follows its negation, so the two are
     * always in opposite states; featuredList only changes when the filter request is the source,
     * so a posters failure leaves the tag row as it was.
     */
    private fun updateVisibility(shouldShowError: Boolean, source: String) {
        getBinding.includedToolbar.root.visibility = shouldShowError.visibilityFromBoolean()
        getBinding.postersList.visibility = shouldShowError.not().visibilityFromBoolean()

        if (source == "SOURCE_FILTER_API")
            getBinding.featuredList.visibility = shouldShowError.not().visibilityFromBoolean()
    }

    /**
     * Returns the tag matching the starting category and its index. If arguments are null, it
     * falls back to the first tag at 0. It also falls back to the first tag when no tag matches.
     * With no tag data it returns null and 0.
     */
    private fun findSelectedTag(posterMediaModel: PosterFilterTagsResponseModel?): Pair<MarketingFilterTag?, Int> {
        posterMediaModel?.marketingFilterTags?.let { tags ->
            val initialId = arguments?.getInt("PARAM_INITIAL_CATEGORY_ID") ?: -1
            if (initialId == -1)
                return tags.firstOrNull() to 0
            tags.forEachIndexed { index, item ->
                if (item.id == initialId)
                    return item to index
            }
        }
        return posterMediaModel?.marketingFilterTags?.firstOrNull() to 0
    }

    private fun setupPostersGrid() {
        // The span count of 1 is replaced right away, so the grid has two columns.
        val layoutManager = GridLayoutManager(requireContext(), 1).apply { spanCount=2 }
        getBinding.postersList.apply {
            setLayoutManager(layoutManager)
            adapter = postersAdapter
            addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager != null) {
                        val lastVisibleItem =
                            (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                        // With 20 posters, the end counts as reached when position 19 is the last
                        // visible one, and the next page is requested without a reset.
                        if (recyclerView.adapter != null && lastVisibleItem + 1 == recyclerView.adapter!!
                                .itemCount
                        ) {
                            // End has been reached
                            if (viewModel.isLoading.not() && viewModel.hasMore) {
                                val selectedTag = viewModel.selectedTag
                                if (selectedTag != null) {
                                    viewModel.fetchPosters(selectedTag.id, shouldReset = false)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs on each successful tag result, so each call builds a new TagAdapter and adds another
     * scroll listener and touch listener to the row.
     */
    private fun setupFilterTags(tags: List<MarketingFilterTag>) {
        val tagRv = getBinding.featuredList

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        tagRv.layoutManager = layoutManager
        tagRv.adapter = TagAdapter(tags as? ArrayList<MarketingFilterTag>, tagRv.resources.getColor(R.color.colorPrimary), object : TagAdapter.TagClickListener {
            override fun onTagClick(tag: MarketingFilterTag, position: Int) {
                // A tap always restarts paging from the first page for the tapped tag, and the tag
                // is then kept as selectedTag for refresh and paging.
                viewModel.fetchPosters(tag.id, shouldReset = true)
                viewModel.selectedTag = tag
                (getBinding.featuredList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 20)
            }
        })
        tagRv.addOnScrollListener(FilterScrollListener(tagRv))
        tagRv.addOnItemTouchListener(touchInterceptor)
    }

    /**
     * Keeps the last fully visible tag opaque and dims the next, partly cut-off tag. If tags 0 to
     * 3 fit and tag 4 is cut off, tag 3 gets alpha 1.0 and tag 4 gets 0.8.
     */
    private class FilterScrollListener(private val featuredList: RecyclerView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.layoutManager != null) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisiblePosition = layoutManager!!.findLastCompletelyVisibleItemPosition()

                layoutManager.findViewByPosition(lastVisiblePosition)?.alpha = 1.0f
                // The bound check skips the dimming when the last fully visible tag is the final
                // item.
                if (lastVisiblePosition + 1 < (featuredList.adapter?.itemCount ?: 0)) {
                    layoutManager.findViewByPosition(lastVisiblePosition + 1)?.alpha = 0.8f
                }
            }
        }
    }

    /**
     * On every touch in the tag row, it asks the parents not to intercept, so horizontal drags
     * stay with the row instead of being taken by an enclosing scrolling parent.
     */
    private class TouchInterceptor : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            rv.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event with the RecyclerView, so tag scrolling and taps
            // still work normally.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
