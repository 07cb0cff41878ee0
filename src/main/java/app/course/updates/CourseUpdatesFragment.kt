/*
 * Shows the pending updates of one course and lets the user accept them. After binding,
 * loadUpdates asks OnlineCoursesViewModel for the course's updates. The fragment observes two
 * LiveData streams. A successful update result fills in summary counts and appends items to a
 * ContentAdapter. A successful accept result reloads the list and broadcasts a content refresh.
 * Paging follows the outer scroll view's position, gated by the view model's loading and hasMore
 * flags. Item taps arrive through ContentAdapter.ContentListener and open player, document, test
 * or folder screens.
 */
package app.course.updates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.webengage.WebEngageAnalytics
import app.course.content.ContentAdapter
import app.inject.payactivity.isNotEmpty
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.ResourceStatus
import app.ui.binding.ContentUpdatesBinding
import app.util.AppHelper
import app.util.AppUtils
import app.util.DateFormatUtils
import app.util.ShareHelper
import app.util.ViewUtils
import androidx.core.view.ViewCompat
import co.valmera.app.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import java.util.ArrayList

class CourseUpdatesFragment : BaseFragment(), ContentAdapter.ContentListener {

    lateinit var binding: ContentUpdatesBinding
    private lateinit var viewModel: OnlineCoursesViewModel

    /**
     * -1 is the no-course value that loadUpdates skips; onAttach overwrites it from the arguments,
     * and Bundle.getInt yields 0 when the key is absent.
     */
    private var courseId: Int? = -1
    private var courseName: String = ""
    private var adapter: ContentAdapter? = null
    /**
     * Set only in onAttach; onFolderOpen dereferences it with !!, so it must be present whenever
     * folder taps arrive.
     */
    private var listener: FragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes a host without FragmentListener fail at attach time, not at the
        // first folder tap.
        if (context is FragmentListener) listener = context
        else throw RuntimeException("$context must implement CourseUpdatesFragment.FragmentListener")
        // Reading arguments in onAttach sets courseId before onCreateView and bindViews run.
        arguments?.let {
            courseId = it.getInt("course_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentUpdatesBinding.inflate(inflater, container, false)
        val view = binding.root
        injectView(view)
        // Scoped to this fragment, so the paging flags and LiveData survive configuration changes
        // but are not shared with other fragments.
        viewModel = ViewModelProvider(this, permissionPrefs).get(OnlineCoursesViewModel::class.java)
        return view
    }

    fun injectView(view: View) {
        // Runs from onCreateView before the view model is created, so the injected members are
        // ready for the ViewModelProvider call that follows.
        appComponent.injectCourseUpdatesFragment(this)
        setParentView(view as ViewGroup)
    }

    /**
     * Starts the first load, then attaches observers and the list; pull-to-refresh simply reruns
     * loadUpdates.
     */
    override fun bindViews(view: View) {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        loadUpdates()
        observeViewModel()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The list does not scroll by itself, so the outer scroll view does all scrolling and its
        // scroll listener becomes the paging trigger.
        ViewCompat.setNestedScrollingEnabled(binding.contentList, false)

        // The adapter is built only when courseId is non-null; otherwise it stays null and the
        // safe-call append in populateUpdates does nothing.
        adapter = courseId?.let { ContentAdapter(ArrayList(), this, true, viewModel.isTutorUser(), it) }

        binding.contentList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.contentList.adapter = adapter
        // Every scroll change of the outer scroll view rechecks whether its bottom has been
        // reached.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            loadMoreOnScroll()
        }
    }

    private fun onRefresh() {
        loadUpdates()
    }

    private fun loadMoreOnScroll() {
        // The !! requires R.id.rv_content_updates to exist inside the scroll view; without it
        // every scroll event throws.
        val view = binding.scrollView.findViewById<View>(R.id.rv_content_updates)!!
        // Example: content bottom 2400, scroll view height 800 and scrollY 1600 give diff 0, so
        // the next page loads; at scrollY 1500 diff is 100 and nothing happens.
        val diff = view.bottom - (binding.scrollView.height + binding.scrollView.scrollY)
        // if diff is zero, then the bottom has been reached
        if (diff == 0) {
            // Scroll events keep firing at the bottom, so loading blocks repeat requests while one
            // is in flight, and hasMore stops requests after the last page.
            if (!viewModel.loading) {
                if (viewModel.hasMore)
                    loadUpdates()
            }
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so observers are dropped when the view is destroyed and are
        // not duplicated when it is recreated.
        viewModel.courseUpdatesLiveData.observe(viewLifecycleOwner) {
            handleUpdatesResult(it)
        }
        viewModel.actionLiveData.observe(viewLifecycleOwner) {
            handleAcceptResult(it)
        }
    }

    /**
     * LOADING shows the placeholder, while ERROR and SUCCESS both call showLoader; only SUCCESS
     * with non-null data changes the list, so an error leaves the shown content as it was.
     */
    private fun handleUpdatesResult(it: Resource<GetCourseUpdatesModel.CourseUpdateBaseModel>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showPlaceholder()
            }
            ResourceStatus.ERROR -> {
                showLoader()
            }
            ResourceStatus.SUCCESS -> {
                showLoader()
                it.data?.let {
                    showUpdates(it)
                }
            }
        }
    }

    /**
     * On SUCCESS, any non-null Boolean, true or false, leads to onUpdatesAccepted.
     */
    private fun handleAcceptResult(it: Resource<Boolean>) {
        when (it.status) {
            ResourceStatus.LOADING -> {
                showPlaceholder()
            }
            ResourceStatus.ERROR -> {
                showLoader()
            }
            ResourceStatus.SUCCESS -> {
                showLoader()
                val data = it.data
                data?.let {
                    onUpdatesAccepted()
                }
            }
        }
    }

    /**
     * Tutor users also get an analytics event. Every user then reloads the updates, and a local
     * broadcast with action INTENT_FILTER_REFRESH_CONTENT tells in-process receivers to fetch
     * content again.
     */
    private fun onUpdatesAccepted() {
        if (viewModel.isTutorUser())
            AppHelper.trackEvent(requireContext(), "Updates accept")

        loadUpdates()

        // send broadcast to fetch content again
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("INTENT_FILTER_REFRESH_CONTENT"))
    }

    /**
     * Does nothing when courseId is null or -1. Otherwise it requests updates and rebinds the
     * accept button on each call; inside the click lambda, it still means courseId.
     */
    fun loadUpdates() {
        courseId?.let {
            if (courseId != -1) {
                viewModel.loadCourseUpdates(it)
                binding.acceptUpdatesButton.setOnClickListener { view ->
                    onRetryClick(it, view)
                }
            }
        }

    }

    private fun showUpdates(data: GetCourseUpdatesModel.CourseUpdateBaseModel?) {
        // Any delivered result ends the pull-to-refresh spinner, even one with no updates.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
        data?.let {
            // An empty contentUpdates list switches to the no-content layout; the no-connection
            // layout is hidden in both branches.
            if (it.contentUpdates.isEmpty()) {
                // mark no content
                binding.noConnection.layout.visibility = View.GONE
                binding.noContentLayout.visibility = View.VISIBLE
                binding.mainContentLayout.visibility = View.GONE
            } else {
                // show the data
                binding.noConnection.layout.visibility = View.GONE
                binding.noContentLayout.visibility = View.GONE
                binding.mainContentLayout.visibility = View.VISIBLE

                populateUpdates(it)
            }
        }
    }

    private fun populateUpdates(it: GetCourseUpdatesModel.CourseUpdateBaseModel) {
        val lastModified = it.metaData?.lastModified
        // TextUtils.isEmpty is true for null too, so a missing timestamp leaves the previous text.
        // Otherwise the value is parsed with a UTC pattern ending in a literal Z and reformatted
        // with DateFormatUtils.dateFormat.
        if (!TextUtils.isEmpty(lastModified)) {
            binding.lastModified.text = DateFormatUtils.convertDateFromGmt(lastModified, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat)
        }
        // Each count spans two lines; for example, videos = 3 shows 3 above Video(s). A null count
        // prints as null, because String.format renders a null argument that way.
        binding.numVideos.text = String.format("%d\n" + "Video(s)", it.metaData?.resources?.videos)
        binding.numFiles.text = String.format("%d\n" + "File(s)", it.metaData?.resources?.files)
        binding.numTests.text = String.format("%d\n" + "Test(s)", it.metaData?.resources?.tests)

        // Items are appended, not replaced, so each page adds to what the adapter already holds.
        adapter?.appendContent(it.contentUpdates)
    }

    /**
     * Wired to the accept button in loadUpdates; the view model's enrollCourse result comes back
     * through actionLiveData to handleAcceptResult.
     */
    fun onRetryClick(id: Int, view: View) {
        viewModel.enrollCourse(id)
    }

    // content adapter
    override fun onStatusUpdate(baseModel: ContentBaseModel, statusCode: Int, statusText: String) {
        // no implementation required
    }

    override fun onContentSelect(content: ContentBaseModel) {
        // Every selected item is tagged with the course-level source type before a player is
        // picked.
        content.sourceType = ViewUtils.mapBatchType(AppHelper.EntityLevel.COURSE.value)
        // Branches are tested in order by substring match on videoType. YouTube videos open
        // PlayVideoActivity with the id taken from the URL. All other items open
        // OnlineExoPlayerActivity with player type 1 and request code 71.
        when {
            content.videoType.contains(ShareHelper.VideoHostType.YOUTUBE.type) -> {
                startActivity(Intent(context, PlayVideoActivity::class.java).putExtra("PARAM_SOURCE", "Course").putExtra("PARAM_SOURCE_ID", courseId.toString()).putExtra("PARAM_IS_HIDE_SUGGESTION", true)
                    .putExtra("PARAM_VIDEO_ID", AppUtils.extractYoutubeId(content.url)))
            }
            content.videoType.contains(ShareHelper.VideoHostType.EXO_HOSTED.type) -> {
                // A saved position equal to the full duration means the video was finished, so it
                // restarts from the start; for example, lastSeek 600000 with duration 600000
                // becomes 0.
                if (content.lastSeek != null && content.lastSeek == content.durationInMiliSecond) {
                    content.lastSeek = 0L
                }
                // A null courseId is stored on the content as -1.
                content.courseId = courseId ?: -1
                startActivityForResult(OnlineExoPlayerActivity.createIntent(requireContext(), content, 1), 71)
            }
            else -> {
                if (content.lastSeek != null && content.lastSeek == content.durationInMiliSecond) {
                    content.lastSeek = 0L
                }
                content.courseId = courseId ?: -1
                val playerType = 1
                startActivityForResult(OnlineExoPlayerActivity.createIntent(requireContext(), content, playerType), 71)
            }

        }
    }

    override fun onContentRefresh(content: ContentBaseModel) {

    }

    override fun onVideoTap(content: ContentBaseModel) {
        // Video taps take the same path as selecting an item.
        onContentSelect(content)
    }

    override fun onDocumentOpen(content: ContentBaseModel) {
        startActivity(Intent(context, PdfViewerActivity::class.java).putExtra("PARAM_DOC_URL", content.url))
    }

    override fun onTestAttempt(content: ContentBaseModel, isDemo: Boolean) {
        // course_id is always put, even when null; the name fields are added only when non-null.
        val p: MutableMap<String, Any?> = hashMapOf()
        p["course_id"] = content.courseId

        content.courseName?.let {
            p["course_name"] = it
        }
        content.name?.let {
            p["test_name"] = it
        }
        p["screen_name"] = "course_updates"

        WebEngageAnalytics.track("attempt_test_click", p, requireContext())

        // Native tests open the instructions screen with the test id and access token; all others
        // open their URL in the web view.
        if (content.isTestNative == AppHelper.TriState.YES.value) {
            startActivity(Intent(context, InstructionsActivity::class.java).putExtra(
                "PARAM_TEST_ID", content.testId)
                .putExtra("PARAM_CMS_ACT", content.cmsAccessToken))
        } else {
            /**
             * For testbook , we have special condition optimization.
             *
             * if student gave the test and number of attempts for test are zero ,
             * then we directly open the solution url if its available, otherwise we will open test url.
             *
             */

            val testUrl = when {
                (content.typeOfTest == AppHelper.TestType.TESTBOOK.value) && (content.numberOfAttemptsRemaining == AppHelper.TriState.NO.value) && (content.solutionUrl.isNotEmpty()) -> {
                    content.solutionUrl
                }
                else -> {
                    content.testUrl
                }
            }
            startActivity(Intent(context, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", testUrl))
        }
    }

    override fun onFolderOpen(content: ContentBaseModel) {
        // The listener, courseId and content name are all forced non-null, so any of them missing
        // throws here; the student id is read from the same listener that receives the call.
        listener!!.openContent(content.id, listener!!.studentId, courseId!!, content.name!!)
    }

    override fun onDownloadDocument(context: Context, content: ContentBaseModel) {
        // no implementation required
    }

    override fun onLiveJoin(baseModel: ContentBaseModel, isDemo: Boolean) {
        onDownloadToggle(baseModel, isDemo)
    }

    override fun onDownloadToggle(baseModel: ContentBaseModel, isDemo: Boolean) {}

    override fun onDeleteRequested(baseModel: ContentBaseModel) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity, which supplies the student id and opens a folder of
     * content.
     */
    interface FragmentListener {
        val studentId: Long
        fun openContent(contentId: Int, studentId: Long, courseId: Int, contentName: String)
    }

    companion object {

        /**
         * offlineItemId becomes the course_id argument that onAttach reads into courseId.
         */
        fun newInstance(offlineItemId: Int, courseName: String): CourseUpdatesFragment {
            val args = Bundle()
            args.putInt("course_id", offlineItemId)
            args.putString("PARAM_COURSE_NAME", courseName)
            val fragment = CourseUpdatesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
