/*
 * Shows a batch's tests in a paged, searchable list and sends each tap to a screen for creating,
 * attempting or reviewing a test. The fragment takes its batch and co-owner settings from its
 * arguments and asks BatchDetailsTestsViewModel for data. It then reacts to three LiveData
 * streams: the first load (with scoreboard and student count), later pages or search results, and
 * fetched test links. Tutors and students get different actions and empty states, and batch
 * ownership or co-owner flags decide who may manage tests. Child screens are started for a result
 * using request codes from the companion, and most returns, like batch events from the app-wide
 * event bus, reload the batch.
 */
package app.test.list

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.dalriria.FooterCard
import co.valmera.app.data.model.dalriria.ScoreBoardCard
import co.valmera.app.data.model.dalriria.ScoreBoardSummary
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.ui.common.appWelronix.data.AnalyticsEventData
import co.valmera.app.ui.common.appWelronix.data.AppSharingData
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.student.dalriria.DalriRiaWebViewActivity
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity
import co.valmera.app.ui.tutor.createtest.CreateTestActivity
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity
import com.google.android.material.appbar.AppBarLayout
import app.analytics.BatchAnalytics
import app.analytics.TestAnalytics
import app.analytics.uxcam.UxCamAnalytics
import app.ui.binding.FragmentTestsBinding
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.login.view.OrganizationView
import app.welronix.dialog.AppSharingBottomSheet
import app.inject.payactivity.setGone
import app.inject.payactivity.setVisible
import app.inject.payactivity.visibilityFromBoolean
import app.inject.payactivity.isTrue
import app.inject.payactivity.isYes
import app.ui.dialog2.MessageImageDialog
import app.util.AppHelper
import app.util.DeeplinkRouter
import app.util.ViewUtils
import app.util.ErrorLogger
import app.util.events.BatchEvent
import app.util.events.BatchSelectedEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rebus.permissionutils.PermissionEnum
import javax.inject.Inject

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces. The app
 * bar offset callback and OrganizationView let the host drive pull-to-refresh and read
 * organization details through this fragment.
 */
class BatchTestsFragment : BaseFragment(),
    TestInteractionListener,
    AppBarLayout.OnOffsetChangedListener,
    OrganizationView {

    /**
     * Valid only between onCreateView and view destruction; every setter below touches views
     * through it, so calling them before the view exists throws.
     */
    private lateinit var binding: FragmentTestsBinding
    private lateinit var viewModel: BatchDetailsTestsViewModel

    @Inject
    lateinit var uxCamSingleton: UxCamAnalytics

    /**
     * Filled from the arguments in bindViews, which overwrites any value passed earlier through
     * setBatch. A BatchSelectedEvent later mutates its batchCode in place.
     */
    private var batch: BatchBaseModel? = null
    /**
     * Read in hasTestPermission and onAssignTest for co-owner test and student permissions, and
     * forwarded to TestPerformanceActivity.
     */
    private var coownerSettings: BatchCoownerSettings? = null
    /**
     * Set in onAttach and cleared in onDestroy, so every use goes through a safe call.
     */
    private var listener: OnFragmentInteractionListener? = null
    private var adapter: TestListAdapter? = null
    private var helpVideo: HelpVideoData? = null
    private var disposable: Disposable? = null

    /**
     * Despite its name, showTests sets this from the batch's student count. onAssignTest uses it
     * to pick between opening test creation and offering to add students.
     */
    private var hasNextPage = true
    /**
     * Set when a non-blank query is typed, and cleared by showTestsList after it scrolls the first
     * results of that search to the top.
     */
    private var searchActive = false
    /**
     * Set by resetSearch when it is about to clear a non-empty query. SearchView.setQuery("")
     * fires onQueryTextChange, and this flag makes that one callback skip resubmitting the cached
     * items and scrolling.
     */
    private var searchCleared = false

    fun setBatch(batch: BatchBaseModel?) {
        this.batch = batch
    }

    /**
     * Toggles the add-test button and the empty-state hint together; callers pass the tutor flag
     * so students never see them.
     */
    fun setActionsVisible(visible: Boolean) {
        binding.btnAddTest.visibility = visible.visibilityFromBoolean()
        binding.tvEmptySubMsg.visibility = visible.visibilityFromBoolean()
    }

    /**
     * Records whether text existed before clearing, then collapses the SearchView back to its icon
     * without submitting.
     */
    fun resetSearch() {
        searchCleared = binding.layoutSearch.searchView.query.isNotEmpty()
        binding.layoutSearch.searchView.setQuery("", false)
        binding.layoutSearch.searchView.clearFocus()
        binding.layoutSearch.searchView.setIconified(true)
    }

    /**
     * Fills the student-only challenges section. The scoreboard card shows a rank and a points
     * block, each with a fallback drawable. Its footer row appears only when the card has a
     * footer. The separate win card is shown or hidden by its own nullity. Text colors fall back
     * to the given hex defaults through setTextColorSafe.
     */
    private fun bindScoreboard(scoreboard: ScoreBoardSummary?, winCard: FooterCard?) {
        // Tutors get nothing here, and the challenge views keep whatever visibility the layout
        // declares.
        if (!viewModel.isStudentUser())
            return
        if (scoreboard != null) {
            binding.tvChallenges.setVisible()
            binding.llChallenges.llRoot.setVisible()
            binding.tvChallenges.text = scoreboard.title
            scoreboard.scoreboardCard?.apply {
                ViewUtils.loadImageWithDrawable(
                    binding.llChallenges.ivRank,
                    info?.icon,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_rank),
                )
                binding.llChallenges.textRank.text = info?.subHeading
                binding.llChallenges.tvRank.text = info?.heading

                ViewUtils.loadImageWithDrawable(
                    binding.llChallenges.ivPoints,
                    info2?.icon,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_price_cut
                    ),
                )
                binding.llChallenges.textPoints.text = info2?.subHeading
                binding.llChallenges.tvPoints.text = info2?.heading

                ViewUtils.loadBackgroundImage(
                    binding.llChallenges.rlBackgroundImage,
                    backgroundUrl
                )

                binding.llChallenges.tvScoreboard.text = cta?.text
                ViewUtils.setTextColorSafe(binding.llChallenges.tvScoreboard, cta?.textColor, "#009AE0")

                // Click listeners capture this card, so a later bind with a new card replaces them
                // with handlers for the new data.
                binding.llChallenges.tvScoreboard.setOnClickListener {
                    onScoreboardCardClick(this@apply, it)
                }

                if (footer != null) {
                    binding.llChallenges.rlWinPoints.setVisible()

                    ViewUtils.loadImageWithDrawable(
                        binding.llChallenges.ivBottomPoints,
                        footer?.leftIcon,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_flag_circle)
                    )
                    ViewUtils.loadImageWithDrawable(
                        binding.llChallenges.ivNext,
                        footer?.rightIcon,
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_navigate_next_black
                        )
                    )

                    binding.llChallenges.tvWinPoints.text = footer?.text
                    ViewUtils.setTextColorSafe(
                        binding.llChallenges.tvWinPoints,
                        footer?.textColor,
                        "#000000"
                    )

                    binding.llChallenges.rlWinPoints.setOnClickListener {
                        onChallengesFooterClick(this@apply, it)
                    }
                } else {
                    binding.llChallenges.rlWinPoints.setGone()
                }
            }
        } else {
            binding.tvChallenges.setGone()
            binding.llChallenges.llRoot.setGone()
        }

        if (winCard != null) {
            binding.llWinCard.winCardLayout.setVisible()

            ViewUtils.loadImageWithDrawable(
                binding.llWinCard.winCardIcon,
                winCard.leftIcon,
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_navigate_next_black
                )
            )

            binding.llWinCard.winCardPointsText.text = winCard.text
            ViewUtils.setTextColorSafe(binding.llWinCard.winCardPointsText, winCard.textColor, "#000000")

            binding.llWinCard.winCardLayout.setOnClickListener {
                onFooterCardClick(winCard, it)
            }
        } else {
            binding.llWinCard.winCardLayout.setGone()
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        binding.rvSwipeRefresh.isRefreshing = refreshing
    }

    /**
     * Despite its name, this stops both refresh spinners; it is the counterpart of
     * showPlaceholder.
     */
    override fun showLoader() {
        binding.swipeRefreshRoot.isRefreshing = false
        binding.rvSwipeRefresh.isRefreshing = false
    }

    fun setCoownerSettings(settings: BatchCoownerSettings?) {
        coownerSettings = settings
    }

    /**
     * Sends the event to UX analytics through uxCamSingleton. With a null batch the event still
     * goes out, with an empty property map.
     */
    fun trackBatchEvent(eventName: String, batch: BatchBaseModel?) {
        val bundle = HashMap<String, Any>()
        if (batch != null) {
            bundle["batchId"] = batch.batchId
            bundle["batchCode"] = batch.batchCode
            bundle["batchName"] = batch.name
        }
        uxCamSingleton.logEvent(eventName, bundle)
    }

    /**
     * Returns the raw query only when trimming characters up to space leaves something. For
     * example "  maths " comes back untrimmed as "  maths ", while "   " gives null.
     */
    val searchQuery: String?
        get() {
            val text = binding.layoutSearch.searchView.query.toString()
            return if (text.trim { it <= ' ' }.isEmpty()) null else text
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement the callback
        // interface, so later uses never meet the wrong host type.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener",
            )
        }
    }

    /**
     * Injection happens here, before onCreateView builds the view model, so uxCamSingleton and the
     * other injected members are ready before any observer or click handler runs.
     */
    private fun initRoot(root: View?) {
        appComponent.injectBatchTestsFragment(this)
        parentView = root as ViewGroup
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTestsBinding.inflate(inflater, container, false)
        val root = binding.root
        initRoot(root)
        // The view model is scoped to this fragment and built with permissionPrefs as its factory;
        // it keeps the loaded items that the adapter and search restore read.
        viewModel = ViewModelProvider(this, permissionPrefs)[
            BatchDetailsTestsViewModel::class.java,
        ]
        return root
    }

    /**
     * Wires the screen once the view exists. It reads arguments, sets role-based visibility,
     * creates the adapter over the view model's current items, and adds paging, search, refresh
     * and click handlers. It subscribes to the event bus before observing the LiveData streams.
     */
    override fun bindViews(view: View) {
        batch = arguments?.getParcelable(PARAM_BATCH_DETAILS)
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
        binding.layoutBatchTestHeader.container.visibility =
            viewModel.isTutorUser().visibilityFromBoolean()
        setActionsVisible(viewModel.isTutorUser())
        setupHelpVideo()
        // The adapter starts from the view model's cached list, so a recreated view shows items
        // that were already loaded without a new request.
        adapter = TestListAdapter(viewModel.getCurrentItems() as MutableList<TestListItem>, this)
        binding.rvTests.layoutManager = LinearLayoutManager(activity)
        binding.rvTests.adapter = adapter
        binding.rvTests.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Asks for the next page only when the list cannot scroll further down and
                // scrolling has stopped, so each scroll to the bottom makes a single request. The
                // search flag is captured at that moment and handed to SearchTextCheck along with
                // this fragment.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val filter = hasSearchQuery()
                    batch?.let {
                        viewModel.loadNextTestSet(
                            it.batchCode,
                            searchQuery,
                            isTaskCancelled = SearchTextCheck(this@BatchTestsFragment, filter))
                    }
                }
            }
        })
        setupSearch()
        binding.swipeRefreshRoot.setOnRefreshListener { onSwipeRefresh() }
        binding.rvSwipeRefresh.setOnRefreshListener { onSwipeRefreshSearch() }

        subscribeEvents()
        observeViewModel()

        binding.layoutSearch.container.setOnClickListener {
            onSearchClicked()
        }
        binding.btnAddTest.setOnClickListener { onAssignTestClick() }
        binding.layoutBatchTestHeader.addTestButton.setOnClickListener { onAssignTestClick() }
    }

    fun scrollToTop() {
        binding.rvTests.scrollToPosition(0)
    }

    /**
     * True when searchQuery holds a non-blank query.
     */
    fun hasSearchQuery(): Boolean {
        return searchQuery != null
    }

    /**
     * The next three handlers log a test_tab screen event, then open the card's deeplink when one
     * is present; with no deeplink the tap is only tracked.
     */
    private fun onScoreboardCardClick(scoreboardCard: ScoreBoardCard, view: View?) {
        trackScreenEvent("Scoreboard click", batch)
        if (scoreboardCard.cta?.deeplink != null) {
            scoreboardCard.cta?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(requireContext(), it, null)
            }
        }
    }

    private fun onChallengesFooterClick(scoreboardCard: ScoreBoardCard, view: View?) {
        trackScreenEvent("View all challenges click", batch)
        if (scoreboardCard.footer?.deeplink != null) {
            scoreboardCard.footer?.deeplink?.let {
                DeeplinkRouter.handleDeeplink(requireContext(), it, null)
            }
        }
    }

    /**
     * Handles a tap on the standalone win card and logs the same action name as the challenges
     * footer.
     */
    private fun onFooterCardClick(winCard: FooterCard?, view: View?) {
        trackScreenEvent("View all challenges click", batch)
        if (winCard?.deeplink != null) {
            winCard.deeplink?.let { DeeplinkRouter.handleDeeplink(requireContext(), it, null) }
        }
    }

    /**
     * Chooses the analytics name by whether the empty-state view is showing, then goes through the
     * same assign flow as any other entry point.
     */
    private fun onAssignTestClick() {
        if (binding.llNoTests.visibility == View.VISIBLE) {
            trackBatchEvent("Assign Test Empty State Click", batch)
        } else {
            trackBatchEvent("Assign Test click", batch)
        }

        onAssignTest("BUTTON")
    }

    /**
     * Builds the no-students dialog up front, then follows the gates in order. The host must allow
     * assigning, and the user must own the batch or have the co-owner test permission. If the
     * batch has students, CreateTestActivity opens. If it has none, the owner or a co-owner with
     * student management permission gets the dialog, whose confirm asks the host to add students;
     * anyone else sees the faculty access error.
     */
    private fun onAssignTest(from: String) {
        val dialog: Dialog = MessageImageDialog(
            requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.no_students_added),
            getString(R.string.no_students_in_batch_please_add_students),
            getString(R.string.add_students),
            object : MessageImageDialog.ChoiceListener {
                override fun onDone(requestCode: Int) {
                    listener?.onAddStudents()
                }

                override fun onCancel(requestCode: Int) {

                }

            },
            true,
            getString(R.string.cancel),
            true,
        )
        try {
            val params = HashMap<String, Any>()
            params["from"] = from
            batch?.let {
                params["batchId"] = it.batchId
                params["batchCode"] = it.batchCode
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }

        if (listener?.canAssignTests() == true) {
            AppHelper.trackEvent(activity, "Assign test click")
            if (hasTestPermission()) {
                if (hasNextPage) {
                    val intent = Intent(activity, CreateTestActivity::class.java)
                    intent.putExtra(PARAM_BATCH_DETAILS, batch)
                    startActivityForResult(intent, ACTION_CREATE_TEST)
                } else {
                    val ownBatch =
                        batch?.ownerId?.let { viewModel.isOwnUserId(it) }
                            ?: false
                    if (ownBatch || coownerSettings?.studentManagementPermission.isYes()) {
                        // The isShowing check keeps repeated taps from stacking a second copy of
                        // the dialog.
                        if (!dialog.isShowing) dialog.show()
                    } else {
                        showErrorCode(R.string.faculty_access_error)
                    }
                }
            } else {
                showTabIndex(R.string.faculty_access_error)
            }
        }
    }

    /**
     * The current user must own the batch or the co-owner settings must grant test permission. A
     * null batch, owner id or settings counts as no permission from that source.
     */
    fun hasTestPermission(): Boolean {
        return (batch?.ownerId?.let { viewModel.isOwnUserId(it) } ?: false) ||
                coownerSettings?.testPermission.isYes()
    }

    /**
     * Clears the search first, so the refreshed first page is not mixed with a stale query, then
     * reloads the batch's tests by code.
     */
    fun reloadBatch() {
        resetSearch()
        this.batch?.batchCode?.let {
            viewModel.getBatchTestsData(it)
        }
    }

    /**
     * Replaces any earlier subscription so a second bindViews does not leave two listeners on the
     * app-wide event bus; onDestroy disposes the one that is left.
     */
    private fun subscribeEvents() {
        disposable?.dispose()
        disposable = CompositeDisposable()
        disposable = (requireActivity().applicationContext as ValmeraApplication).getEventBus()
            .toObservable().subscribe { o: Any -> onEventReceived(o) }
    }

    private fun observeViewModel() {
        // The observers are tied to the view's lifecycle, not the fragment's. They are removed
        // when the view is destroyed.
        viewModel.getNextTestSetLiveData().observe(viewLifecycleOwner) { onBatchSummaryChanged(it) }
        viewModel.getTestDataLiveData().observe(viewLifecycleOwner) { onTestsStateChanged(it) }
        viewModel.getTestLinkLiveData().observe(viewLifecycleOwner) { onTestLinkStateChanged(it) }
    }

    /**
     * A BatchEvent triggers a full reload. A BatchSelectedEvent only rewrites the code on the
     * shared batch object, so the next load or search uses the new code.
     */
    private fun onEventReceived(o: Any) {
        if (o is BatchEvent) reloadBatch()
        if (o is BatchSelectedEvent) batch?.batchCode = o.batchCode
    }

    /**
     * Logs an ATTEMPT analytics event, swallowing any failure, and then acts only on online or
     * practice tests. Students either open the peer challenge web view straight away or ask the
     * view model for a test link, which arrives later in onTestLinkStateChanged. Non-students get
     * a message instead.
     */
    override fun onTestClick(test: TestBaseModel) {
        try {
            val params = HashMap<String, Any>()
            if (batch != null) {
                params["batchId"] = batch!!.batchId
                params["batchCode"] = batch!!.batchCode
            }
            params["testId"] = test.batchTestId
            params["testName"] = test.testName
            params["actionType"] = "ATTEMPT"
            TestAnalytics.trackOpenTest(requireContext(), params)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        if (test.testType == AppHelper.TestMode.Online.value || test.testType == AppHelper.TestMode.Practice.value) {
            if (viewModel.isStudentUser()) {
                // The direct web view path needs both an attempt deeplink and the org-level peer
                // flag; otherwise the regular test link flow runs.
                if (test.getAttemptDeeplink() != null && test.peerEnabledForOrg.isTrue()) {
                    var attemptUrl: String? = test.getAttemptDeeplink().getParamOne()
                    // Replaces the {hash} placeholder with the auth token. For example
                    // "…/start?h={hash}" with token "abc" becomes "…/start?h=abc". If there is no
                    // token, the URL becomes null.
                    if ((attemptUrl?.contains("{hash}") == true)) {
                        val token = viewModel.dataManager.getAuthToken()
                        attemptUrl = token?.let { attemptUrl?.replace("{hash}", it) }
                    }
                    val intent = Intent(requireContext(), DalriRiaWebViewActivity::class.java)
                    intent.putExtra("PARAM_URL", attemptUrl)
                    intent.putExtra(
                        "PARAM_TEST_NAME",
                        test.testName,
                    )
                    intent.putExtra(
                        "PARAM_TITLE",
                        batch?.name,
                    )
                    startActivityForResult(intent, REQUEST_PEER_CHALLENGE)
                } else {
                    viewModel.requestTestLink(test)
                }
            } else {
                showNameError(getString(R.string.only_students_can_give_test))
            }
        }
    }

    /**
     * Picks the first non-null help video whose type matches the assign-test action and shows its
     * card only to tutors. The click listener is set even when the card is hidden.
     */
    private fun setupHelpVideo() {
        val helpVideos = viewModel.getHelpVideos() ?: return
        for (videoData in helpVideos) {
            if (videoData != null) {
                if (videoData.type == AppHelper.ManagementAction.ASSIGN_TEST.value) {
                    helpVideo = videoData
                    break
                }
            }
        }
        if (helpVideo != null && viewModel.isTutorUser()) {
            binding.llHelpVideos.cvHelpVideosParent.setVisible()
            binding.llHelpVideos.tvHelpText.text = helpVideo?.buttonText
        } else {
            binding.llHelpVideos.cvHelpVideosParent.setGone()
        }
        binding.llHelpVideos.cvHelpVideosParent.setOnClickListener { onHelpVideoClick(it) }
    }

    /**
     * Handles later pages and search results. Loading and error only toggle the list's spinner,
     * and success passes the current query so showTestsList can pick between normal and search
     * display.
     */
    private fun onBatchSummaryChanged(setFetched: Resource<PaginationResponseData?>) {
        when (setFetched.status) {
            ResourceStatus.LOADING -> setRefreshing(true)
            ResourceStatus.ERROR -> setRefreshing(false)
            ResourceStatus.SUCCESS -> {
                setRefreshing(false)
                setFetched.data?.apply {
                    showTestsList(searchQuery, updated, testList)
                }
            }
        }
    }

    /**
     * With no query, the page goes straight into the adapter and the upper section stays visible.
     * With a query, the list changes only when the data says it was updated, the first results of
     * a new search scroll to the top, and zero matches switch to the empty view with actions
     * hidden.
     */
    private fun showTestsList(query: String?, updated: Boolean, tests: List<TestListItem>) {
        if (query.isNullOrEmpty()) {
            adapter?.submitList(tests)
            binding.llUpperData.setVisible()
        } else {
            if (updated) adapter?.submitList(tests)
            if (searchActive) {
                searchActive = false
                scrollToTop()
            }
            if (tests.size == 0) {
                setActionsVisible(false)
                binding.llNoTests.setVisible()
                binding.clHeader.setGone()
            } else {
                binding.llUpperData.setGone()
                binding.llNoTests.setGone()
                binding.clHeader.setVisible()
            }
        }
    }

    /**
     * Handles the first full load. Loading shows whichever spinner is enabled, and success hands
     * the list, student count and scoreboard data to showTests.
     */
    private fun onTestsStateChanged(tests: Resource<BatchTestDataFetched>) {
        when (tests.status) {
            ResourceStatus.LOADING -> showPlaceholder()
            ResourceStatus.ERROR -> showLoader()
            ResourceStatus.SUCCESS -> {
                showLoader()
                tests.data?.apply {
                    showTests(testList, studentCount, scoreBoardSummary, canWinCard)
                }
            }
        }
    }

    /**
     * Resets the list to the first page and scrolls to the top, then updates the empty state and
     * the student-only scoreboard.
     */
    private fun showTests(
        tests: List<TestListItem>,
        count: Int,
        scoreboard: ScoreBoardSummary?,
        canWinCard: FooterCard?,
    ) {
        // A count of -1 or 0 counts as no students. For example 3 gives true, while 0 and -1 give
        // false.
        hasNextPage = count != -1 && count > 0
        adapter?.submitList(tests)
        scrollToTop()
        updateEmptyState(tests.size)
        bindScoreboard(scoreboard, canWinCard)
    }

    /**
     * Only one swipe layout is enabled at a time: the outer one while the list is empty, the
     * list's own one while it has items. showPlaceholder and isProgressShowing check which one is
     * enabled to decide where the spinner goes.
     */
    private fun updateEmptyState(size: Int) {
        if (size > 0) {
            binding.clHeader.setVisible()
            binding.llNoTests.setGone()
            binding.rlTestsPresent.setVisible()

            binding.swipeRefreshRoot.isEnabled = false
            binding.rvSwipeRefresh.isEnabled = true
        } else {
            binding.llNoTests.setVisible()
            setActionsVisible(viewModel.isTutorUser())

            binding.swipeRefreshRoot.isEnabled = true
            binding.rvSwipeRefresh.isEnabled = false

            binding.rlTestsPresent.setGone()
        }
    }

    /**
     * Reloads only when a batch is known; permissionFlag, a member of the base class, is set only
     * in that case.
     */
    override fun onRetry() {
        batch?.let {
            viewModel.getBatchTestsData(it.batchCode)
            permissionFlag = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Disposes the event bus subscription and drops the host reference so nothing reaches a
     * destroyed fragment.
     */
    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
        listener = null
        super.onDestroy()
    }

    /**
     * The list's pull-to-refresh stays enabled only while the app bar is fully expanded (offset
     * 0); at any other offset it is disabled.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.rvSwipeRefresh.isEnabled = verticalOffset == 0
    }

    /**
     * Adds the batch's descriptive fields when a batch exists and always tags the screen as
     * test_tab. Any exception goes to ErrorLogger, so a tracking failure never breaks the click
     * that triggered it.
     */
    private fun trackScreenEvent(action: String, batch: BatchBaseModel?) {
        try {
            val props = HashMap<String, Any>()
            props["ACTION"] = action
            if (batch != null) {
                props["batchId"] = batch.batchId
                props["batchCode"] = batch.batchCode
                props["batchName"] = batch.name
                props["batchCategory"] = batch.categoryName
                props["batchSubject"] = batch.subjectName
                props["batchCourse"] = batch.courseName
            }
            props["Screen name"] = "test_tab"
            BatchAnalytics.trackBatchEvent(props, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * The host decides whether assigning tests is allowed at all and carries out adding students
     * when the no-students dialog is confirmed.
     */
    interface OnFragmentInteractionListener {
        fun onAddStudents()
        fun canAssignTests(): Boolean
    }

    /**
     * Each request code starts one kind of child screen. Test creation reloads only on RESULT_OK,
     * after first showing a share sheet tagged BATCH_TEST_CREATED when the result carries sharing
     * data. The CMS, performance, tests and peer challenge screens reload on any result, and the
     * web test screen reloads only on success.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTION_CREATE_TEST -> if (resultCode == Activity.RESULT_OK) {

                val testPresent = data?.getParcelableExtra<TestBaseModel>("param_test") is TestBaseModel
                val shareabilityData = data?.getParcelableExtra<AppSharingData>("PARAM_SHAREABILITY_DATA")
                shareabilityData?.let {
                    it.setAnalyticsEventData(AnalyticsEventData("BATCH_TEST_CREATED", null))
                    AppSharingBottomSheet.create(requireContext(), it, this).show()
                }
                reloadBatch()
            }

            CMS_WEBVIEW_REQUEST_CODE, PAGE_REQUEST_CODE, REQUEST_CODE_TESTS, REQUEST_PEER_CHALLENGE -> {
                reloadBatch()
            }

            REQUEST_TEST_EDITED -> {
                if (resultCode == Activity.RESULT_OK) {
                    reloadBatch()
                }

            }
        }
    }

    private fun onHelpVideoClick(view: View?) {
        helpVideo?.let { DeeplinkRouter.openHelpVideo(requireActivity(), it) }
    }

    /**
     * Hides the placeholder label while the SearchView is expanded; onSearchClose shows it again.
     */
    private fun onSearchIconClick(view: View?) {
        binding.layoutSearch.searchText.setGone()
    }

    /**
     * Returning false lets SearchView carry out its default close handling after the label is
     * restored.
     */
    private fun onSearchClose(): Boolean {
        binding.layoutSearch.searchText.setVisible()
        return false
    }

    /**
     * Gives the internal search plate a white background; the !! throws if that view id is missing
     * from the SearchView layout.
     */
    private fun setupSearch() {
        binding.layoutSearch.searchView
            .findViewById<View>(R.id.search_plate)!!
            .setBackgroundColor(resources.getColor(R.color.white))

        binding.layoutSearch.searchView.setOnSearchClickListener { onSearchIconClick(it) }
        binding.layoutSearch.searchView.setOnCloseListener(SearchView.OnCloseListener { onSearchClose() })
        binding.layoutSearch.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView, since results already update
            // on each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // A non-blank query starts a server search and marks a new search for scrolling. A
            // blank query calls beginSearch, then restores the cached items unless a resetSearch
            // caused this change, and shows the empty state or the list depending on the adapter's
            // item count.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.trim { it <= ' ' }.isNotEmpty()) {
                    searchActive = true
                    batch?.let {
                        viewModel.onTestSearchQueryChanged(it.batchCode, newText)
                    }
                    return true
                }
                viewModel.beginSearch()

                if (!searchCleared) {
                    adapter?.submitList(viewModel.getCurrentItems())
                    scrollToTop()
                } else {
                    searchCleared = false
                }
                if (adapter != null && adapter!!.itemCount == 0) {
                    binding.clHeader.setGone()
                    binding.llNoTests.setVisible()
                    setActionsVisible(viewModel.isTutorUser())
                } else {
                    binding.llUpperData.setVisible()
                    binding.clHeader.setVisible()
                    binding.llNoTests.setGone()
                }

                return true
            }
        })
    }

    /**
     * Expands the SearchView only while it is collapsed, so a tap on the expanded field changes
     * nothing.
     */
    fun onSearchClicked() {
        if (binding.layoutSearch.searchView.isIconified) {
            binding.layoutSearch.searchText.setGone()
            binding.layoutSearch.searchView.setIconified(false)
        }
    }

    /**
     * Refreshes in the current mode: with no query the whole batch reloads, otherwise the same
     * query is searched again.
     */
    private fun onSwipeRefreshSearch() {
        if (isProgressShowing()) return
        val query = searchQuery
        if (query == null) {
            batch?.let { viewModel.getBatchTestsData(it.batchCode) }
        } else {
            searchQuery?.let {
                batch?.apply {
                    viewModel.onTestSearchQueryChanged(batchCode, it)
                }
            }
        }
    }

    /**
     * The outer layout's refresh drops any search before reloading the batch.
     */
    private fun onSwipeRefresh() {
        resetSearch()
        if (isProgressShowing()) return
        batch?.let { viewModel.getBatchTestsData(it.batchCode) }
    }

    override val organizationDetails: OrganizationDetails? get() {
        return viewModel.getOrganization()
    }

    /**
     * Tests whose online type matches QuestionSource.PRO_PROFS open in WebTestActivity under
     * REQUEST_TEST_EDITED. Every other case, a null link included, opens CMSWebviewActivity with
     * the link's URL, which may be null.
     */
    fun openTest(testLink: TestLinkModel.TestLink?, testBaseModel: TestBaseModel?) {
        if (testLink != null
            && testLink.onlineTestType == AppHelper.QuestionSource.PRO_PROFS.value
        ) {
            val intent = Intent(activity, WebTestActivity::class.java)
                .putExtra("PARAM_TEST", testBaseModel)
                .putExtra("PARAM_URL", testLink.url)
            startActivityForResult(intent, REQUEST_TEST_EDITED)
        }
        else {
            startActivityForResult(
                Intent(activity, CMSWebviewActivity::class.java)
                    .putExtra("PARAM_CMS_URL", testLink?.url), CMS_WEBVIEW_REQUEST_CODE
            )
        }
    }

    /**
     * Completes the test link request made in onTestClick: loading shows the spinner, and success
     * opens the fetched link for its test.
     */
    private fun onTestLinkStateChanged(link: Resource<TestLinkFetched>) {
        when (link.status) {
            ResourceStatus.LOADING -> showPlaceholder()
            ResourceStatus.ERROR -> showLoader()
            ResourceStatus.SUCCESS -> {
                showLoader()
                link.data?.apply {
                    openTest(testLink, test)
                }
            }
        }
    }

    /**
     * Logs a VIEW analytics event, then routes the tap. A tutor whose host allows assigning opens
     * tutor performance if permitted, or sees the access error, and returns. Anyone else follows
     * the student rules: a testDateType of 2 opens performance without attempting, and an
     * attempted online or practice test opens it with attempting allowed.
     */
    override fun onAttemptClick(test: TestBaseModel) {
        try {
            val params = HashMap<String, Any>()
            if (batch != null) {
                params["batchId"] = batch!!.batchId
                params["batchCode"] = batch!!.batchCode
            }
            params["testId"] = test.batchTestId
            params["testName"] = test.testName
            params["actionType"] = "VIEW"
            TestAnalytics.trackOpenTest(requireContext(), params)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        // A tutor whose host refuses assigning is not stopped here and falls through to the
        // student rules below.
        if (viewModel.isTutorUser()) {
            if (listener?.canAssignTests() == true) {
                if (hasTestPermission()) {
                    if (test.testType == AppHelper.TestMode.Practice.value) {
                        trackScreenEvent("DPP clicked", batch)
                    }
                    openTestPerformance(test, true)
                } else {
                    showTabIndex(R.string.faculty_access_error)
                }
                return
            }
        }
        if (test.testDateType == 2) {
            openPerformance(test, false)
        } else if (test.testType == AppHelper.TestMode.Online.value || test.testType == AppHelper.TestMode.Practice.value) {
            if (test.isAttempted.isYes()) {
                openPerformance(test, true)
            }
        }
    }

    /**
     * Opens the student view of a test's performance; its result code makes onActivityResult
     * reload the batch.
     */
    private fun openPerformance(test: TestBaseModel?, canAttempt: Boolean) {
        val intent = Intent(activity, StudentTestPerformanceActivity::class.java)
        intent.putExtra("param_test", test)
        intent.putExtra(PARAM_BATCH_DETAILS, batch)
        intent.putExtra(StudentTestPerformanceActivity.PARAM_CAN_ATTEMPT, canAttempt)
        startActivityForResult(intent, PAGE_REQUEST_CODE)
    }

    /**
     * Opens the tutor view, passing co-owner settings so that screen can apply the same
     * permissions.
     */
    private fun openTestPerformance(test: TestBaseModel, canAttempt: Boolean) {
        val intent = Intent(activity, TestPerformanceActivity::class.java)
        intent.putExtra("param_test", test)
        intent.putExtra(PARAM_BATCH_DETAILS, batch)
        intent.putExtra(PARAM_COOWNER_SETTINGS, coownerSettings)
        intent.putExtra(PARAM_IS_ONGOING, canAttempt)
        startActivityForResult(intent, REQUEST_CODE_TESTS)
    }

    /**
     * The adapter asks this to decide whether attempt actions apply; only students qualify.
     */
    override fun canAttempt(): Boolean {
        return viewModel.isStudentUser()
    }

    override fun createItems(vararg permissionList: String): Array<PermissionEnum> {
        return viewModel.getPermissionArrayFor(*permissionList)
    }

    // True while the active refresh layout is not refreshing.
    override fun isProgressShowing(): Boolean {
        return if (binding.swipeRefreshRoot.isEnabled) !binding.swipeRefreshRoot.isRefreshing else !binding.rvSwipeRefresh.isRefreshing
    }

    /**
     * Starts the spinner on whichever swipe layout updateEmptyState last enabled.
     */
    override fun showPlaceholder() {
        if (binding.swipeRefreshRoot.isEnabled) {
            binding.swipeRefreshRoot.isRefreshing = true
        } else {
            binding.rvSwipeRefresh.isRefreshing = true
        }
    }

    /**
     * The request codes must stay distinct, because onActivityResult branches on them. The
     * parameter keys are shared with the screens that read these extras.
     */
    companion object Factory {
        private const val PAGE_REQUEST_CODE = 102
        private const val REQUEST_TEST_EDITED = 1324
        private const val PARAM_IS_ONGOING = "param_is_ongoing"
        private const val ACTION_CREATE_TEST = 434
        const val REQUEST_CODE_TESTS = 777
        const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"
        const val PARAM_BATCH_DETAILS = "param_batch_details"
        private const val CMS_WEBVIEW_REQUEST_CODE = 101
        private const val REQUEST_PEER_CHALLENGE = 1231

        /**
         * Stores both values as arguments so they survive recreation; bindViews reads them back
         * under the same keys.
         */
        fun newInstance(
            batch: BatchBaseModel?,
            coownerSettings: BatchCoownerSettings?,
        ): BatchTestsFragment {
            val fragment = BatchTestsFragment()
            val args = Bundle()
            args.putParcelable(PARAM_BATCH_DETAILS, batch)
            args.putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
            fragment.arguments = args
            return fragment
        }
    }
}
