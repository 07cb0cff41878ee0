/*
 * Shows a student's or parent's batches in a paged RecyclerView and renders what
 * BatchListViewModel reports through its LiveData. onAttach reads the perform-work flag,
 * onCreateView inflates the bindings and creates the view model, and bindViews then wires search,
 * sorting, paging, swipe refresh, the batch-code dialog and the observers. Every list reload goes
 * through viewModel.fetchBatches with a clear flag, a query and the shared sortKey. Debounced
 * search text, sort menu picks, scrolling to the end, swipe refresh and a BatchRefreshEvent from
 * the app event bus can each trigger one. The Rx search pipeline and the event-bus subscription
 * live until onDestroy disposes them.
 */
package app.batches.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppEventLogger
import app.analytics.BatchAnalytics
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.visibilityFromBoolean
import app.presenter.callbacks.StringCallback
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.ui.base.RetrofitError
import app.ui.binding.BatchesBinding
import app.ui.binding.FragmentBatchListBinding
import app.ui.dialog2.InputDialogFragment
import app.util.ErrorLogger
import app.util.events.BatchRefreshEvent
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batchV2.BatchesListingModel.BatchNew
import co.valmera.app.data.model.batchV2.BatchesListingModel.TotalBatchesNew
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.tracking.screen.MmSessionStartRequest
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws a
 * RuntimeException.
 */
class StudentBatchesFragment : BaseFragment() {


    /**
     * Holds only the debounced search subscription; it is created in setupSearch and disposed in
     * onDestroy.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * The app event-bus subscription; subscribeToEvents disposes and replaces it each time it
     * runs.
     */
    private var eventSubscription: Disposable? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set from the TO_PERFORM_API_WORK argument in onAttach; when true, bindViews starts the first
     * load through onRetry unless permissionFlag is already set.
     */
    private var performWork = false
    lateinit var binding: FragmentBatchListBinding
    lateinit var layoutBatchBinding: BatchesBinding
    private var adapter: BatchListAdapter? = null
    private lateinit var viewModel: BatchListViewModel


    /**
     * The sort field sent with every fetchBatches call; this class only ever sets "createdAt" or
     * "batchName", so the list starts sorted by recently added.
     */
    private var sortKey: String = "createdAt"
    private var sortMenu: PopupMenu? = null
    private var batchCodeDialog: InputDialogFragment? = null

    /**
     * Receives raw search text; setupSearch creates it and onDestroy completes it.
     */
    private var searchSubject: PublishSubject<String>?= null


    /**
     * Picks the empty-state text by whether the user is a parent with a verified mobile, and hides
     * the banner and search bar until showBatches finds items.
     */
    override fun bindViews(view: View) {
        layoutBatchBinding.layoutSearchContainer.visibility = View.VISIBLE
        if(viewModel.isParentUser() && viewModel.isMobileVerified()) {
            layoutBatchBinding.tvNoBatchTextSubTitle.visibility = View.GONE
            layoutBatchBinding.banner.visibility = View.GONE
            layoutBatchBinding.layoutSearchContainer.visibility = View.GONE
            layoutBatchBinding.tvNoBatchText.setText(R.string.your_ward_not_added_to_batch)
        } else {
           layoutBatchBinding.layoutSearchContainer.visibility = View.GONE
            layoutBatchBinding.banner.visibility = View.GONE
            layoutBatchBinding.tvNoBatchTextSubTitle.visibility = View.GONE
            layoutBatchBinding.tvNoBatchText.setText(R.string.label_no_batches_to_display)
        }
        layoutBatchBinding.rvBatches.setHasFixedSize(true)
        layoutBatchBinding.rvBatches.layoutManager = LinearLayoutManager(activity)
        val context = requireContext()
        // The adapter starts empty; showBatches fills it later through updateBatches.
        val batchesList = ArrayList<BatchNew>()
        adapter = BatchListAdapter(context, batchesList)
        adapter?.setListener( object : BatchListAdapter.OnBatchClickListener
        {
            override fun onBatchClicked(batch: BatchNew?) {
                if (batch == null) return
                // An analytics failure is caught and logged, so opening the batch details still
                // happens.
                try {
                    val eventsProperty = HashMap<String?, Any?>()
                    eventsProperty["batchId"] = batch.batchId
                    eventsProperty["batchCode"] = batch.batchCode
                    eventsProperty["batchName"] = batch.name
                    AppEventLogger.trackOpenBatch(requireContext(), eventsProperty)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
               openBatchDetails(batch)
            }
        })
        layoutBatchBinding.rvBatches.adapter = adapter
        // Pagination: with 20 items, a last visible position of 19 gives 19 + 1 == 20, so the next
        // page is requested with clear set to false and the current query and sort, unless a load
        // is already running or the view model reports no more pages.
        layoutBatchBinding.rvBatches.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager != null) {
                    val totalItemCount = recyclerView.adapter?.itemCount
                    val lastVisibleItem: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (totalItemCount != null && lastVisibleItem + 1 == totalItemCount) {
                        if (!viewModel.isLoading() && viewModel.isHasMore()) {
                            viewModel.fetchBatches(false,
                                layoutBatchBinding.searchView.query.toString(), sortKey)
                        }
                    }
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { this.onRefresh() }
        setupSearch()
        setupSortMenu()
        showBatchCodeDialog()
        setupClickListeners()
        observeViewModel()
        layoutBatchBinding.btnViewStudyMaterial.visibility = View.VISIBLE
        layoutBatchBinding.rlOrView.visibility = View.VISIBLE
        // onRetry sets permissionFlag to true, so later calls to bindViews skip this automatic
        // load while the flag stays set.
        if (performWork && !permissionFlag){
            onRetry()
        }
        // Runs last, after the observers, so a refresh event can only reach onRetry once the rest
        // of the view is wired.
        subscribeToEvents()
    }

    /**
     * Builds the dialog once per bindViews; openBatchCodeDialog only shows this instance.
     */
    private fun showBatchCodeDialog() {
        batchCodeDialog = InputDialogFragment.newInstance(getString(R.string.enter_batch_code),
            getString(R.string.cancel), getString(R.string.ok), getString(R.string.fragment_overview_id_tv_batch_code_text),
            false, null)
        batchCodeDialog?.setListener(object : StringCallback {
            override fun onSuccess(code: String) {
                // An empty code does nothing, so the dialog stays open for another try.
                if (!TextUtils.isEmpty(code)) {
                    batchCodeDialog?.setPrefillMessage("")
                    hideKeyboard()
                    try {
                        val eventsProperties = HashMap<String, Any>()
                        eventsProperties["ACTION"] = "Batch request sent"
                        eventsProperties["batchCode"] = code
                        BatchAnalytics.trackBatchEvent(
                            eventsProperties, requireContext()
                        )
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }
                    // The code is lowercased with the default locale before it is sent to the view
                    // model.
                    viewModel.requestBatch(code.lowercase(Locale.getDefault()))
                    batchCodeDialog?.dismiss()
                }
            }

            // Cancel clears the prefilled text so the next opening starts blank.
            override fun onFailure(dataStr: String) {
                batchCodeDialog?.setPrefillMessage("")
                batchCodeDialog?.dismiss()
            }
        })
    }

    /**
     * If the dialog has not been built yet, the safe call gives null, null == false is false, and
     * nothing is shown; an already-added dialog is not shown twice.
     */
    fun openBatchCodeDialog() {
        if (batchCodeDialog?.isAdded == false) {
            batchCodeDialog?.show(childFragmentManager, InputDialogFragment.TAG)
        }
    }

    private fun setupSortMenu() {
        // The popup is anchored to the sort row; picks go to onSortMenuItemClick.
        sortMenu = PopupMenu(activity, layoutBatchBinding.llSortType)
        sortMenu?.menuInflater?.inflate(R.menu.menu_batches_sort_student, sortMenu?.menu)
        sortMenu?.setOnMenuItemClickListener { item -> onSortMenuItemClick(item) }
    }

    private fun setupSearch() {
        // Setting the background color to white
        val searchEditText: View = layoutBatchBinding.searchView.findViewById(co.valmera.app.R.id.search_plate)
        searchEditText.setBackgroundColor(resources.getColor(R.color.white))

        // setup rx search
        disposables = CompositeDisposable()
        searchSubject = PublishSubject.create()
        disposables?.add(
            searchSubject!!
                .debounce(750, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { s: String -> onSearchQueryDebounced(s) },
                    { t: Throwable -> onSearchError(t) })
        )

        layoutBatchBinding.searchView.setOnCloseListener { onSearchClosed() }

        layoutBatchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling, since searching is
            // driven by text changes instead.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every change goes in, including clearing the text, which debounces into a fetch
                // with an empty query.
                searchSubject?.onNext(newText)
                return true
            }
        })

        layoutBatchBinding.searchView.setOnSearchClickListener { view: View? ->
            layoutBatchBinding.tvSearch.visibility = View.GONE
        }

        // Losing focus with an empty query collapses the search view and brings back the tvSearch
        // label.
        layoutBatchBinding.searchView.setOnQueryTextFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus && layoutBatchBinding.searchView.query.toString().isEmpty()) {
                layoutBatchBinding.searchView.onActionViewCollapsed()
                layoutBatchBinding.tvSearch.visibility = View.VISIBLE
            }
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed.
        viewModel.getBatchesResult().observe(viewLifecycleOwner) { result: Resource<Pair<TotalBatchesNew?, Boolean?>> ->
            this.handleBatchesResult(
                result
            )
        }
        viewModel.getBatchRequestResult().observe(viewLifecycleOwner) { result: Resource<BaseResponseModel> ->
            this.handleBatchRequestResult(
                result
            )
        }
    }

    /**
     * LOADING starts the swipe indicator, and ERROR and SUCCESS stop it. A toast appears only for
     * a RetrofitError that carries an exception. On success the pair holds the page data and the
     * clear flag for showBatches; a null first value changes nothing.
     */
    private fun handleBatchesResult(result: Resource<Pair<TotalBatchesNew?, Boolean?>>) {
        when (result.status) {
            ResourceStatus.LOADING -> showPlaceholder()
            ResourceStatus.ERROR -> {
                showLoader()
                if (result.error is RetrofitError) {
                    val retrofitError = result.error as RetrofitError
                    if (retrofitError.retrofitException != null) {
                        showToast(retrofitError.retrofitException?.getErrorMessage())
                    }
                }
            }
            ResourceStatus.SUCCESS -> {
                showLoader()
                val data: Pair<TotalBatchesNew?, Boolean?>? = result.data
                if (data != null) {
                    val totalBatchesNew: TotalBatchesNew? = data?.first
                    if (totalBatchesNew != null) {
                        showBatches(data?.first, data?.second)
                    }
                }
            }
        }
    }

    /**
     * Follows the same status pattern as handleBatchesResult; on success the server's message from
     * the batch-code request is shown as a short toast.
     */
    private fun handleBatchRequestResult(result: Resource<BaseResponseModel>) {
        when (result.status) {
            ResourceStatus.LOADING -> showPlaceholder()
            ResourceStatus.ERROR -> {
                showLoader()
                if (result.error is RetrofitError) {
                    val retrofitError = result.error as RetrofitError
                    if (retrofitError.retrofitException != null) {
                        showToast(retrofitError.retrofitException?.getErrorMessage())
                    }
                }
            }
            ResourceStatus.SUCCESS -> {
                showLoader()
                val response: BaseResponseModel? = result.data
                if (response != null) {
                    Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupClickListeners() {
        layoutBatchBinding.llSortType.setOnClickListener { this.onSortButtonClick(it) }
        layoutBatchBinding.btnViewStudyMaterial.setOnClickListener{ this.onFreeResourcesClick(it)}
        layoutBatchBinding.layoutSearch.setOnClickListener{ this.onSearchButtonClick(it) }
    }

    private fun openFreeResources() {
        startActivity(Intent(activity, FreeResourcesActivity::class.java))
    }

    /**
     * Collapses the search view before leaving, so the list is not left in search mode, and passes
     * only the batch code to the details screen.
     */
    fun openBatchDetails(batch: BatchNew) {
        layoutBatchBinding.tvSearch.visibility = View.VISIBLE
        layoutBatchBinding.searchView.onActionViewCollapsed()
        val intent = Intent(activity, StudentBatchDetailsActivity::class.java)
        intent.putExtra("PARAM_BATCH_CODE", batch.batchCode)
        startActivity(intent)
    }

    /**
     * clearList is passed to the adapter together with the page. A null total count becomes -1,
     * which hides the count label. The empty view follows the adapter's item count, while the
     * banner and search bar are only ever made visible here.
     */
    fun showBatches(batches: TotalBatchesNew?, clearList: Boolean?) {
        if (batches != null) {
            batches.batchList?.let { adapter?.updateBatches(it, clearList) }
            if (batches.totalBatchesCount != null) {
                updateBatchCount(batches.totalBatchesCount.toInt())
            } else {
               updateBatchCount(-1)
            }
            adapter?.let {
                val size = it.itemCount
                layoutBatchBinding.llNoBatches.visibility =
                    (!size.isGreaterThan(0)).visibilityFromBoolean()

                // setting the visibility of banner
               if(size > 0) {
                   layoutBatchBinding.banner.visibility = View.VISIBLE
                   layoutBatchBinding.layoutSearchContainer.visibility = View.VISIBLE
               }
            }
        } else {
            layoutBatchBinding.llNoBatches.visibility = View.VISIBLE
        }
    }

    /**
     * -1 means unknown and hides the label; otherwise the count picks the plural form, so 1 and 5
     * use different quantity strings.
     */
    private fun updateBatchCount(batchCount: Int) {
       if(batchCount != -1) {
            layoutBatchBinding.tvBatchCount.visibility = View.VISIBLE
            val batchCountText = resources.getQuantityString(R.plurals.x_batch, batchCount, batchCount)
            layoutBatchBinding.tvBatchCount.text = batchCountText
        } else {
            layoutBatchBinding.tvBatchCount.visibility = View.GONE
        }
    }

    /* Swipe Refresh handled */
    private fun onRefresh() {
        if(!isProgressShowing()) {
            layoutBatchBinding.tvSortType.setText(R.string.sort_by_recently_added)
            if (::viewModel.isInitialized) {
                if(!TextUtils.isEmpty(layoutBatchBinding.searchView.query)){
                    if (layoutBatchBinding.searchView.isIconified) {
                        layoutBatchBinding.tvSearch.setVisibility(View.GONE)
                        layoutBatchBinding.searchView.setIconified(false)
                    }
                }
                viewModel.fetchBatches(true, "", sortKey)
            }
        }
    }

    /**
     * Ends the swipe-refresh animation; the result handlers call it on ERROR and SUCCESS.
     */
    override fun showLoader() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * True when the swipe indicator is not refreshing, which is what lets onRefresh start a fetch.
     */
    override fun isProgressShowing(): Boolean
        = !binding.swipeRefresh.isRefreshing

    /**
     * Starts the swipe-refresh animation; the result handlers call it on LOADING.
     */
    override fun showPlaceholder() {
        binding.swipeRefresh.isRefreshing = true
    }
    /* Swipe Refresh handled*/


    /* Click Listeners handled */
    override fun onRetry() {
        MmSessionStartRequest.send("SCREEN_BATCH_STUDENTS")
        if (::viewModel.isInitialized) {
            val sortBy = sortKey == "batchName"
            if (sortBy) {
                layoutBatchBinding.tvSortType.setText(R.string.sort_by_batch_name)
            } else {
               layoutBatchBinding.tvSortType.setText(R.string.sort_by_recently_added)
            }
            viewModel.fetchBatches(true, "", sortKey)
            permissionFlag = true
        }
    }

    /**
     * The label always updates, but a fetch happens only when the key actually changes; it clears
     * the list and keeps the current query. Unknown menu ids return false, so the menu is not
     * treated as handled.
     */
    fun onSortMenuItemClick(item: MenuItem): Boolean {
        var handled = true

        when (item.itemId) {

            R.id.sort_option_batch_name -> {
                layoutBatchBinding.tvSortType.setText(R.string.sort_by_batch_name)
                if (::viewModel.isInitialized && sortKey != "batchName") {
                    sortKey = "batchName"
                    viewModel.fetchBatches(true,
                        layoutBatchBinding.searchView.query.toString(), sortKey)
                }
            }

            R.id.sort_option_recently_added -> {
                layoutBatchBinding.tvSortType.setText(R.string.sort_by_recently_added)
                if (::viewModel.isInitialized && sortKey != "createdAt") {
                    sortKey = "createdAt"
                    viewModel.fetchBatches(true,
                        layoutBatchBinding.searchView.query.toString(), sortKey)
                }
            }

            else -> {
                handled = false
            }
        }
        return handled
    }

    /**
     * Each debounced query restarts the list from the first page with the current sortKey.
     */
    fun onSearchQueryDebounced(query: String) {
        viewModel.fetchBatches(true, query, sortKey)
    }

    private fun onSearchError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Returning false lets SearchView run its default close behaviour after tvSearch is shown
     * again.
     */
    private fun onSearchClosed(): Boolean {
        layoutBatchBinding.tvSearch.visibility = View.VISIBLE
        return false
    }

    /**
     * Called from onCreateView before the ViewModelProvider line, so injection is done before the
     * view model is created.
     */
    private fun injectView(view: View) {
        appComponent.injectStudentBatchesFragment(this)
        setParentView(view as ViewGroup)
    }

    /**
     * Expands the search view only when it is collapsed, hiding the tvSearch label that would
     * overlap it.
     */
    fun onSearchClicked() {
        if (layoutBatchBinding.searchView.isIconified) {
            layoutBatchBinding.tvSearch.setVisibility(View.GONE)
            layoutBatchBinding.searchView.setIconified(false)
        }
    }

    private fun onSearchButtonClick(view: View) {
        onSearchClicked()
    }

    private fun onSortButtonClick(view: View) {
        sortMenu?.show()
    }

    private fun onFreeResourcesClick(view: View) {
        openFreeResources()
    }

    /* Click Listeners handled */

    fun subscribeToEvents() {
        eventSubscription?.dispose()
        eventSubscription = CompositeDisposable()
        eventSubscription = (requireActivity().applicationContext as ValmeraApplication)
            .getEventBus().toObservable()
            .subscribe { event -> onRefreshEvent(event) }
    }

    fun onRefreshEvent(event: Any?) {
        if (event is BatchRefreshEvent) {
            onRetry()
        }
    }

    /**
     * A host that does not implement the listener interface fails fast here. Missing arguments
     * leave performWork false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
        if (arguments != null) {
           performWork = arguments!!
                .getBoolean("TO_PERFORM_API_WORK", false)
        }
    }

    /**
     * Order matters: the bindings must exist before injectView and before the view model is
     * created, since bindViews uses all of them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBatchListBinding.inflate(inflater, container, false)
        val view: View = binding.root
        layoutBatchBinding = binding.layoutBatch
        injectView(view)
        viewModel = ViewModelProvider(this, permissionPrefs)[BatchListViewModel::class.java]
        return view
    }

    /**
     * Disposes the search and event subscriptions and completes the subject, so no callbacks reach
     * the fragment after it is destroyed.
     */
    override fun onDestroy() {
        if (disposables != null && !disposables!!.isDisposed) {
            disposables!!.dispose()
        }
        if (eventSubscription != null && !eventSubscription!!.isDisposed) {
            eventSubscription!!.dispose()
        }
        searchSubject?.onComplete()
        listener = null
        super.onDestroy()
    }

    /**
     * Has no methods; onAttach uses it only as a type check on the host.
     */
    interface OnFragmentInteractionListener {
    }

    companion object {
        /**
         * Leaves TO_PERFORM_API_WORK unset, so performWork stays false and no automatic first load
         * runs from bindViews.
         */
        fun newInstance(
            batchCode: String?,
            openTab: String?
        ): StudentBatchesFragment {
            val args = Bundle()
            args.putString("param_batch_code", batchCode)
            args.putString("param_open_tab", openTab)
            val fragment = StudentBatchesFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Like newInstance, but also stores TO_PERFORM_API_WORK, which onAttach copies into
         * performWork.
         */
        fun newInstanceWithPerformWork(
            batchCode: String?,
            openTab: String?,
            performWork: Boolean
        ): StudentBatchesFragment {
            val args = Bundle()
            args.putString("param_batch_code", batchCode)
            args.putString("param_open_tab", openTab)
            args.putBoolean("TO_PERFORM_API_WORK", performWork)
            val fragment = StudentBatchesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
