/*
 * Shows a profile's purchased courses in a swipe-to-refresh list, using CoursesPresenter to load
 * them and CourseListAdapter to draw them. onCreateView injects dependencies and attaches the
 * presenter before inflating the layout. bindViews then builds the adapter and the refresh
 * handler, and a load starts either from a swipe or from onRetry. The presenter reports back
 * through the view callbacks, which turn the refresh spinner on and off and show either the list
 * or an empty state worded for tutors, parents or other viewers. Tapping a row opens course
 * details through a deeplink, and the options icon opens a reused bottom sheet for downloading a
 * receipt.
 */
package app.injection.userprofile.parent

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.ProfileAnalytics
import app.profile.tabs.BaseProfileTabFragment
import app.util.DeeplinkRouter
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import co.valmera.app.data.model.studentprofile.course.CourseModel
import co.valmera.app.data.model.studentprofile.course.CoursesTabResponse
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class CoursesFragment: BaseProfileTabFragment(), CoursesView {
    /**
     * The list and empty views are switched with GONE so that only one of them takes up space, and
     * showEmptyState5 does the reverse.
     */
    fun showCourseList() {
        view?.findViewById<View>(R.id.courses_empty_view)?.setVisibility(View.GONE)
        view?.findViewById<RecyclerView>(R.id.rv_courses)?.setVisibility(View.VISIBLE)
    }

    /**
     * Set by injectDependencies; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var presenter: CoursesPresenter<CoursesView>

    private var adapter: CourseListAdapter? = null
    /**
     * The sheet and its two text views are built on first use and then reused for every later
     * course.
     */
    private var receiptBottomSheet: BottomSheetDialog? = null
    private var optionOneView: TextView? = null
    private var cancelView: TextView? = null

    /**
     * Must run before presenter is read. Attaching makes this fragment the presenter's view, so
     * fetch results come back here.
     */
    fun injectDependencies() {
        getAppComponent().injectCoursesFragment(this)
        presenter.attachPresenter(this)
    }



    /**
     * Injection runs on every view creation, so presenter is set before any later callback of this
     * view uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        injectDependencies()
        val view = inflater.inflate(R.layout.fragment_student_courses, container, false)


        return view
    }





    /**
     * A new adapter with an empty list is built on each call, and rows appear only after
     * displayCourses hands it data.
     */
    override fun bindViews(view: View) {

        val clickListener = object : CourseListAdapter.CourseClickListener{
            override fun onCourseClick(courseModel: CourseModel) {
                // Parent viewers get no navigation from a row tap, although the adapter has
                // already logged the click event by this point.
                if(presenter.isParentUser()){
                    return
                }
                // Course details are opened through the deeplink router, with the course id and
                // name as parameters and courseListing as the source.
                val deeplinkModel = DeeplinkModel()
                deeplinkModel.screen = "COURSE_DETAILS"
                deeplinkModel.paramOne = courseModel.id.toString()
                deeplinkModel.paramTwo = courseModel.name
                deeplinkModel.paramSource = "courseListing"

                DeeplinkRouter.handleDeeplink(requireContext(), deeplinkModel)
            }
            // The receipt URL may be null or empty; downloadReceipt deals with that only once the
            // download option is chosen.
            override fun onReceiptClick(courseModel: CourseModel) {
                showReceiptBottomSheet(courseModel.receiptUrl)
            }

        }

        adapter = CourseListAdapter(requireContext(), arrayListOf(), clickListener)
        requireView().findViewById<RecyclerView>(R.id.rv_courses).setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.rv_courses).setLayoutManager(
            LinearLayoutManager(
                requireContext()
            )
        )

        // A swipe fetches again only when metaData carries a userId. The tab category may be null
        // and is passed on as it is.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            metaData?.userId?.let {
               presenter. fetchCourses(it,tab?.tabCategory)
            }
        }

        // initialized and permissionFlag come from the base class, and onRetry calls
        // setPermissionFlag(true) after it starts a fetch.
        if (initialized && !permissionFlag) {
            onRetry()
        }

    }

    private fun showReceiptBottomSheet(receiptUrl: String?) {
        // Only the first call inflates and wires the sheet, and later calls skip this block.
        if (receiptBottomSheet == null) {
            receiptBottomSheet = BottomSheetDialog(requireContext())
            val bottomSheetView =
                layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)
            optionOneView = bottomSheetView.findViewById(R.id.tv_option_1)
            optionOneView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
            optionOneView?.text = getString(R.string.download_receipt)
            optionOneView?.visibility = View.VISIBLE
            cancelView = bottomSheetView.findViewById(R.id.tv_cancel)
            cancelView?.setOnClickListener {
                trackEvent("ProfileCancelClick")
                receiptBottomSheet?.dismiss()
            }
            receiptBottomSheet?.setContentView(bottomSheetView)
        }
        // Set on every call, outside the creation block, so the download uses the URL of the
        // course just tapped and not the first one shown.
        optionOneView?.setOnClickListener {
            trackEvent("ProfileCourseReceipt")
            receiptBottomSheet?.dismiss()
            downloadReceipt(receiptUrl)
        }
        receiptBottomSheet?.show()
    }

    private fun downloadReceipt(receiptUrl: String?) {
        // A null or empty URL shows a snackbar and stops.
        if (TextUtils.isEmpty(receiptUrl)) {
            showSnackbar(getString(R.string.receipt_not_generated_yet))
            return
        }
        // When isValid passes for storage writes, DownloadPaymentReceiptService receives the URL
        // under param_download_url inside a bundle stored as param_bundle. Otherwise setItems gets
        // the permissions the presenter lists for that write permission.
        if (isValid("android.permission.WRITE_EXTERNAL_STORAGE")) {
            val bundle = Bundle()
            bundle.putString("param_download_url", receiptUrl)
            val intent = Intent(requireContext(), DownloadPaymentReceiptService::class.java)
            intent.putExtra("param_bundle", bundle)
            requireContext().startService(intent)
            showErrorCode(R.string.receipt_being_downloaded_check_notification)
        } else {
            setItems(
                69,
                *presenter.getPermissionArrayFor("android.permission.WRITE_EXTERNAL_STORAGE")
            )
        }
    }



    override fun clearViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Without a userId nothing is fetched and the permission flag is left as it was.
     */
    override fun onRetry() {
        metaData?.userId?.let {
            presenter.fetchCourses(it, tab?.tabCategory )
            setPermissionFlag(true)
        }

    }
    /**
     * The presenter calls this once a response or an error arrives, and it stops the refresh
     * spinner if one is running.
     */
    override fun showLoader() {
        if(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing()!!) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setRefreshing(false)
        }
    }

    /**
     * The presenter calls this just before each fetch. The check keeps a spinner that a swipe has
     * already started from being set again.
     */
    override fun showPlaceholder() {
        if(!requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing()!!) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setRefreshing(true)
        }
    }

    /**
     * There are three variants: tutors see the profile name followed by a fixed phrase, parents
     * see a fixed message, and any other viewer gets a store image, a heading and a button that
     * opens the store screen.
     */
    override fun showEmptyState5() {
        view?.findViewById<View>(R.id.courses_empty_view)?.setVisibility(View.VISIBLE)
        view?.findViewById<RecyclerView>(R.id.rv_courses)?.setVisibility(View.GONE)
        if (presenter.isTutorUser()) {
            var emptyStateContent= metaData?.name + getString(R.string.has_not_purchased_any_courses)
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.courses_empty_title_text).text = emptyStateContent
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.courses__empty_subtitle_text).visibility = View.GONE
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.empty_button).visibility = View.GONE
        } else if (presenter.isParentUser()) {
            var emptyStateContent =getString(R.string.no_course_purchased)
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.courses_empty_title_text).text = emptyStateContent
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.courses__empty_subtitle_text).visibility = View.GONE
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.empty_button).visibility = View.GONE

        } else {
            // Only this branch makes the button visible, and the other two branches hide it.
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<ImageView>(R.id.courses_empty_imageView).setBackgroundResource(R.drawable.store_no_course)
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.courses_empty_title_text).setText(R.string.student_courses_empty_heading)
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.empty_button).setVisibility(View.VISIBLE)

            val deepLinkModel = DeeplinkModel()
           deepLinkModel.screen = "SCREEN_STORE"
            requireView().findViewById<View>(R.id.courses_empty_view)
                .findViewById<TextView>(R.id.empty_button).setOnClickListener {
                    val activity = activity;
                    activity?.let { it1 -> DeeplinkRouter.handleDeeplink(it1, deepLinkModel, null) }
                }
        }

    }
    /**
     * Switches to the list before filling it. A null responseData passes null to setCourses, which
     * keeps the current rows.
     */
    override fun displayCourses(responseData: CoursesTabResponse.Data.ResponseData?) {
        showCourseList()
        adapter?.setCourses(responseData?.courses)

    }
    /**
     * Unlike the adapter's trackEvent, which always sends -1, this sends the profile's userId and
     * falls back to -1 when metaData or its userId is null.
     */
    fun trackEvent(action: String?) {
        val userId: Int? = metaData?.userId ?: -1
        val eventAttributeMap: HashMap<String, Any> = HashMap<String, Any>()
        eventAttributeMap["ACTION"] = action!!

        ProfileAnalytics.trackUserProfile(requireContext(), eventAttributeMap, userId!!)
    }

    companion object {
        /**
         * metaData and tab are stored as parcelable arguments under metaDataKey and tabKey, so
         * they survive when the fragment is recreated.
         */
        fun newInstance(metaData: MetaData?, tab: Tab): CoursesFragment {
            val args = Bundle()
            args.putParcelable(metaDataKey, metaData)
            args.putParcelable(tabKey, tab)

            val fragment = CoursesFragment()
            fragment.arguments = args

            return fragment
        }
    }


}
