/*
 * Shows one folder of a course's content as a paged, searchable list, with a header card for a
 * featured video, and sends taps on videos, documents, tests and folders to players, viewers,
 * checkout or the host activity. ContentPresenter fetches pages and calls back showContent or
 * showError, which fill ContentAdapter. The adapter's taps come back through the ContentListener
 * methods, which check purchase and lock state before opening anything. The host activity must
 * implement OfflineContentActivityView; it supplies price, plan and purchase state and handles
 * navigation. Several fields carry state between callbacks: pending models wait for the storage
 * permission result, shouldRefresh tells showContent whether a page is the first, and results from
 * launched screens trigger reloads in onActivityResult.
 */
package app.course.content

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.DownloadSocketEvent
import co.valmera.app.data.model.chatV2.events.DownloadUpdateSocketEvent
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.analytics.webengage.WebEngageAnalytics
import app.analytics2.AnalyticsEventType
import app.ui.base.BaseFragment
import app.inject.payactivity.isYes
import app.inject.payactivity.isNo
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.booleanToYesNoValue
import app.ui.dialog2.MessageDialogFragment
import app.util.AppUtils
import app.util.AppHelper
import app.util.ShareHelper
import app.util.ViewUtils
import app.util.ErrorLogger
import app.offline.manager.DownloadTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_content.*

import java.util.HashMap
import java.util.Timer

import javax.inject.Inject

/**
 * Serves as the presenter's view, as the adapter's tap listener and as the app bar's offset
 * listener, so all three feed the same fields below.
 */
class CourseContentFragment : BaseFragment(), ContentListView,
    ContentAdapter.ContentListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Handler bound to the looper of the thread that creates the fragment; onDestroy removes every
     * pending callback and message from it, so nothing posted here runs after destroy.
     */
    internal val handler = Handler()


    /**
     * Injected in initViews; loadContent checks isInitialized, so a load requested before
     * injection does nothing.
     */
    @Inject
    lateinit var presenter: ContentPresenter<ContentListView>

    /**
     * Saved with pendingPermissionModel by onTestAttempt so that permission code 73 can resume the
     * same test; both must be non-null to resume.
     */
    private var pendingSampling: Boolean? = null
    /**
     * Last offset reported by the app bar; 0 means it is fully expanded.
     */
    private var verticalOffset: Int = 0
    /**
     * Vertical scroll offset of the content list; 0 means the list is at its top.
     */
    internal var scrollOffset: Int = 0
    /**
     * Debounce timer for search text; each non-empty query change cancels it and replaces it with
     * a new one.
     */
    internal var searchTimer: Timer? = null
    internal var downloader: DownloadTracker? = null
    /**
     * Created in bindViews and disposed in onDestroy, which ends the socket event subscription.
     */
    private var disposables: CompositeDisposable? = null
    private var searchSubject: PublishSubject<String>? = null
    private var searchQuery = ""

    /**
     * Refresh flag of the most recent loadContent call; showContent picks a header video only when
     * it is true, which means only for a first page.
     */
    private var shouldRefresh = true
    /**
     * Read from the arguments with a default of -1 and passed to fetchContent on every load, first
     * page or later.
     */
    internal var freeContentFlag: Int? = null
    /**
     * Must be set before loadContent runs, because loadContent dereferences it with !!.
     */
    private var folderId: Int? = null
    /**
     * Document waiting for the storage permission; onPermissionSettled code 72 opens it once the
     * permission is granted.
     */
    private var pendingPdfModel: ContentBaseModel? = null
    private var pendingPermissionModel: ContentBaseModel? = null
    /**
     * -1 until bindViews reads the arguments; loadContent sends null as the course id while it is
     * -1.
     */
    private var courseId: Int = -1
    private var adapter: ContentAdapter? = null
    /**
     * True only for fragments made by newDetailInstance; it hides search and makes showContent
     * show contentModel in the header.
     */
    private var isDetailView = false
    /**
     * Set only when the arguments contain a content model; the detail branch of showContent
     * dereferences it with !!.
     */
    private var contentModel: ContentBaseModel? = null


    /**
     * Host activity, set in onAttach and cleared in onDestroy; every call on it is null-safe, so
     * events after destroy are dropped.
     */
    private var listener: OfflineContentActivityView? = null

    /**
     * Stores the app bar offset and re-evaluates pull-to-refresh, which depends on both this value
     * and the list's scroll offset.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        updateSwipeEnabled()
    }

    /**
     * Pull-to-refresh is allowed only when the header is fully expanded and the list is at its
     * top; for example, offsets (0, 0) enable it, while (-40, 0) or (0, 120) disable it.
     */
    internal fun updateSwipeEnabled() {
        swipe_refresh_layout.isEnabled =
            verticalOffset == 0 && scrollOffset == 0
    }

    /**
     * Fails fast when the host does not implement OfflineContentActivityView, because navigation,
     * price and purchase state all come from it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OfflineContentActivityView) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ContentAdapter.ContentListener")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_content, container, false)
        initViews(view)
        return view
    }

    /**
     * Views are bound first, then the component injects the presenter, then the presenter is
     * attached to this view; the download tracker comes from the application object.
     */
    private fun initViews(view: View) {
        setUnbinder(ButterKnife.bind(this, view))
        getAppComponent().injectCourseContentFragment(this)
        presenter.attachPresenter(this)
        setParentView(view as ViewGroup)
        val application1 = activity?.application as ValmeraApplication
        downloader = application1.getDownloadTracker()
    }

    /**
     * Detaches the presenter and drops the listener before disposing subscriptions, and clears the
     * handler so that no queued callbacks reach this fragment after destroy.
     */
    override fun onDestroy() {
        presenter.onDetach()
        listener = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        disposables?.dispose()
    }


    /**
     * Reads the arguments, builds the list and its listeners, subscribes to socket events, starts
     * the first load through onRetry and finally sets up search.
     */
    override fun bindViews(view: View?) {

        folderId = requireArguments().getInt("PARAM_FOLDER_ID")
        courseId = requireArguments().getInt("PARAM_COURSE_ID")
        freeContentFlag = requireArguments().getInt("PARAM_IS_FREE_CONTENT", -1)
        isDetailView = arguments?.getBoolean("PARAM_IS_DETAIL_VIEW") ?: false
        searchSubject = PublishSubject.create()
        disposables = CompositeDisposable()
        // The key check lets plain instances, which never put a model, leave contentModel null
        // instead of failing the cast.
        if(arguments?.containsKey("PARAM_CONTENT_MODEL") == true) {
            contentModel = arguments?.getSerializable("PARAM_CONTENT_MODEL") as ContentBaseModel
        }
        appBarLayout.addOnOffsetChangedListener(this)

        // The adapter starts empty; showContent appends each fetched page to it.
        adapter = ContentAdapter(arrayListOf(), this, false, presenter.isTutorUser(), courseId)
        rv_content.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_content.adapter = adapter
        adapter?.downloadTracker = downloader
        // Each scroll updates the offset used by pull-to-refresh and, near the end of the list,
        // asks for more.
        rv_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val scrollOffsetTemp =
                        rv_content.computeVerticalScrollOffset()
                    scrollOffset = scrollOffsetTemp
                    updateSwipeEnabled()
                    val lastVisiblePosition =
                        (recyclerView.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition()
                    // When the last visible position reaches the
                    // final adapter item and no load is running, the next page is requested. The
                    // isLoading and hasMorePages checks stop repeated scroll callbacks from firing
                    // duplicate fetches.
                    if (lastVisiblePosition + 1 == recyclerView.adapter!!.itemCount &&
                        !presenter.isLoading() && presenter.hasNextPage()
                    ) {
                        // Passing false keeps the items already shown, so the next page is
                        // appended below them.
                        loadContent(false, freeContentFlag ?: -1)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })

        swipe_refresh_layout.setOnRefreshListener {
            onRefresh()
        }

        // Socket events are observed on the main thread because the handler touches the adapter
        // and the views.
        disposables?.add(
                (requireActivity().application as ValmeraApplication)
                        .getSocketEventBus()
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { onSocketEvent(it) },
                                { onSocketError(it) }
                        )

        )

        // First load: clears the list, resets paging and fetches page one.
        onRetry()
        // The analytics event depends on the user role; a user who is neither tutor nor student
        // logs nothing.
        if (presenter.isTutorUser()) {
            listener?.logEvent("Content click tutor", false)
        } else if (presenter.isStudentUser()) {
            listener?.logEvent("Content click student", false)
        }



        layout_search.setOnClickListener {
            onSearchLayoutClick()
        }
        // A timer must exist before the first query change, which cancels it.
        searchTimer = Timer()
        setupSearch()
    }

    /**
     * Tapping the search area expands the search view when it is collapsed and hides the hint text
     * behind it.
     */
    private fun onSearchLayoutClick() {
        if(search_view.isIconified) {
            tv_search.visibility = View.GONE
            search_view.isIconified = false
        }
    }

    /**
     * Detail views have no list to filter, so the search bar is hidden and no listeners are set.
     */
    private fun setupSearch() {
        if (isDetailView) {
            layout_search.visibility = View.GONE
            return
        }

        // The plate is the search view's inner text background; !! makes a missing plate fail at
        // once.
        val searchPlate = search_view
                .findViewById<View>(R.id.search_plate)!!
        searchPlate.setBackgroundColor(resources.getColor(R.color.white))


        search_view.setOnSearchClickListener {
            onSearchOpened()
        }

        search_view.setOnCloseListener {
            onSearchClosed()
        }

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Empty text clears the filter and reloads; other text is debounced before
            // SearchTextTask handles it.
            override fun onQueryTextChange(newText: String): Boolean {
                if (TextUtils.isEmpty(newText)) {
                    // The width check skips the reload while the search view has no measured
                    // width.
                    if (search_view.width > 0) {
                        presenter.setSearchText(null)
                        loadContent(true, freeContentFlag ?: -1)
                    }
                } else {
                    // Debounce: restart the timer on every change
                    searchTimer?.cancel()
                    searchTimer = Timer()
                    // Typing "abc" quickly cancels the tasks for "a" and "ab", so only the task
                    // for "abc" runs, 500 ms after the last key.
                    searchTimer!!.schedule(
                            SearchTextTask(this@CourseContentFragment, newText),
                            500L
                    )
                }
                // Returning true marks the change as handled by this listener.
                return true
            }

        })
    }

    private fun onSearchOpened() {
        tv_search.visibility = View.GONE
    }

    /**
     * Returning false lets the search view carry out its own close behaviour after the hint is
     * shown again.
     */
    private fun onSearchClosed(): Boolean {
        tv_search.visibility = View.VISIBLE
        return false
    }


    /**
     * DownloadSocketEvent with an id and non-delete updates only redraw rows, while a deletion
     * reloads the whole list; a reload failure is logged and not thrown.
     */
    private fun onSocketEvent(socketEvent: BaseSocketEvent) {

        if (socketEvent is DownloadSocketEvent) {
            if (socketEvent.getId() != null) {
                adapter?.notifyDataSetChanged()
            }
        } else if (socketEvent is DownloadUpdateSocketEvent) {

            if (socketEvent.isDeleted) {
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

    private fun onSocketError(throwable: Throwable) {
        Log.d("sdf", throwable.message.toString())
    }

    override fun showLoader() {
        swipe_refresh_layout?.isRefreshing = false
    }

    override fun showPlaceholder() {
        swipe_refresh_layout?.isRefreshing = true
    }

    /**
     * Empties the list and shows only the no-connection panel with the given message.
     */
    override fun showError(error: String) {
        adapter?.clearContent()
        ll_top_video_view.visibility = View.GONE
        ll_no_content.visibility = View.GONE
        ll_no_connection.visibility = View.VISIBLE
        tv_no_connection_msg.text = error

    }

    /**
     * In list mode each response is appended and the panels are chosen by the adapter's total
     * count; in detail mode the header always shows contentModel.
     */
    override fun showContent(response: GetBatchContentModel.BatchContentModel?) {
        if (!isDetailView) {
            // Requires a non-null response in list mode; a null content list appends nothing.
            response!!.contentList?.let { adapter!!.appendContent(it) }

            // The count covers all pages loaded so far, so an empty later page does not show the
            // empty panel.
            if (adapter!!.itemCount < 1) {

                ll_no_content.visibility = View.VISIBLE
                ll_top_video_view.visibility = View.GONE
                ll_no_connection.visibility = View.GONE

                // The search bar stays visible for an empty search result so the query can still
                // be changed; it is hidden only when no search is active.
                if (presenter.getSearchText() == null) layout_search.visibility = View.GONE
                return
            }
            ll_no_content.visibility = View.GONE
            ll_no_connection.visibility = View.GONE

            // Only a first page without a search chooses the header; the first item of video type
            // in this page is shown, and if there is none the header stays hidden.
            if (presenter.getSearchText() == null && shouldRefresh) {
                ll_top_video_view.visibility = View.GONE
                for (item in response.contentList!!) {
                    if (item.type == AppHelper.ContentType.VIDEO.value) {
                        showTopVideo(item)
                        break
                    }
                }
            }
        } else {
            ll_no_content.visibility = View.GONE
            ll_top_video_view.visibility = View.VISIBLE
            ll_no_connection.visibility = View.GONE
            // Scroll flags of 0 keep the header from collapsing with the app bar in detail mode.
            val params = ll_top_video_view?.layoutParams as? AppBarLayout.LayoutParams
            params?.scrollFlags = 0

            if (isDetailView) {
                showTopVideo(contentModel!!)
            }
        }

        // The purchase bar is re-evaluated after every successful page.
        updatePurchaseButton()
    }

    /**
     * The bar is hidden with an active plan or a price of 0 or less; a missing listener counts as
     * price 0.
     */
    private fun updatePurchaseButton() {
        if(listener?.hasActivePlan() == true) {
            ll_purchase?.visibility = View.GONE
            return
        }

        val price = listener?.getPrice() ?: 0L

        if (price > 0) {
            ll_purchase.visibility = View.VISIBLE
            // The price is divided by 100.0 before formatting with two decimals; for example,
            // 49900 becomes "499.0" and is then formatted.
            btn_purchase.text = String.format(getString(R.string.buy_now_for), ShareHelper.getInstance().formatPrice((price / 100.0).toString(), 2))
            btn_purchase.setOnClickListener {
                onPurchaseClick()
            }
        } else {
            ll_purchase?.visibility = View.GONE
        }
    }


    /**
     * Opens checkout, and students also log a checkout-started event.
     */
    private fun onPurchaseClick() {

        openCourseContent()

        if (presenter.isStudentUser()) {
            listener?.logEvent("fb_mobile_initiated_checkout", false)
        }
    }


    private fun onSamplingBuyClick(samplingBottomSheetDialog: BottomSheetDialog) {
        samplingBottomSheetDialog.dismiss()

        openCourseContent()

    }

    /**
     * Every buy path in this fragment ends here, with the source label "course_content".
     */
    private fun openCourseContent() {
        listener?.openCheckout("course_content", false)
    }

    /**
     * Shown after a sampled video returns; users with an active plan never see it.
     */
    private fun showSamplingSheet(duration: String) {

        val showActivePlan = listener?.hasActivePlan() ?: false
        if (showActivePlan) {
            return
        }

        val bottomSheetDialog = BottomSheetDialog(requireContext())
        // Inflated with a null parent because the dialog becomes the parent in setContentView.
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_sampling_purchase, null)
        val close: ImageView = view.findViewById(R.id.iv_close)!!
        val purchase: Button = view.findViewById(R.id.btn_purchase)!!
        val description: TextView = view.findViewById(R.id.tv_description)!!

        description.text = resources.getString(R.string.sampling_locked, duration)

        close.setOnClickListener {
            dismissSamplingSheet(bottomSheetDialog)

        }
        // Same price rule as the purchase bar: the value is divided by 100.0 and formatted with
        // two decimals.
        val price = listener?.getPrice() ?: 0L
        purchase.text = resources.getString(R.string.buy_now_price,
                ShareHelper.getInstance().formatPrice((price / 100.0).toString(), 2))
        purchase.setOnClickListener {
            onSamplingBuyClick(bottomSheetDialog)
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

    }


    private fun dismissSamplingSheet(samplingBottomSheetDialog: BottomSheetDialog) {
        samplingBottomSheetDialog.dismiss()
    }

    /**
     * Informational sheet for threshold-limited videos: its back control is hidden and its button,
     * relabelled Done, only dismisses the sheet.
     */
    private fun showVideoBuySheet() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)
        val purchase: Button = view.findViewById(R.id.btn_purchase)!!
        val cross: View = view.findViewById(R.id.btn_go_back)!!
        val title: TextView = view.findViewById(R.id.title_tv)!!
        val description: TextView = view.findViewById(R.id.description_tv)!!
        title.text = resources.getString(R.string.video_restriction_title)
        description.text = resources.getString(R.string.video_restriction_text)
        cross.visibility = View.GONE
        purchase.text = resources.getString(R.string.done)
        purchase.setOnClickListener {
            dismissPurchaseSheet(bottomSheetDialog)

        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

    }

    /**
     * When the host wants plans shown, it shows them and no sheet opens; otherwise the buy sheet
     * opens with the course price.
     */
    private fun showPurchaseSheet() {
        val showActivePlan = listener?.shouldShowPlans() ?: false
        if (showActivePlan) {
            listener?.showPlans()
            return
        }
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)
        val purchase: Button = view.findViewById(R.id.btn_purchase)!!
        val cross: View = view.findViewById(R.id.btn_go_back)!!
        val price = listener?.getPrice() ?: 0L
        purchase.text = String.format(getString(R.string.buy_now_price),
                ShareHelper.getInstance().formatPrice((price / 100.0).toString(), 2))
        purchase.setOnClickListener {
            dismissPurchaseSheet(bottomSheetDialog)
            openCourseContent()
        }
        // The cross only closes the sheet and does not open checkout.
        cross.setOnClickListener {
            dismissSheet(bottomSheetDialog)
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()

    }

    private fun dismissPurchaseSheet(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }


    /**
     * Tracks the attempt, then launches a native test with request code 69 or a web test with
     * request code 70; onActivityResult reloads the list for both codes whatever the result.
     */
    private fun openTest(data: ContentBaseModel) {
        // The course name and test name are added only when they are non-null; the course id and
        // screen name are always sent.
        val bundle = HashMap<String, Any?>()
        bundle.put("course_id", data.courseId)
        data.courseName?.let { bundle.put("course_name", it) }
        data.name?.let { bundle.put("test_name", it) }
        bundle.put("screen_name", "course_content")
        WebEngageAnalytics.track("attempt_test_click", bundle, requireContext())
        if (data.isTestNative == AppHelper.TriState.YES.value) {
            startActivityForResult(Intent(context, InstructionsActivity::class.java)
                    .putExtra("PARAM_TEST_ID", data.testId)
                    .putExtra("PARAM_CMS_ACT", data.cmsAccessToken), 69)
        } else {
            // The solution link replaces the test link only when all three hold: TESTBOOK type,
            // remaining attempts equal to the NO value, and a non-empty solution URL.
            val url = if (data.typeOfTest == AppHelper.TestType.TESTBOOK.value &&
                    data.numberOfAttemptsRemaining == AppHelper.TriState.NO.value &&
                    data.solutionUrl.isNotEmpty()) {
                data.solutionUrl
            } else {
                data.testUrl
            }
            startActivityForResult(Intent(context, CMSWebviewActivity::class.java)
                    .putExtra("PARAM_CMS_URL",
                            url), 70)
        }
    }

    /**
     * Request code 513 reloads the list only when the stats screen returns RESULT_OK.
     */
    private fun openTestStats(data: ContentBaseModel) {
        startActivityForResult(Intent(context, StoreTestStatsActivity::class.java)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putExtra("PARAM_BATCH_TEST_ID", data.testId)
                .putExtra("PARAM_CONTENT_ID", data.id)
                .putExtra("PARAM_TEST_NAME", data.name)
                .putExtra("PARAM_NO_OF_ATTEMPTS", data.numberOfAttemptsRemaining)
                .putExtra("IS_SUBJECTIVE_TEST", data.typeOfTest.isYes())
                .putExtra("PARAM_EMBLEM", data.emblem as? Parcelable)
                .putExtra("PARAM_IS_TEST_NATIVE", data.isTestNative)
                .putExtra("PARAM_CMS_ACT", data.cmsAccessToken)
                .putExtra("PARAM_CMS_URL", data.testUrl), 513)
    }

    /**
     * Records the open, then lets the host open the folder; the content name must be non-null.
     */
    override fun onFolderOpen(data: ContentBaseModel) {
        presenter.postCourseEvent(courseId, data.id, data.type ?: -1, folderId?.toInt() ?: -1)
        val price = listener?.getPrice() ?: 0L
        listener?.openFolder(data.id, price, courseId, data.name!!)
    }

    /**
     * Locked videos record the event and show the purchase sheet; unlocked videos open through the
     * host only when they have no threshold text.
     */
    override fun onVideoTap(data: ContentBaseModel) {
        // Only a status of exactly false logs here; a null status, with no listener, is skipped.
        if (getPurchaseStatus() == false && data.locked.isNo()) {
            listener?.logEvent("viewed_course_free_video", false)
        }
        if (data.locked == AppHelper.TriState.YES.value) {
            presenter.postCourseEvent(courseId, data.id, data.type ?: -1, folderId?.toInt() ?: -1)
            showPurchaseSheet()
        } else {
            if (TextUtils.isEmpty(data.thresholdText)) {
                presenter.postCourseEvent(courseId, data.id, data.type ?: -1, folderId?.toInt() ?: -1)
                val price = listener?.getPrice() ?: 0L
                listener?.openVideo(courseId, data, price, data.name!!)
            } else {
                showVideoBuySheet()
            }
        }
    }

    private fun onBuyClick() {
        openCourseContent()
    }

    /**
     * Records the event before any lock check; purchased users or unlocked items play when there
     * is no threshold text, and all others get the purchase sheet.
     */
    override fun onContentSelect(data: ContentBaseModel) {
        presenter.postCourseEvent(courseId, data.id, data.type ?: -1, folderId?.toInt() ?: -1)
        if (getPurchaseStatus() == false && data.locked.isNo()) {
            listener?.logEvent("viewed_course_free_video", false)
        }
        if (getPurchaseStatus() == true || !data.locked.isYes()) {
            if (TextUtils.isEmpty(data.thresholdText)) {
                playContent(data)
            } else {
                showVideoBuySheet()
            }
        } else {
            showPurchaseSheet()
        }
    }

    /**
     * YouTube videos open an activity without a result; every other host type opens the online
     * player with request code 71, whose result reloads the list and may show the sampling sheet.
     */
    private fun playContent(data: ContentBaseModel) {
        if (data.isSamplingEnabled == 0) {
            listener?.closeActivity()
        }
        // Marks the content as course-level before it is handed to a player.
        data.sourceType = ViewUtils.mapBatchType(AppHelper.EntityLevel.COURSE.value)
        // Limits are read but not used for the player intent
        if (data.videoMaxCount != null) {
            data.videoMaxCount?.toInt()
        }
        if (data.videoMaxDuration != null) {
            data.videoMaxDuration?.compareTo(-1L)
        }
        if (presenter.isTutorUser()) {
            listener?.logEvent("Video Clicked", false)
        } else {
            listener?.logEvent("Video Clicked", false)
        }
        if (presenter.isStudentUser()) {
            listener?.logEvent("Video play student", false)
        }
        if (data.videoType == ShareHelper.VideoHostType.YOUTUBE.type) {
            startActivity(
                    Intent(context, PlayVideoActivity::class.java)
                            .putExtra("PARAM_SOURCE", "Course")
                            .putExtra("PARAM_SOURCE_ID", courseId.toString())
                            .putExtra("PARAM_IS_HIDE_SUGGESTION", true)
                            .putExtra("PARAM_VIDEO_ID", AppUtils.extractYoutubeId(data.url))
            )
        } else if (data.videoType == ShareHelper.VideoHostType.EXO_HOSTED.type) {
                // A video watched to its exact end restarts from 0 instead of opening at its last
                // frame.
                if(data.lastSeek == data.durationInMiliSecond) {
                    data.lastSeek = 0
                }
                data.courseId = courseId
                val intent = OnlineExoPlayerActivity.createIntent(requireContext(), data, 1)
                        .putExtra("PARAM_SAMPLING_ENABLED", data.isSamplingEnabled.isYes())
                        .putExtra("PARAM_SAMPLING_DURATION", data.samplingDuration)
                startActivityForResult(intent, 71)
        } else {
            if(data.lastSeek == data.durationInMiliSecond) {
                data.lastSeek = 0
            }
            data.courseId = courseId
            val intent = OnlineExoPlayerActivity.createIntent(requireContext(), data, 1)
                    .putExtra("PARAM_SAMPLING_ENABLED", data.isSamplingEnabled.isYes())
                    .putExtra("PARAM_SAMPLING_DURATION", data.samplingDuration)
            startActivityForResult(intent, 71)
        }
    }

    /**
     * Header play button: plays and registers a device view, unless threshold text calls for the
     * informational sheet.
     */
    private fun onPlayClick(data: ContentBaseModel) {
        if (TextUtils.isEmpty(data.thresholdText)) {
            playContent(data)
            presenter.registerDeviceView(this.courseId, data.id, data.type ?: -1)
        } else {
            showVideoBuySheet()
        }
    }

    /**
     * Opens the PDF viewer for purchased or unlocked documents with a URL; a missing URL shows a
     * snackbar, and locked documents show the purchase sheet.
     */
    override fun onDocumentOpen(data: ContentBaseModel) {
        presenter.postCourseEvent(courseId, data.id, data.type ?: -1, folderId?.toInt() ?: -1)
        if (getPurchaseStatus() == true || !data.locked.isYes()) {

            if (presenter.isStudentUser()) {
                listener?.logEvent("File click student", false)
            }

            if (data.url != null) {
                startActivity(
                    Intent(context, PdfViewerActivity::class.java)
                        .putExtra("PARAM_DOC_URL", data.url)
                        .putExtra("PARAM_DOC_NAME", data.name)
                        .putExtra("PARAM_DOC_DESCRIPTION", data.description)
                )
            } else {
                showSnackbar(getString(R.string.couldnt_open_content))
            }
        } else {
            showPurchaseSheet()
        }
    }

    override fun onDeleteRequested(data: ContentBaseModel) {
    }

    /**
     * Live join uses the same flow as the download toggle.
     */
    override fun onLiveJoin(data: ContentBaseModel, isDownload: Boolean) {
        onDownloadToggle(data, isDownload)
    }

    /**
     * Sets the application's secured-download and offline-source values before anything starts,
     * then confirms a cancellation or picks a start path from the tracker state and the stored
     * progress.
     */
    override fun onDownloadToggle(data: ContentBaseModel, isDownload: Boolean) {
        val player = ((activity?.application) as ValmeraApplication).buildRenderersFactory(true)
        ((requireActivity().application as ValmeraApplication).setSecuredDownloads(data.securedDownloads ?: -1))
        ((requireActivity().application as ValmeraApplication).setOfflineSource(2))
        val contentId: Int = data.id
        // With isDownload true the user is asked to confirm cancelling; DownloadChoiceListener
        // receives the answer together with the content and the renderers factory.
        if (isDownload) {

            val messageDialogFragment = MessageDialogFragment.newInstance(
                    getString(R.string.no),
                    getString(R.string.yes),
                    getString(R.string.are_you_sure_wanna_cancel_offline_download),
                    null
            )
            messageDialogFragment.setListener(DownloadChoiceListener(messageDialogFragment, this, contentId, data,
                    player, isDownload))
            messageDialogFragment.show(childFragmentManager, "DD")
        } else {
            // Not downloading with stored progress -1 or 3: the old record is removed, saved again
            // and the download restarts; downloading with progress -1: only the record is saved
            // with status 3; progress 0: saved and started; any other combination does nothing.
            if (downloader?.isDownloading(Uri.parse(data.url)) == false &&
                    presenter.getDownloadProgress(contentId.toString()) == -1) {
                presenter.removeDownload(contentId.toString())
                presenter.downloadContentOffline(data, courseId)
                downloader?.startDownload(childFragmentManager, data.name, Uri.parse(data.url), ".m3u8",
                        player, false, data.host, contentId.toString(), data.courseId, data.type)
            } else if (downloader?.isDownloading(Uri.parse(data.url)) == true &&
                    presenter.getDownloadProgress(contentId.toString()) == -1) {
                // File is already on the device, only the record is missing
                data.status = 3
                presenter.downloadContentOffline(data, courseId)
            } else if (downloader?.isDownloading(Uri.parse(data.url)) == false &&
                    presenter.getDownloadProgress(contentId.toString()) == 3) {
                presenter.removeDownload(contentId.toString())
                presenter.downloadContentOffline(data, courseId)
                downloader?.startDownload(childFragmentManager, data.name, Uri.parse(data.url), ".m3u8",
                        player, false, data.host, contentId.toString(), data.courseId, data.type)
            } else if (presenter.getDownloadProgress(contentId.toString()) == 0) {
                presenter.downloadContentOffline(data, courseId)
                downloader?.startDownload(childFragmentManager, data.name, Uri.parse(data.url), ".m3u8",
                        player, false, data.host, contentId.toString(), data.courseId, data.type)
            }
        }
    }

    /**
     * Saves the record with the message, then registers a device view for the item.
     */
    override fun onStatusUpdate(data: ContentBaseModel, status: Int, message: String) {
        presenter.downloadContentOffline(data, courseId, message)
        presenter.registerDeviceView(courseId, data.id, data.type ?: -1)
    }

    /**
     * The model is kept before the permission check so that code 72 can open it after the
     * permission is granted.
     */
    override fun onDownloadDocument(context: Context, data: ContentBaseModel) {
        pendingPdfModel = data
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            adapter?.openContent(context, data, this@CourseContentFragment)
        } else {
            val items = presenter.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            setItems(72, *items)
        }
    }


    /**
     * Keeps both the model and the sampling flag so that code 73 resumes exactly this attempt.
     */
    override fun onTestAttempt(data: ContentBaseModel, isSampling: Boolean) {
        pendingPermissionModel = data
        pendingSampling = isSampling
        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openContent(data, isSampling)
        } else {
            val items = presenter.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            setItems(73, *items)
        }

    }

    /**
     * Sampling attempts open the test at once; otherwise locked, unpurchased content gets the
     * purchase sheet, and accessible content chooses between test, stats or a temporary-lock
     * message.
     */
    private fun openContent(data: ContentBaseModel, isSampling: Boolean) {
        presenter.postCourseEvent(courseId, data.id, data.type ?: -1, folderId?.toInt() ?: -1)
        if (isSampling) {
            openTest(data)
        } else if (getPurchaseStatus() == true || !data.locked.isYes()) {
            // Reached by purchased users on content still locked; the scheduled message is
            // appended to the toast.
            if (data.locked.isYes()) {
                Toast.makeText(requireContext(), (getString(R.string.content_locked_temporarily_msg)) + " " + data.scheduledMessage, Toast.LENGTH_SHORT).show()

            } else if (data.typeOfTest == AppHelper.TestType.TESTBOOK.value) {
                openTest(data)
            } else if (data.totalAttempts == -1) {
                if (data.scoredMarks == null) {
                    openTest(data)
                } else {
                    openTestStats(data)
                }
            } else if (data.numberOfAttemptsRemaining < data.totalAttempts) {
                if (presenter.isTutorUser()) {
                    openTest(data)
                } else {
                    openTestStats(data)
                }
            } else {
                openTest(data)
            }
        } else {
            showPurchaseSheet()
        }
    }


    /**
     * Reloads from the first page, discarding the items already shown.
     */
    override fun onRetry() {
        loadContent(true,freeContentFlag ?: -1)
        setPermissionFlag(true)
    }

    override fun onContentRefresh(data: ContentBaseModel) {
        if (data.type == AppHelper.ContentType.FOLDER.value) {

            presenter.registerDeviceView(this.courseId, data.id, data.type ?: -1)
        } else {
            presenter.registerDeviceView(this.courseId, data.id, data.type ?: -1)

        }
    }

    /**
     * Null when no listener is attached; callers compare with true or false, so null passes
     * neither check.
     */
    private fun getPurchaseStatus(): Boolean? {
        return listener?.isDownloadEnabled()
    }

    /**
     * The spinner is stopped at once; the loader callbacks update it as the load runs.
     */
    private fun onRefresh() {
        loadContent(true,freeContentFlag ?: -1)
        swipe_refresh_layout.isRefreshing = false
    }

    /**
     * Resumes the action that was waiting for the storage permission under the same code, or
     * explains the refusal in a snackbar.
     */
    override fun onPermissionSettled(permCode: Int, isGranted: Boolean) {
        when (permCode) {
            72 -> {
                if (!isGranted) {
                    showSnackbar(getString(R.string.storage_permission_required_pdf_msg))
                } else {
                    pendingPdfModel?.let {
                        adapter?.openContent(requireContext(), it, this)
                    }
                }
            }
            73 -> {
                if (!isGranted) {
                    showSnackbar(getString(R.string.storage_permission_required_test_msg))
                } else {
                    val model = pendingPermissionModel
                    val sampling = pendingSampling
                    if (model != null && sampling != null) {
                        openContent(model, sampling)
                    }
                }
            }
        }
    }

    /**
     * Routes results by request code: tests 69 and 70 always reload, 513 reloads only on OK, 6008
     * completes the purchase on OK, and 71 reloads and may show the sampling sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println(requestCode)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 69 || requestCode == 70) reloadFreeContent()
        else if (requestCode == 6008 && resultCode == Activity.RESULT_OK) {
            onPurchaseComplete()
        } else if (requestCode == 513 && resultCode == Activity.RESULT_OK) {
            reloadFreeContent()

        } else if (requestCode == 71) {
            loadContent(true,freeContentFlag ?: -1)
            // A missing intent or extra counts as sampling disabled, so no sheet is shown.
            val samplingEnabled = data?.getBooleanExtra("PARAM_SAMPLING_ENABLED", false)?:false
            if (resultCode == Activity.RESULT_OK && samplingEnabled) {
                // A missing duration reaches formatDuration as null and gives empty text.
                val duration = data?.getLongExtra("PARAM_SAMPLING_DURATION", 0L)
                showSamplingSheet(formatDuration(duration))
            }
        }
    }

    override fun onPurchaseComplete() {
        listener?.onCoursePurchased()
        listener?.logEvent("Course purchased", true)
    }

    /**
     * Reloads from the first page with the current free-content flag.
     */
    private fun reloadFreeContent() {
        loadContent(true,freeContentFlag ?: -1)
    }

    /**
     * With refresh set, the adapter is cleared and paging is reset before fetching; without it,
     * the presenter's current page position is kept so results are appended.
     */
    internal fun loadContent(refresh: Boolean,isFreeContent: Int) {
        if (::presenter.isInitialized) {
            shouldRefresh = refresh
            if (refresh) {
                adapter?.let {
                    it.clearContent()
                    presenter.resetPage()
                }
            }
            // Course id -1 is sent as null, as in detail or folder-only contexts.
            presenter.fetchContent(folderId!!, if (courseId == -1) null else courseId, isFreeContent)
        }
    }

    /**
     * Shows the first 200 characters of the trimmed description plus a clickable label that
     * switches to the full text.
     */
    internal fun showReadMore(description: String) {
        val readMore = getString(R.string.read_more)
        // Callers pass only descriptions longer than 200 trimmed characters; a 250-character text
        // shows characters 0 to 199 followed by the label.
        val string = description.trim().substring(0, 200) + readMore
        val spannableString = SpannableString(string)
        // The span covers only the trailing label, so only the label is clickable and styled blue
        // without underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showReadLess(description)

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(requireContext(), R.color.blue_1E88F5)
            }
        }, string.length - readMore.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_description.text = spannableString
        // LinkMovementMethod is needed for clicks on a ClickableSpan to reach onClick.
        tv_description.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows the full description with a trailing label that switches back to the shortened form.
     */
    internal fun showReadLess(description: String) {
        val readLess = getString(R.string.read_less)
        val string = description + readLess
        val spannableString = SpannableString(string)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showReadMore(description)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(requireContext(), R.color.blue_1E88F5)
            }
        }, string.length - readLess.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_description.text = spannableString
        tv_description.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fills the header card from one item: thumbnail, title, tags, description, play or buy
     * action, limit indicators and watch progress.
     */
    private fun showTopVideo(data: ContentBaseModel) {
        ll_top_video_view.visibility = View.VISIBLE
        ViewUtils.loadImageWithPlaceholder(iv_thumbnail, data.thumbnailUrl, R.drawable.course_placeholder)
        tv_title.text = data.name

        // Set from the trimmed length; above 200 the description is shortened with a read-more
        // label.
        var desLength = 0
        if (data.emblem != null) {
            if (!TextUtils.isEmpty(data.emblem?.text)) {
                tv_tag1.visibility = View.VISIBLE
                tv_tag1.text = data.emblem?.text
                if (!TextUtils.isEmpty(data.emblem?.color))
                    tv_tag1.setTextColor(Color.parseColor(data.emblem?.color))
                if (!TextUtils.isEmpty(data.emblem?.bgColor))
                    tv_tag1.setBackgroundColor(Color.parseColor(data.emblem?.bgColor))
            } else {
                tv_tag1.visibility = View.GONE
            }
        } else {
            tv_tag1.visibility = View.GONE
        }
        if (data.tag != null) {
            if (!TextUtils.isEmpty(data.tag?.text)) {
                tv_tag2.visibility = View.VISIBLE
                tv_tag2.text = data.tag?.text
                if (!TextUtils.isEmpty(data.tag?.color))
                    tv_tag2.setTextColor(Color.parseColor(data.tag?.color))
                if (!TextUtils.isEmpty(data.tag?.bgColor))
                    tv_tag2.setBackgroundColor(Color.parseColor(data.tag?.bgColor))
            } else {
                tv_tag2.visibility = View.GONE
            }
        } else {
            tv_tag2.visibility = View.GONE
        }
        val description = data.description
        if (TextUtils.isEmpty(description)) {
            tv_description.visibility = View.GONE
        } else {
            desLength = description!!.trim().length
            if (desLength > 200) {
                showReadMore(description)

            } else {
                tv_description.text = description
            }
        }

        // Purchased users or unlocked items get a play button; otherwise the button label reads
        // buy and opens checkout.
        if (getPurchaseStatus() == true || data.locked.isNo()) {
            iv_play.visibility = View.VISIBLE
            tv_play_buy.text = getString(R.string.play_video)
            ll_play_buy.setOnClickListener {
                onPlayClick(data)
            }
        } else {
            iv_play.visibility = View.GONE
            tv_play_buy.text = getString(R.string.buy_course)
            ll_play_buy.setOnClickListener {
                onBuyClick()
            }
        }


        // All indicators are hidden first so that values from an earlier header item do not stay
        // visible.
        ll_views_remaining.visibility = View.GONE
        ll_duration_remaining.visibility = View.GONE
        tv_threshold.visibility = View.GONE
        pb_view_progress.visibility = View.GONE

        // Threshold text, when present, takes the place of the views-remaining and
        // duration-remaining indicators.
        if (!TextUtils.isEmpty(data.thresholdText)) {
            tv_threshold.visibility = View.VISIBLE
            tv_threshold.text = data.thresholdText
            if (!TextUtils.isEmpty(data.thresholdColor)) {
                try {
                    tv_threshold.setTextColor(Color.parseColor(data.thresholdColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            // The views indicator needs a max count that is not null or -1 and a non-empty label;
            // a colour that fails to parse falls back to a light grey.
            if (data.videoMaxCount != null && data.videoMaxCount?.toInt() != -1 && !TextUtils.isEmpty(data.videoCountKey)) {
                ll_views_remaining.visibility = View.VISIBLE
                tv_views_remaining.text = data.videoCountKey
                try {
                    tv_views_remaining.setTextColor(Color.parseColor(data.videoCountColor))
                } catch (e: Exception) {
                    tv_views_remaining.setTextColor(Color.parseColor("#E5E5E5"))
                    e.printStackTrace()
                }

            }
            if (data.videoMaxDuration != null && data.videoMaxDuration != -1L
                    && !TextUtils.isEmpty(data.videoDurationKey)) {
                ll_duration_remaining.visibility = View.VISIBLE
                tv_duration_remaining.text = data.videoDurationKey
                try {
                    tv_duration_remaining.setTextColor(Color.parseColor(data.videoDurationColor))
                } catch (e: Exception) {
                    tv_duration_remaining.setTextColor(Color.parseColor("#E5E5E5"))
                    e.printStackTrace()
                }

            }
        }
        // Progress shows only for a seek strictly between 0 and the parsed duration; a missing
        // duration counts as 0, which hides it.
        if (data.lastSeek != null && data.lastSeek!! > 0 &&
                data.lastSeek!! < (data.duration?.let { ErrorLogger.parseDuration(it) } ?: 0L)) {
            pb_view_progress.visibility = View.VISIBLE
            // For example, a seek of 30000 with a parsed duration of 120000 gives 30000 / 120000 *
            // 100 = 25.
            pb_view_progress.setProgress((data.lastSeek!!.toFloat() / (data.duration?.let { ErrorLogger.parseDuration(it) } ?: 0L) * 100).toInt())
        }
    }


    /**
     * Builds a minutes and seconds label from milliseconds, leaving out the minutes when they are
     * "0"; null gives empty text.
     */
    private fun formatDuration(durationInMillis: Long?) : String {

        return if(durationInMillis == null) {
            ""
        } else {
            // For example, 125000 ms gives "2:05", so the minutes part is "2" and the seconds part
            // is "05"; 45000 gives "0:45", so only seconds are shown.
            val duration = String.format("%d:%02d", durationInMillis / 60000, durationInMillis / 1000 % 60)
            val substringSeconds = duration.split(":")
            var string = ""
            if (!substringSeconds[0].equals("0", true)) {
                string += String.format(getString(R.string.minutes), substringSeconds[0])
            }
            if (substringSeconds.size > 1) {
                if (!substringSeconds[1].equals("0", true)) {
                    string += String.format(getString(R.string.seconds), substringSeconds[1])
                }
            }
            string
        }
    }

    private fun dismissSheet(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.dismiss();
    }



    fun getHandler() : Handler {
        return  handler
    }

    companion object {

           /**
            * Arguments are read back in bindViews; the free-content flag defaults to -1 on both
            * sides.
            */
           fun newInstance(folderId: Int, courseId: Int, isFreeContent : Int = -1): CourseContentFragment {
            val bundle = Bundle()
            bundle.putInt("PARAM_FOLDER_ID", folderId)
            bundle.putInt("PARAM_COURSE_ID", courseId)

            bundle.putInt("PARAM_IS_FREE_CONTENT", isFreeContent)
            val fragment = CourseContentFragment()
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Detail instances use folder -1 and carry the content model to show in the header, with
         * search hidden.
         */
        fun newDetailInstance(courseId: Int, contentModel: ContentBaseModel): CourseContentFragment {
            val bundle = Bundle()
            bundle.putBoolean("PARAM_IS_DETAIL_VIEW", true)
            bundle.putInt("PARAM_FOLDER_ID", -1)
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putBoolean("PARAM_IS_DETAIL_VIEW", true)
            bundle.putSerializable("PARAM_CONTENT_MODEL", contentModel)
            val fragment = CourseContentFragment()
            fragment.arguments = bundle

            return fragment
        }

    }
}
