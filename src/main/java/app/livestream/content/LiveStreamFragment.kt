/*
 * Shows one batch's live-class recordings as a paged list, with search, pull-to-refresh, offline
 * downloads, test launching and a go-live flow for tutors. Every reload goes through
 * presenter.fetchLiveClasses with the shared searchQuery, batchId and batchType. The presenter
 * answers through the LiveClassViewContract callbacks: showLiveClassList fills ContentAdapter page
 * by page and then updateEmptyState decides which of the list, empty state and go-live controls
 * are visible. Typed text reaches the presenter only after a 750 ms debounce, and bus events
 * trigger reloads or adapter redraws. setupSearch must run before the socket subscription in
 * bindViews, because it creates the disposables container that subscription is added to.
 */
package app.livestream.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.uxcam.UxCamAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.content.dao.ContentItem
import app.course.content.ContentAdapter
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isNullOrInvalid
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.offline.manager.DownloadTracker
import app.ui.base.BaseFragment
import app.ui.batch.detail.showLiveCardSheet
import app.ui.credits.bindCreditsExhaustedMessage
import app.ui.dialog2.MessageDialogFragment
import app.ui.dialog2.MessageImageDialog
import app.videostore.live.info.LiveInfoAdapter
import app.util.AppHelper
import app.util.AppUtils
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ShareHelper
import app.util.ViewUtils
import app.util.events.BatchEvent
import app.util.events.BatchSelectedEvent
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.DownloadSocketEvent
import co.valmera.app.data.model.chatV2.events.DownloadUpdateSocketEvent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage
import co.valmera.app.data.model.liveClasses.LiveClassInfoDataModel
import co.valmera.app.data.model.liveClasses.LiveClassListingResponse
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_live_stream_content.*
import kotlinx.android.synthetic.main.layout_bottomsheet_chats_new.view.*
import kotlinx.android.synthetic.main.layout_bottomsheet_live_details.view.*
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the ContentAdapter listener for taps on list items and as the view the injected
 * presenter reports back to.
 */
class LiveStreamFragment : BaseFragment(),
    ContentAdapter.ContentListener, LiveClassViewContract {

    /* ---------------- Listener ---------------- */

    interface BatchCallback {
        /**
         * Called only when the user confirms the "add students" dialog in handleGoLive; the host
         * context found in onAttach receives it.
         */
        fun onAddStudentsRequested()
    }

    /* ---------------- Injected ---------------- */

    @Inject
    lateinit var presenter: LiveClassPresenterContract<LiveClassViewContract>

    /**
     * Used only by trackGoLiveClick, to log go-live taps together with the batch id.
     */
    @Inject
    lateinit var uxCamSingleton: UxCamAnalytics

    /* ---------------- State / Flags ---------------- */

    private var listener: BatchCallback? = null

    /**
     * Both stay -1 until bindViews reads them from the arguments; reloadIfReady refuses to fetch
     * while either is still -1, and every fetch, download and player intent uses these values.
     */
    private var batchId: Int = -1
    private var batchType: Int = -1

    /**
     * Set before the user is sent to another screen by handleGoLive, openDeeplink and the credits
     * prompt; onResume consumes it and clears it, so the list reloads once on return.
     */
    private var refreshOnResume = false
    /**
     * Seeded from the student count argument and then overwritten by each listing response's
     * totalStudents; handleGoLive stops at the add-students path while it is false.
     */
    private var hasStudents = false

    /* ---------------- Adapter / RX ---------------- */

    private var adapter: ContentAdapter? = null

    /**
     * Both are created in setupSearch. bindViews adds the socket-bus subscription to disposables
     * after calling setupSearch, and onDestroy checks isInitialized before disposing.
     */
    private lateinit var searchSubject: PublishSubject<String>
    private lateinit var disposables: CompositeDisposable

    /**
     * Taken from the application object in initView and handed to the adapter in bindViews, so
     * list rows and onDownloadToggle share one tracker.
     */
    var downloadManager: DownloadTracker? = null
    /**
     * Holds only the general event-bus subscription made in subscribeEvents; it is disposed in
     * onDestroyView, while the search and socket subscriptions in disposables live until
     * onDestroy.
     */
    private var socketSubscription: Disposable? = null

    /* ---------------- Search ---------------- */

    private var searchQuery: String = ""

    /* ---------------- Bottom Sheet ---------------- */

    private var bottomSheet: BottomSheetDialog? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement BatchCallback leaves listener null and
        // the add-students confirmation then does nothing.
        listener = context as? BatchCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True when the student count placed in the arguments by newInstance is above 0;
        // showLiveClassList later replaces this with the server's figure.
        hasStudents = arguments?.getInt("PARAM_NO_OF_STUDENTS").isGreaterThan(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs on the inflated view before it is returned, so injection and presenter
        // attachment happen as the view is created.
        return inflater.inflate(
            R.layout.fragment_live_stream_content,
            container,
            false
        ).also(::initView)
    }

    private fun initView(view: View) {
        // Injection fills presenter and uxCamSingleton and has to come before attachPresenter on
        // the next line.
        appComponent?.injectLiveStreamFragment(this)
        presenter.attachPresenter(this)
        setParentView(view as ViewGroup)
        downloadManager = (activity?.application as ValmeraApplication).getDownloadTracker()
    }

    override fun bindViews(view: View) {

        // A missing key or missing arguments both give -1, the value reloadIfReady treats as "not
        // ready".
        batchId = arguments?.getInt("PARAM_ID", -1) ?: -1
        batchType = arguments?.getInt("PARAM_TYPE", -1) ?: -1

        // Starts empty; pages are appended in showLiveClassList. The fourth argument tells the
        // adapter whether the current user is a tutor.
        adapter = ContentAdapter(
            arrayListOf(),
            this,
            true,
            presenter.isTutorUser(),
            -1
        )

        // Must come before the socket subscription below, because setupSearch is what creates
        // disposables.
        setupSearch()

        rv_list.layoutManager = LinearLayoutManager(requireContext())
        rv_list.adapter = adapter
        adapter?.downloadTracker = downloadManager

        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Next-page trigger: with 20 items and the last visible index at 19, 19 + 1 equals
                // itemCount 20, so the next page is requested if the presenter is not loading and
                // reports more pages. The first argument is false here, unlike the true used by
                // refreshes.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                if (rv_list.adapter != null &&
                    lastVisibleItem + 1 == rv_list.adapter?.itemCount &&
                    !presenter.isLoading() &&
                    presenter.hasMore()
                ) {
                    presenter.fetchLiveClasses(
                        false, searchQuery, batchId, batchType
                    )
                }
            }
        })

        // Starts with canGoLive false, so no go-live control is shown until a response allows it.
        updateEmptyState(false)

        fab_live.setOnClickListener(::onGoLiveClick)
        btn_go_live_empty_state.setOnClickListener(::onGoLiveEmptyClick)

        swipe_refresh_layout.setOnRefreshListener(::onSwipeRefresh)

        layout_search_container.setOnClickListener(::onSearchContainerClick)
        layout_search.setOnClickListener(::onSearchLayoutClick)
        search_view.setOnSearchClickListener(::onSearchOpenedClick)
        search_view.setOnQueryTextFocusChangeListener(::onSearchFocusChanged)

        // Socket events are observed on the main thread because handleSocketEvent redraws the
        // adapter or reloads the list.
        disposables.add(
            (requireActivity().application as ValmeraApplication)
                .getSocketEventBus()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event -> handleSocketEvent(event) },
                    ::logSocketError
                )
        )

        // The general event bus is subscribed separately and held in socketSubscription rather
        // than in disposables.
        subscribeEvents()
    }

    /* ---------------- Presenter Callbacks ---------------- */

    override fun showLoader() {
        // Only turns the refresh spinner off, and only if it is currently spinning.
        swipe_refresh_layout?.takeIf { it.isRefreshing }
            ?.isRefreshing = false
    }

    override fun showPlaceholder() {
        // Only turns the refresh spinner on, and only if it is not already spinning.
        swipe_refresh_layout?.takeIf { !it.isRefreshing }
            ?.isRefreshing = true
    }

    override fun showLiveClassList(response: LiveClassListingResponse, isFirstLoad: Boolean) {
        hasStudents = response.totalStudents.isGreaterThan(0)
        // Clearing the loading flag is what lets the scroll listener request the next page again.
        presenter.setLoading(false)

        // On a first load (refresh, search, reload) old rows are dropped so the new page replaces
        // them instead of being appended.
        if (isFirstLoad) adapter?.clearContent()

        // A null totalCount counts as -1, so null or 0 hides the label and 12 shows the formatted
        // total-count string.
        if ((response.totalCount ?: -1) > 0) {
            tv_total_count.text = String.format(
                getString(R.string.total_count),
                response.totalCount
            )
            tv_total_count.visibility = View.VISIBLE
        } else {
            tv_total_count.visibility = View.GONE
        }

        response.list?.let { adapter?.appendContent(it) }

        // canGoLive is true only when the response field equals the YES value of
        // AppHelper.TriState.
        updateEmptyState(
            response.canGoLive == AppHelper.TriState.YES.value
        )
    }

    /**
     * The boolean argument is ignored; the info always opens in the details bottom sheet.
     */
    override fun showLiveClassInfo(response: LiveClassInfoDataModel, position: Boolean) {
        showLiveDetails(response)
    }

    override fun showCreditsExhausted(message: CreditsExhaustedMessage) {
        text_info.bindCreditsExhaustedMessage(message, requireContext())
    }

    /* ---------------- Empty / Search ---------------- */

    private fun updateEmptyState(canGoLive: Boolean) {
        // Tutors: the presenter is asked for the recharge prompt, the FAB shows only when rows
        // exist and going live is allowed, and with no rows the empty-state button takes its
        // place.
        if (presenter.isTutorUser()) {
            presenter.showRechargePrompt()

            if (adapter?.itemCount!! > 0) {
                ll_empty_state.visibility = View.GONE
                ll_data.visibility = View.VISIBLE
                if (canGoLive) fab_live.show() else fab_live.hide()
            } else {
                ll_data.visibility = View.GONE
                ll_empty_state.visibility = View.VISIBLE
                fab_live.hide()

                if (canGoLive) {
                    btn_go_live_empty_state.visibility = View.VISIBLE
                    btn_go_live_empty_state.setOnClickListener(::onGoLiveEmptyClick)
                } else {
                    btn_go_live_empty_state.visibility = View.GONE
                }
            }
        } else {
            // Any other user never gets a go-live control; the info text is hidden and the empty
            // description says the tutor has not streamed yet.
            fab_live.hide()
            text_info.visibility = View.GONE
            tv_empty_description.text =
                getString(R.string.your_tutor_hasnt_done_any_live_streaming)
            btn_go_live_empty_state.visibility = View.GONE

            if (adapter?.itemCount!! > 0) {
                ll_empty_state.visibility = View.GONE
                ll_data.visibility = View.VISIBLE
            } else {
                ll_data.visibility = View.GONE
                ll_empty_state.visibility = View.VISIBLE
            }
        }

        // The title depends only on the query: with no query it says there are no recordings yet,
        // and after searching "abc" with no hits it says none were found.
        tv_empty_title.text = getString(
            if (TextUtils.isEmpty(searchQuery))
                R.string.you_dont_have_any_live_recordings_yet
            else
                R.string.no_live_recording_found
        )
    }

    private fun setupSearch() {
        // Paints the SearchView's inner plate white.
        search_view
            .findViewById<View>(androidx.appcompat.R.id.search_plate)
            .setBackgroundColor(resources.getColor(R.color.white))

        layout_search.setOnClickListener(::onSearchLayoutClick)

        searchSubject = PublishSubject.create()
        disposables = CompositeDisposable()

        disposables.add(
            searchSubject
                .debounce(
                    750L,
                    TimeUnit.MILLISECONDS
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::onSearchQueryDebounced,
                    { throwable: Throwable ->
                        throwable.printStackTrace()
                    }
                )
        )
        // Returning false keeps the SearchView's default close behaviour; the hint label is shown
        // again.
        search_view.setOnCloseListener {
            tv_search.visibility = View.VISIBLE
            false
        }
        search_view.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            // Submit is left to the default handling; queries reach the presenter only through
            // text changes.
            override fun onQueryTextSubmit(query: String): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                // Every change is pushed, including clearing the box, which yields "" and reloads
                // the unfiltered list after the debounce.
                searchSubject.onNext(newText)
                return true
            }
        })
    }

    /* ---------------- Adapter Callbacks ---------------- */

    override fun onContentRefresh(item: ContentBaseModel) {}

    override fun onFolderOpen(item: ContentBaseModel) {}

    override fun onDocumentOpen(item: ContentBaseModel) {
        // Opens the PDF viewer with the item's URL, name and description.
        startActivity(
            Intent(context, PdfViewerActivity::class.java)
                .putExtra("PARAM_DOC_URL", item.url)
                .putExtra("PARAM_DOC_NAME", item.name)
                .putExtra("PARAM_DOC_DESCRIPTION", item.description)
        )
    }

    override fun onDownloadToggle(item: ContentBaseModel, isCheck: Boolean) {

        // The renderers factory and the two application settings below are prepared before any
        // branch, so a started download uses them.
        val downloadFactory = (activity?.application as ValmeraApplication).buildRenderersFactory(true)

        (requireActivity().application as ValmeraApplication)
            .setSecuredDownloads(item.securedDownloads ?: -1)
        (requireActivity().application as ValmeraApplication).setDownloadMode(2)

        val id = item.id
        // Local download state for the item's URL is combined with the progress status the
        // presenter stores under the item id as a string.
        val isDownloading =
            downloadManager?.isDownloading(Uri.parse(item.url))!!
        val status = presenter.getProgress(id.toString())

        // A checked toggle only asks for confirmation; PlayWithPlayerCallback receives the item,
        // id and factory, and this method returns without changing any download state.
        if (isCheck) {
            val dialog = MessageDialogFragment.newInstance(
                getString(R.string.no),
                getString(R.string.yes),
                getString(R.string.are_you_sure_wanna_cancel_offline_download),
                null
            )
            dialog.setListener(PlayWithPlayerCallback(dialog, this, id, item, downloadFactory, isCheck))
            dialog.show(childFragmentManager, "DD")
            return
        }

        when {
            // The when takes the first matching case; a combination that matches none of the four
            // does nothing.
            !isDownloading && status.isNullOrInvalid() -> {
                presenter.removeDownload(id.toString())
                // The old record is removed before re-adding, so the presenter holds one fresh
                // entry for this id when the download starts.
                presenter.addToDownloads(item, batchId)
                // The id string is the same key used by presenter.getProgress above, which ties
                // later progress lookups to this download.
                downloadManager?.startDownload(
                    childFragmentManager, item.name, Uri.parse(item.url),
                    ".m3u8", downloadFactory, false, item.host, id.toString(),
                    item.courseId, item.type
                )
            }

            isDownloading && status.isNullOrInvalid() -> {
                // Already downloading but with no usable stored status, so only the record is
                // written, with status 3, and no second download is started.
                item.status = 3
                presenter.addToDownloads(item, batchId)
            }

            !isDownloading && status == 3 -> {
                presenter.removeDownload(id.toString())
                presenter.addToDownloads(item, batchId)
                downloadManager?.startDownload(
                    childFragmentManager, item.name, Uri.parse(item.url),
                    ".m3u8", downloadFactory, false, item.host, id.toString(),
                    item.courseId, item.type
                )
            }

            // Status 0 re-adds and starts without removing the existing record first.
            status == 0 -> {
                presenter.addToDownloads(item, batchId)
                downloadManager?.startDownload(
                    childFragmentManager, item.name, Uri.parse(item.url),
                    ".m3u8", downloadFactory, false, item.host, id.toString(),
                    item.courseId, item.type
                )
            }
        }
    }

    override fun onContentSelect(content: ContentBaseModel) {
        playContent(content)
    }

    override fun onTestAttempt(content: ContentBaseModel, isExpired: Boolean) {
        // Tests of the TESTBOOK type and expired tests always open the test itself.
        if (content.typeOfTest == AppHelper.TestType.TESTBOOK.value || isExpired) {
            openTest(content)
        } else {
            // A totalAttempts of -1 switches on the score: no scored marks opens the test,
            // otherwise the stats screen.
            if (content.totalAttempts == -1) {
                if (content.scoredMarks == null) openTest(content)
                else openTestStats(content)
            } else {
                // If some attempts are used (total 3, remaining 1), students see stats and tutors
                // open the test; with none used (3 of 3 left), the test opens.
                if (content.numberOfAttemptsRemaining <
                    content.totalAttempts) {
                    if (presenter.isTutorUser()) openTest(content)
                    else openTestStats(content)
                } else openTest(content)
            }
        }
    }

    override fun onVideoTap(content: ContentBaseModel) {}

    override fun onDeleteRequested(item: ContentBaseModel) {
        // A delete request first shows the options sheet, which offers details or deletion.
        showContentOptions(item)
    }

    override fun onStatusUpdate(content: ContentBaseModel, position: Int, status: String) {}

    override fun onDownloadDocument(context: Context, item: ContentBaseModel) {}

    /* ---------------- Live Actions ---------------- */

    private fun onGoLiveClick(view: View) {
        // The two buttons log different event names but run the same go-live flow with the
        // presenter's recharge prompt.
        trackGoLiveClick("Go Live Click", batchId)
        handleGoLive(presenter.getRechargePrompt())
    }

    private fun onGoLiveEmptyClick(view: View) {
        trackGoLiveClick("Go Live Empty State Click", batchId)
        handleGoLive(presenter.getRechargePrompt())
    }

    private fun onSwipeRefresh() {
        presenter.fetchLiveClasses(
            true, searchQuery, batchId, batchType
        )
        // The spinner is reset right away; the fetch itself runs with the same query and batch.
        swipe_refresh_layout.isRefreshing = false
    }

    private fun onSearchContainerClick(view: View) {
        // Opens the search field only if it is collapsed, hiding the hint label that sits over it.
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.setIconified(false)
        }
    }

    private fun onSearchLayoutClick(view: View) {
        if (search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.setIconified(false)
        }
    }

    private fun onSearchOpenedClick(view: View) {
        tv_search.visibility = View.GONE
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // Losing focus with an empty query collapses the search and restores the hint; a non-empty
        // query keeps it open.
        if (!hasFocus) {
            val query = search_view.query.toString()
            if (query.isEmpty()) {
                search_view.onActionViewCollapsed()
                tv_search.visibility = View.VISIBLE
            }
        }
    }

    private fun onSearchQueryDebounced(query: String) {
        // The query is stored before fetching so later reloads keep applying it.
        searchQuery = query
        presenter.fetchLiveClasses(
            true, searchQuery, batchId, batchType
        )
    }



    /* ---------------- Lifecycle ---------------- */

    override fun onResume() {
        super.onResume()
        // Reloads once after screens opened by the go-live, deeplink or credits flows, then clears
        // the flag.
        if (refreshOnResume) {
            presenter.fetchLiveClasses(
                true, searchQuery, batchId, batchType
            )
            refreshOnResume = false
        }
    }

    override fun onDestroyView() {
        // Only the general event-bus subscription ends with the view.
        socketSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a fragment whose view was never bound, where setupSearch
        // never created the container.
        if (::disposables.isInitialized && !disposables.isDisposed) {
            disposables.dispose()
        }
        if (socketSubscription?.isDisposed == false) {
            socketSubscription?.dispose()
        }
    }

    /* ---------------- Navigation ---------------- */

    private fun openTest(model: ContentBaseModel) {
        val bundle = HashMap<String, Any>().apply {
            // The course and test names are added only when non-null, so the event map carries no
            // null values.
            put("course_id", model.courseId)
            model.courseName?.let { put("course_name", it) }
            model.name?.let { put("test_name", it) }
            put("screen_name", "course_live_stream")
        }

        WebEngageAnalytics.track(
            "attempt_test_click", bundle, requireContext()
        )

        // Native tests open the instructions screen with the test id and CMS token; others open
        // the web view with a URL.
        if (model.isTestNative == AppHelper.TriState.YES.value) {
            startActivityForResult(
                Intent(context, InstructionsActivity::class.java)
                    .putExtra("PARAM_TEST_ID", model.testId)
                    .putExtra("PARAM_CMS_ACT", model.cmsAccessToken),
                69
            )
        } else {
            // The solution URL is used only for TESTBOOK tests whose remaining-attempts field
            // equals TriState NO and whose solutionUrl is non-empty; otherwise testUrl.
            val url = if (model.typeOfTest == AppHelper.TestType.TESTBOOK.value &&
                model.numberOfAttemptsRemaining == AppHelper.TriState.NO.value &&
                model.solutionUrl.isNotEmpty()
            ) model.solutionUrl else model.testUrl

            startActivityForResult(
                Intent(context, CMSWebviewActivity::class.java)
                    .putExtra("PARAM_CMS_URL", url),
                70
            )
        }
    }

    /* ---------------- Helpers ---------------- */

    private fun playContent(model: ContentBaseModel) {

        // Both limits default to -1 and are replaced only when the model carries a value.
        var videoCount: Int? = -1
        var videoDuration: Int? = -1
        if (model.videoMaxCount != null) videoCount = model.videoMaxCount?.toInt()
        if (model.videoMaxDuration != null) videoDuration = model.videoMaxDuration?.toInt()


        // An item without a URL opens nothing.
        if (TextUtils.isEmpty(model.url)) return

        model.sourceType = ViewUtils.mapBatchType(batchType)

        when {
            // The player is chosen by videoType; a type matching none of the four hosts opens
            // nothing.
            model.videoType.equals(ShareHelper.VideoHostType.YOUTUBE.type) -> {
                startActivity(
                    Intent(context, PlayVideoActivity::class.java)
                        .putExtra("PARAM_SOURCE", "Course")
                        .putExtra("PARAM_SOURCE_ID", batchId.toString())
                        .putExtra("PARAM_IS_HIDE_SUGGESTION", true)
                        .putExtra("PARAM_VIDEO_ID", AppUtils.extractYoutubeId(model.url))
                )
            }

            model.videoType.equals(ShareHelper.VideoHostType.AGORA.type) -> {
                // The AGORA branch wraps the model in a ContentItem with the batch id and the
                // limits computed above, then opens ExoPlayerActivity.
                val content = ContentItem(
                    model.id.toString(), model.name, "", videoCount, "", model.url,
                    batchId, model.vidKey, -1L, model.courseName, model.expiryDate, 0, 0L
                ).apply {
                    numOfflineViews = videoDuration
                    numOfflineDuration = videoCount
                }
                startActivity(ExoPlayerActivity.createIntent(requireContext(), content, 1))
            }

            model.videoType.equals(ShareHelper.VideoHostType.JW_PLAYER.type) -> {
                // A fully watched video restarts: with lastSeek 600000 and duration 600000 it is
                // set to 0. courseId is replaced with batchId before the model goes to the player.
                if (model.lastSeek == model.durationInMiliSecond) model.lastSeek = 0
                model.courseId = batchId
                startActivityForResult(
                    OnlineExoPlayerActivity.createIntent(requireContext(), model, 1),
                    71
                )
            }

            model.videoType.equals(ShareHelper.VideoHostType.EXO_HOSTED.type) -> {
                // Same handling as the JW_PLAYER branch, using the same player and request code.
                if (model.lastSeek == model.durationInMiliSecond) model.lastSeek = 0
                model.courseId = batchId
                startActivityForResult(
                    OnlineExoPlayerActivity.createIntent(requireContext(), model, 1),
                    71
                )
            }
        }
    }

    fun handleGoLive(prompt: CreditsExhaustedMessage?) {
        // Guests, students and parents cannot go live, so nothing happens for them.
        if (presenter.isGuestUser() || presenter.isStudentUser() ||
            presenter.isParentUser()
        ) return

        // Set before any dialog is shown, so any screen reached from here causes a reload when the
        // user returns.
        refreshOnResume = true

        val dialog = MessageImageDialog(
            requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.no_students_added),
            getString(R.string.there_are_no_students_in_batch),
            getString(R.string.add_students),
            object : MessageImageDialog.ChoiceListener {
                override fun onDone(type: Int) {
                    listener?.onAddStudentsRequested()
                }
                override fun onCancel(type: Int) {}
            },
            true,
            getString(R.string.cancel_caps),
            true
        )

        // The concrete presenter type is needed to reach getLiveCard.
        val presenterImpl = presenter as LiveClassPresenter<LiveClassViewContract>

        // With no students, users with student-management permission get the add-students dialog
        // and others get the faculty error; either way the live-card flow does not run.
        if (!presenter.isStudentUser() && !hasStudents) {
            if (arguments?.getBoolean("PARAM_HAS_STUDENT_MANAGEMENT_PERMISSION") == true) {
                // The isShowing check keeps repeated taps from opening the dialog twice.
                if (!dialog.isShowing) dialog.show()
            } else {
                showTabIndex(R.string.faculty_access_error)
            }
            return
        }

        // A live card without a CTA ends the flow silently.
        val cta = presenterImpl.getLiveCard()?.cta ?: return
        // Eligible users follow the CTA only when it carries a deeplink; ineligible users see the
        // live card sheet.
        if (presenterImpl.getLiveCard()?.isLiveClassEligible.isYes()) {
            if (cta.deeplink != null) {
                handleCta(cta, presenterImpl.getLiveCard()?.creditsExhaustedMessage)
            }
        } else {
            presenterImpl.getLiveCard()?.let { card ->
                showLiveCardSheet(
                    card,
                    requireContext(),
                    layoutInflater
                )
            }
        }
    }

    private fun handleCta(cta: CTAModel, message: CreditsExhaustedMessage?) {
        // A credits-exhausted prompt, when present, is shown before navigation; otherwise the
        // deeplink opens directly.
        if (cta.creditsExhaustedPrompt != null) {
            showCreditsExhaustedPrompt(cta, message)
        } else {
            cta.deeplink?.let { openDeeplink(it) }
        }
    }

    private fun showCreditsExhaustedPrompt(
        cta: CTAModel,
        message: CreditsExhaustedMessage?
    ) {
        // Without a prompt or title no dialog is shown; a missing message or button text becomes
        // an empty string.
        val prompt = cta.creditsExhaustedPrompt ?: return
        val title = prompt.title ?: return
        val desc = prompt.message ?: ""
        val button = prompt.buttonText ?: ""

        val dialog = MessageImageDialog(
            requireContext(),
            0,
            R.drawable.ic_live_session_warning,
            title,
            desc,
            button,
            object : MessageImageDialog.ChoiceListener {
                override fun onDone(type: Int) {
                    // Confirming marks the list for reload and opens the deeplink's screen with
                    // the credits message attached; if the router returns no intent, nothing
                    // starts.
                    refreshOnResume = true
                    cta.deeplink?.let {
                        DeeplinkRouter.buildScreenIntent(requireContext(), it)?.let { intent ->
                            startActivity(
                                intent.putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", message)
                            )
                        }
                    }
                }
                override fun onCancel(type: Int) {}
            },
            false,
            "",
            true
        )
        dialog.show()
    }

    private fun openDeeplink(deeplink: DeeplinkModel) {
        // The reload flag is set before leaving so onResume refreshes the list.
        refreshOnResume = true
        DeeplinkRouter.handleDeeplink(requireContext(), deeplink)
    }

    private fun openTestStats(model: ContentBaseModel) {
        // The emblem is passed only when it is Parcelable; otherwise the extra is null.
        startActivity(
            Intent(context, StoreTestStatsActivity::class.java)
                .putExtra("PARAM_COURSE_ID", batchId)
                .putExtra("PARAM_BATCH_TEST_ID", model.testId)
                .putExtra("PARAM_CONTENT_ID", model.id)
                .putExtra("PARAM_TEST_NAME", model.name)
                .putExtra("PARAM_NO_OF_ATTEMPTS", model.numberOfAttemptsRemaining)
                .putExtra("IS_SUBJECTIVE_TEST", model.typeOfTest.isYes())
                .putExtra("PARAM_EMBLEM", model.emblem as? Parcelable)
        )
    }

    private fun trackGoLiveClick(eventName: String, batchId: Int) {
        uxCamSingleton.logEvent(
            eventName,
            hashMapOf<String, Any>("batchId" to batchId)
        )
    }

    /* ---------------- Companion ---------------- */

    companion object Factory {
        /**
         * A null student count is stored as 0, and onCreate reads that count as hasStudents.
         */
        fun newInstance(
            id: Int,
            type: Int,
            batchName: String? = null,
            hasStudentManagementPermission: Boolean = false,
            noOfStudents: Int? = 0
        ): LiveStreamFragment {
            return LiveStreamFragment().apply {
                arguments = Bundle().apply {
                    putInt("PARAM_ID", id)
                    putInt("PARAM_TYPE", type)
                    putString("PARAM_BATCH_NAME", batchName)
                    putBoolean(
                        "PARAM_HAS_STUDENT_MANAGEMENT_PERMISSION",
                        hasStudentManagementPermission
                    )
                    putInt("PARAM_NO_OF_STUDENTS", noOfStudents ?: 0)
                }
            }
        }
    }

    private fun handleEvent(event: Any?) {
        // A batch selection reloads directly, while a BatchEvent goes through the guards in
        // reloadIfReady.
        if (event is BatchSelectedEvent) {
            presenter.fetchLiveClasses(true, searchQuery, batchId, batchType)
        }
        if (event is BatchEvent) {
            reloadIfReady()
        }
    }

    private fun subscribeEvents() {
        // This subscription has no schedulers attached, so handleEvent runs on whichever thread
        // the bus emits on.
        val app = requireActivity().applicationContext
                as ValmeraApplication

        // These bus events are held in socketSubscription, which is disposed separately in
        // onDestroyView.
        socketSubscription = app.getEventBus().toObservable().subscribe { event -> handleEvent(event) }
    }

    private fun reloadIfReady() {
        // Skips the reload until injection has happened and both batch values came from the
        // arguments.
        if (!::presenter.isInitialized) return
        if (batchId == -1 || batchType == -1) return
        presenter.fetchLiveClasses(true, searchQuery, batchId, batchType)
    }

    override fun onLiveJoin(item: ContentBaseModel, isCheck: Boolean) {

        // Despite its name this asks whether to delete the live video; isCheck is ignored and
        // PlayConfirmCallback receives the answer with the item.
        val dialog = MessageDialogFragment.newInstance(
            getString(R.string.no),
            getString(R.string.yes),
            getString(R.string.delete_live_video),
            null
        )
        dialog.setListener(PlayConfirmCallback(dialog, this, item))
        dialog.show(childFragmentManager, "DD")
    }

    private fun showContentOptions(item: ContentBaseModel) {

        // Without an attached activity the sheet cannot be built, so nothing is shown.
        val activity = activity ?: return

        bottomSheet = BottomSheetDialog(activity)

        val view = layoutInflater.inflate(
            R.layout.layout_bottomsheet_chats_new,
            null
        )
        view.tv_option_1.visibility = View.VISIBLE
        view.tv_option_1.text = getString(R.string.view_details)
        view.tv_option_1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_secondary_new, 0, 0, 0)
        view.tv_option_1.setOnClickListener { v ->
            bottomSheet?.dismiss()
            // Requests the class info; the presenter's reply arrives in showLiveClassInfo, which
            // opens the details sheet.
            presenter.fetchLiveClassInfo(true, item.id, item.isAgora)
        }

        view.tv_option_2.visibility = View.VISIBLE
        view.tv_option_2.text = getText(R.string.delete_live_class)
        view.tv_option_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new2, 0, 0, 0)
        view.tv_option_2.setOnClickListener { v ->
            bottomSheet?.dismiss()
            // Deletion goes through the same confirmation dialog as onLiveJoin.
            onLiveJoin(item, true)
        }

        view.tv_cancel.setOnClickListener {
            bottomSheet?.dismiss()
        }

        bottomSheet?.setContentView(view)
        bottomSheet?.show()
    }

    override fun onLiveClassDeleted() {
        // After a deletion the first page is fetched again so the removed class disappears.
        presenter.fetchLiveClasses(
            true, searchQuery, batchId, batchType
        )
        swipe_refresh_layout.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 565 triggers a reload; every other result is ignored
        // here.
        if (requestCode == 565 && resultCode == Activity.RESULT_OK){
            presenter.fetchLiveClasses(
                true, searchQuery, batchId, batchType
            )
            swipe_refresh_layout.isRefreshing = false
        }
    }

    override fun onRetry() {
        // Guarded because onRetry can be reached from socket events and base-class code before
        // injection.
        if (::presenter.isInitialized) {
            presenter.fetchLiveClasses(
                true, searchQuery, batchId, batchType
            )
        }
        setPermissionFlag(true)
    }

    private fun showLiveDetails(data: LiveClassInfoDataModel?) {
        val activity = activity ?: return
        bottomSheet = BottomSheetDialog(activity)
        val view = layoutInflater.inflate(
            R.layout.layout_bottomsheet_live_details, null
        )

        val tvTrialLabel = view.tv_trial_label
        // The trial label shows only when the emblem exists and has non-empty text; its colours
        // are applied only in that case.
        tvTrialLabel.visibility =
            (data?.emblem != null && data.emblem?.text.isNotEmpty()).visibilityFromBoolean()
        if (tvTrialLabel.visibility == View.VISIBLE) {
            tvTrialLabel.text = data?.emblem?.text
            ViewUtils.setTextColorSafe(
                tvTrialLabel,
                data?.emblem?.color,
                "#FFFFFF"
            )

            // The background tint is parsed only when a background colour string is present.
            if (data?.emblem?.bgColor.isNotEmpty()) {
                ViewUtils.setDrawableColorFilter(tvTrialLabel.background, Color.parseColor(data?.emblem?.bgColor))
            }
        }

        view.tv_live_class_name.text = data?.classTitle
        view.tv_student_info_text.apply {
            text = data?.studentsEnrolledMessage
            visibility = data?.studentsEnrolledMessage.isNotEmpty().visibilityFromBoolean()
        }

        // date is converted to a Long, read as milliseconds, and formatted twice: once as the date
        // and once as the time.
        data?.date?.toLong()?.let {
            view.tv_live_date.text = DateFormatUtils.formatMillis(it, DateFormatUtils.dateFormat)
            view.tv_live_time.text = DateFormatUtils.formatMillis(it, DateFormatUtils.timeFormat)
        }

        val rvLiveInfo = view.rv_live_info
        // Live info entries are laid out in two columns; without a list the grid stays without an
        // adapter.
        rvLiveInfo.layoutManager = GridLayoutManager(requireContext(), 2)
        data?.liveInfo?.let { liveInfoList ->
            rvLiveInfo.adapter = LiveInfoAdapter(liveInfoList)
        }

        view.iv_close_live_sheet.setOnClickListener {
            bottomSheet?.dismiss()
        }

        bottomSheet?.setContentView(view)
        bottomSheet?.show()
    }

    private fun logSocketError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun handleSocketEvent(event: BaseSocketEvent) {
        // A download event with an id redraws the whole list; other socket event types are
        // ignored.
        when (event) {
            is DownloadSocketEvent -> {
                if (event.id != null) {
                    adapter?.notifyDataSetChanged()
                }
            }

            is DownloadUpdateSocketEvent -> {
                // A deletion reloads the list through onRetry, and any exception from it is logged
                // rather than thrown; other updates only redraw.
                if (event.isDeleted) {
                    try {
                        onRetry()
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                    }
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
