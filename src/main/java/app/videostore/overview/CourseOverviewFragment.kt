/*
 * Shows a store course's overview screen. onCreateView injects dependencies, attaches the fragment
 * to presenter2 and reads the course id; bindViews then wires the views and starts the presenter's
 * first requests for that course. Results come back through the CourseOverviewView callbacks,
 * which fill text views and adapters. Coupon state lives in appliedCoupon and redeemId: the apply
 * and remove taps pass them to presenter2, and the callbacks that set or clear them reload the
 * overview. The faculty row is fetched through FacultyViewModel on each resume, only when the user
 * type is a tutor.
 */
package app.videostore.overview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.uxcam.UxCamAnalytics
import app.network.api.ApiDelegate
import app.offline.manager.DownloadTracker
import app.ui.base.ResourceStatus
import app.ui.faculty.FacultyViewModel
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.util.AppHelper
import app.ui.base.BaseFragment
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.LiveSession
import co.valmera.app.data.model.videostore.course.CourseListModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultiesInfoModel
import co.valmera.app.data.model.videostore.overview.live.UpcomingLiveModel
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity

/**
 * A store course's overview (PARAM_COURSE_ID): its details, its coupons and the best one, applying
 * and removing a coupon, its upcoming lives and related courses; liking it and adding it to the
 * library. Prices and coupons are what the server answers; nothing here marks the course bought.
 */
class CourseOverviewFragment : BaseFragment(), CourseOverviewView, UpcomingLiveAdapter.UpcomingLiveListener,
    FacultiesAdapter.FacultyListener {

    /**
     * Injected. A null value passes a null user type to the lives adapter and skips the faculty
     * fetch in onResume.
     */
    @JvmField
    var appConfig: ApiDelegate? = null
    /**
     * Must be injected before onCreateView calls attachPresenter; reading a lateinit property
     * earlier throws.
     */
    lateinit var presenter2: DownloadableContentView<CourseOverviewView>
    @JvmField
    var preferenceHelper: UxCamAnalytics? = null
    /** The offline downloads of the course's videos. */
    var viewModel: DownloadTracker? = null

    val presenter: DownloadableContentView<CourseOverviewView>
        get() = presenter2

    /**
     * -1 when no id argument was given, and it is then sent to the presenter as is.
     */
    private var courseId = -1
    /**
     * Set by showCouponError and cleared by showSocialError; while it is null the remove tap does
     * nothing.
     */
    private var appliedCoupon: String? = null
    /**
     * Sent back with the apply and remove calls; an empty string is sent on remove when none is
     * held.
     */
    private var redeemId: String? = null
    /**
     * Limits the instalment alert to one showing per fragment instance, even though the overview
     * reloads after every coupon change.
     */
    private var alertShown = false
    private lateinit var detailsView: TextView
    private lateinit var couponsView: TextView
    private lateinit var livesView: TextView
    private lateinit var relatedView: TextView
    private lateinit var couponInput: EditText
    private lateinit var livesAdapter: UpcomingLiveAdapter
    private lateinit var facultyViewModel: FacultyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_course_overview, container, false)
        // Injection has to come before attachPresenter, because presenter2 is filled by it.
        appComponent.injectCourseOverviewFragment(this)
        presenter2.attachPresenter(this)
        setParentView(view as ViewGroup)
        // Falls back to -1 both when there are no arguments and when the key is missing.
        courseId = arguments?.getInt(ARG_COURSE_ID, -1) ?: -1
        return view
    }

    override fun bindViews(view: View) {
        detailsView = view.findViewById(R.id.tv_details)!!
        couponsView = view.findViewById(R.id.tv_coupons)!!
        livesView = view.findViewById(R.id.tv_lives)!!
        relatedView = view.findViewById(R.id.tv_related)!!
        couponInput = view.findViewById(R.id.et_coupon)!!
        livesAdapter = UpcomingLiveAdapter(requireContext(), this, appConfig?.getUserType())
        view.findViewById<ViewPager>(R.id.view_pager)!!.adapter = livesAdapter
        // a tutor's row lists the course's faculties, then the adapter's "add a faculty" item
        val faculties = FacultiesAdapter(this)
        view.findViewById<RecyclerView>(R.id.rv_faculties)!!.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = faculties
        }
        // Scoped to this fragment and built through permissionPrefs as the factory.
        facultyViewModel = ViewModelProvider(this, permissionPrefs)[FacultyViewModel::class.java]
        // Observed with the view's lifecycle owner, so updates stop once the view is destroyed.
        // Only SUCCESS results reach the adapter, and a missing list arrives as an empty one.
        facultyViewModel.getFacultiesLiveData().observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) faculties.setFaculties(requireContext(), it.data?.second?.facultiesModel?.facultiesInfoList ?: ArrayList())
        }
        val applyLabel = view.findViewById<TextView>(R.id.tv_apply)!!
        applyLabel.setOnClickListener {
            // Whitespace-only input trims to empty and gets an inline error instead of reaching
            // the presenter.
            val code = couponInput.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                couponInput.error = getString(R.string.enter_coupon_code)
            } else {
                presenter2.showLinkDialog(code, courseId, redeemId)
            }
        }
        view.findViewById<View>(R.id.tv_remove_coupon)!!.setOnClickListener {
            // With no redemption id held, an empty string is sent.
            appliedCoupon?.let { presenter2.openContentLink(it, redeemId ?: "") }
        }
        view.findViewById<View>(R.id.btn_like)!!.setOnClickListener { presenter2.updateLike(courseId, 1) }
        view.findViewById<View>(R.id.btn_add_library)!!.setOnClickListener { presenter2.addToLibrary(courseId) }
        view.findViewById<View>(R.id.tv_more_coupons)!!.setOnClickListener {
            // Only acts while presenter2 reports it is loading.
            if (presenter2.isLoading()) presenter2.setContentPlayable(false, courseId)
        }
        presenter2.getOnlineBatchOverview(courseId, false, null)
        presenter2.setCouponVisible(true, courseId, true)
        presenter2.setContentPlayable(true, courseId)
        presenter2.showDownloadProgress(courseId)
    }

    /** The faculties, again on return from the faculties screen. */
    override fun onResume() {
        super.onResume()
        // A null appConfig makes the comparison false, and the fetch is skipped.
        if (appConfig?.getUserType() == AppHelper.UserRole.TUTOR.value) facultyViewModel.fetchFaculties(true, courseId)
    }

    override fun onDestroyView() {
        // Pairs with the attachPresenter in onCreateView, so a recreated view attaches again.
        presenter2.onDetach()
        super.onDestroyView()
    }

    override fun showCourseItem(position: Int, relatedCourse: CourseListModel.CourseList) {
        // Each call replaces the text, so only the last related row delivered is shown and
        // position is ignored. Null names become empty lines, and a null course list clears the
        // text.
        relatedView.text = relatedCourse.courses?.joinToString("\n") { it.name ?: "" }
    }

    override fun showUpcomingLives(expand: Boolean, liveList: ArrayList<UpcomingLiveModel>) {
        livesView.text = liveList.joinToString("\n") { it.title ?: "" }
        // The same list feeds both the text view, with null titles as empty lines, and the pager
        // adapter.
        livesAdapter.updateList(expand, false, liveList)
    }

    override fun onJoinLiveClicked(item: UpcomingLiveModel, position: Int) {
        // Lives without a session id are ignored.
        item.liveSessionId?.let { presenter2.fetchLiveSession(it, true) }
    }

    /** A tutor's upcoming live opens to be edited: the course is its entity, the live its session (PARAM_SESSION_ID). */
    override fun onEditLiveClicked(item: UpcomingLiveModel, position: Int) {
        // The course id and entity level are sent as strings. The session id goes as an extra and
        // may be null.
        startActivity(AgoraLiveClassesActivity.getIntent(requireContext(), courseId.toString(),
            AppHelper.EntityLevel.COURSE.value.toString(), null, item.title, 0, javaClass.name).putExtra("PARAM_SESSION_ID", item.liveSessionId))
    }

    /** The "add a faculty" item opens the course's faculties, where one is added. */
    override fun onFacultyClick(facultiesInfoModel: FacultiesInfoModel) {
        // Only the item whose id is -11 opens the screen; taps on any other faculty do nothing
        // here.
        if (facultiesInfoModel.id == -11) startActivity(Intent(requireContext(), StoreFacultiesActivity::class.java).putExtra("PARAM_COURSE_ID", courseId))
    }

    override fun showCourseCoupons(coupons: CourseCouponsModel?) {
        // Passes isMore as false, which showCouponsList treats as appending, so these codes are
        // added under the existing text.
        showCouponsList(false, coupons)
    }

    override fun showLiveCount(liveCount: Int) {
        // The count is kept only as the content description, not shown as text.
        livesView.contentDescription = liveCount.toString()
    }

    override fun showMaxDiscount(maxDiscount: CourseMaxDiscountCouponModel?) {
        // Returns without touching the hint if any level of the response is null.
        val best = maxDiscount?.data?.optimumCoupon?.coupon ?: return
        couponInput.hint = best.code
    }

    override fun showEmptyState() {
        detailsView.setText(R.string.course_added_to_library)
    }

    override fun showOverviewDetails(overviewModel: GetOverviewModel.OverViewModel, states: GetOverviewModel.States) {
        // Falls back to the states' name when the overview has none.
        detailsView.text = overviewModel.name ?: states.name
        // the course's related-course rows load by their urls; an instalment alert goes to the host's checkout once
        overviewModel.footers?.forEachIndexed { row, footer -> presenter2.fetchCourseList(row, footer.url) }
        // Without an alert the method stops here and alertShown stays false, so a later overview
        // that carries an alert still shows it.
        val alert = overviewModel.installmentAlert ?: return
        // Only an OnlineBatchDetailActivity host shows the alert, but alertShown is set either
        // way, so under any other host it is never shown.
        if (!alertShown) (activity as? OnlineBatchDetailActivity)?.showInstallmentAlert(alert)
        alertShown = true
    }

    override fun showLiveSession(session: LiveSession, isPresenter: Boolean) {
        showSnackbar(getString(R.string.live_class_joined))
    }

    /** The presenter passes its reset flag as isMore: true for the first page. */
    override fun showCouponsList(isMore: Boolean, viewModel: CourseCouponsModel?) {
        if (viewModel == null) return
        // Stops if the data or its list is null; coupons without a code are dropped.
        val codes = viewModel.data?.couponsList?.mapNotNull { it.coupon?.code } ?: return
        // If isMore is true the text is replaced; if false it is appended after a newline. For
        // example, existing text A with codes [B, C] becomes A, B, C on three lines. Appending to
        // an empty view leaves a leading blank line.
        couponsView.text = if (isMore) codes.joinToString("\n") else "${couponsView.text}\n${codes.joinToString("\n")}"
        // addTextChangedListener adds rather than replaces, so each call with a label code
        // registers one more watcher on the input.
        viewModel.data?.label?.code?.let { couponInput.addTextChangedListener(CouponCodeTextWatcher(it, requireView().findViewById(R.id.tv_apply)!!, viewModel, this)) }
    }

    /** Called once the server has removed the coupon `social`. */
    override fun showSocialError(social: String, message: String?) {
        appliedCoupon = null
        redeemId = null
        couponInput.setText("")
        // Reloads with the same arguments as the first load in bindViews.
        presenter2.getOnlineBatchOverview(courseId, false, null)
    }

    /** The server's refusal (406) of a coupon or of the overview. */
    override fun base64Decode(cp: String) {
        showErrorMessage(cp)
    }

    /** Called once the server has applied couponCode, with its redemption id. */
    override fun showCouponError(couponCode: String, message: String?) {
        appliedCoupon = couponCode
        // The message argument is stored as the redemption id, which the next apply or remove call
        // sends back.
        redeemId = message
        presenter2.getOnlineBatchOverview(courseId, false, null)
    }

    companion object {
        /**
         * The same string the faculties screen receives as its course-id extra.
         */
        private const val ARG_COURSE_ID = "PARAM_COURSE_ID"

        /**
         * Stores the id in the fragment's arguments, which survive recreation; onCreateView reads
         * it back.
         */
        @JvmStatic
        fun newInstance(courseId: Int): CourseOverviewFragment =
            CourseOverviewFragment().apply { arguments = Bundle().apply { putInt(ARG_COURSE_ID, courseId) } }
    }
}
