/*
 * Shows the overview tab of one batch: header chips, timings, the attendance summary, student and
 * faculty avatars, two live-class cards, the first announcement and a scoreboard. The batch
 * snapshot comes from fragment arguments set by the two factory methods and is bound at once in
 * bindViews. Later data comes from BatchViewModel through observed LiveData: the batch-details
 * stream feeds bindBatchList and the student-details stream feeds bindBatchDetails. Permission
 * questions and navigation go to the host through BatchDetailsListener, which onAttach requires.
 * Actions that leave the screen set refreshPending so onResume refetches once on return, and bus
 * events also call refreshData.
 */
package app.batch.overview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.batch.settings.BatchOwner
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage
import co.valmera.app.data.model.notices.history.NoticeHistory
import co.valmera.app.data.model.notices.history.NoticeHistoryItem
import co.valmera.app.data.model.dalriria.ScoreBoardSummary
import co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity

import app.analytics.AppEventLogger
import app.analytics.BatchAnalytics
import app.analytics.uxcam.UxCamAnalytics
import app.analytics.webengage.WebEngageAnalytics
import app.ui.binding.FragmentBatchOverviewBinding
import app.ui.base.BaseFragment
import app.ui.base.ResourceStatus
import app.ui.dialog2.MessageImageDialog
import app.view.decoration.SpacingItemDecoration
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.inject.payactivity.visibilityFromBoolean
import app.ui.batch.detail.showLiveCardSheet
import app.ui.credits.bindCreditsExhaustedMessage
import app.util.AppHelper
import app.util.DateFormatUtils
import app.util.DeeplinkRouter
import app.util.ErrorLogger
import app.util.ShareHelper
import app.util.ViewUtils
import app.util.events.BatchEvent
import app.util.events.BatchSelectedEvent

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

/**
 * Keeps the last bound batch, the role and the student count as mutable fields that click handlers
 * read at tap time, not at bind time.
 */
class BatchDetailsFragment : BaseFragment() {

    /**
     * Latest bound snapshot, replaced by bindBatchList through setBatch. A BatchSelectedEvent can
     * overwrite its batchCode before the next fetch rebinds it.
     */
    private var batch: BatchList? = null
    /**
     * Stored by bindBatchList after the avatars are bound. Attendance, the primary-button label
     * and both go-live taps read it, and zero or less sends non-students to the add-students path.
     * Stays 0 until a batch with a non-null count is bound.
     */
    private var currentStudentsCount = 0
    /**
     * Read from arguments only for the tutor instance, or assigned through setCoownerSettings.
     * When null, the co-owner half of each permission check no longer grants access and only the
     * owner test can.
     */
    private var coownerSettings: BatchCoownerSettings? = null
    /**
     * Set only for non-tutor instances. bindBatchHeader binds these argument timings for students
     * after bindBatchList has bound the fetched ones, so the argument list is what students see.
     */
    private var timings: ArrayList<Timing>? = null

    /**
     * Host set in onAttach and cleared in onDestroy. Calls go through ?. so taps do nothing while
     * it is null, except where a null result changes the branch.
     */
    private var listener : BatchDetailsListener? = null

    /**
     * Wraps the first announcement entry. downloadNotice opens it, and it keeps its last non-null
     * value when later history is empty.
     */
    private var noticeItem: NoticeHistoryItem? = null
    /**
     * Role from arguments. Only TUTOR selects the tutor fetch; any other value, including null,
     * uses the student fetch.
     */
    private var userType: AppHelper.UserRole? = null
    /**
     * Event-bus subscription, replaced in subscribeEvents and disposed in onDestroy.
     */
    private var subscription : Disposable? = null
    /**
     * Set before leaving for another screen and consumed once in onResume, which triggers a single
     * refetch on return.
     */
    private var refreshPending = false

    /**
     * Created in onCreateView, so bindViews and every handler that touch it must run after that.
     */
    private lateinit var viewModel: BatchViewModel

    /**
     * Filled by the injection call in bindView and read only by trackGoLive.
     */
    @Inject lateinit var uxCamSingleton: UxCamAnalytics
    private lateinit var binding: FragmentBatchOverviewBinding

    companion object {
        private val TAG: String = BatchDetailsFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The argument keys here must match those read in bindViews. Tutor instances carry
         * co-owner settings but no timings.
         */
        fun newTutorInstance(batchDetails: BatchList?, coownerSettings: BatchCoownerSettings?): BatchDetailsFragment {
            val bundle = Bundle()
            val fragment = BatchDetailsFragment()
            bundle.apply {
                putParcelable("param_batch_details", batchDetails)
                putParcelable("param_coowner_settings", coownerSettings)
                putSerializable("param_user_type", AppHelper.UserRole.TUTOR)
            }

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Tags the role as STUDENT, so bindViews hides the tutor controls and later binds the
         * passed timings in the header.
         */
        fun newStudentInstance(batchDetails: BatchList?, timings : ArrayList<Timing>?): BatchDetailsFragment {
            val bundle = Bundle()
            val fragment = BatchDetailsFragment()
            bundle.apply {
                putParcelable("param_batch_details", batchDetails)
                putParcelableArrayList("param_timings", timings)
                putSerializable("param_user_type", AppHelper.UserRole.STUDENT)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Injects and hands the root to setParentView through bindView before the view model exists.
     * The model is keyed to this fragment, and permissionPrefs is passed as the factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBatchOverviewBinding.inflate(inflater, container, false)
        bindView(binding.root)
        viewModel = ViewModelProvider(this, permissionPrefs)[BatchViewModel::class.java]
        return binding.root
    }

    /**
     * Runs the dependency injection that fills uxCamSingleton. The root is cast to ViewGroup, so a
     * root of another type would throw ClassCastException.
     */
    fun bindView(view: View) {
        appComponent.injectBatchDetailsFragment(this)
        setParentView(view as ViewGroup)
    }

    /**
     * Request code 435 is the one used by openCownerDetails and openAddFromContacts. A successful
     * return refetches through the tutor fetch whatever userType holds; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 435 && resultCode == Activity.RESULT_OK) {
            viewModel.fetchBatchDetails(batch?.batchCode)
        }
    }

    /**
     * A host that does not implement BatchDetailsListener makes attach fail with a
     * RuntimeException, so while attached a host is always set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BatchDetailsListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Disposes the bus subscription only while it is still live, then drops the host. After this,
     * every listener?. call does nothing.
     */
    override fun onDestroy() {
        if (subscription?.isDisposed == false) subscription?.dispose()
        listener = null
        super.onDestroy()
    }

    /**
     * Refetches once per return from a screen that set refreshPending. The flag is cleared after
     * refreshData has started the fetch.
     */
    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            refreshData()
            refreshPending = false
        }
    }

    /**
     * Ends the loading state: touch is re-enabled and the swipe spinner stops. Observers call it
     * for ERROR and for SUCCESS.
     */
    override fun showLoader() {
        enableTouch()
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Enters the loading state: touch is blocked and the swipe spinner shows. Observers call it
     * for LOADING.
     */
    override fun showPlaceholder() {
        disableTouch2()
        binding.swipeRefresh.isRefreshing = true
    }

    /**
     * True only while the swipe spinner is off. refreshData turns the spinner on just before
     * checking this, so the check is false there and the fetch proceeds. The swipe listener relies
     * on the layout having started its spinner for the gesture.
     */
    override fun isProgressShowing(): Boolean {
        return !binding.swipeRefresh.isRefreshing
    }

    /**
     * Registers five observers with the view lifecycle as owner, so they stop with the view. Each
     * follows one pattern: LOADING shows the spinner, and ERROR and SUCCESS end it. They differ
     * only in what SUCCESS does.
     */
    fun observeViewModel() {

        viewModel.getBatchDetailsLiveData().observe(viewLifecycleOwner) {

            when (it.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }

                ResourceStatus.ERROR -> {
                    showLoader()
                }

                ResourceStatus.SUCCESS -> {
                    showLoader()
                    // A SUCCESS without data only stops the spinner and leaves the previous
                    // binding on screen.
                    it.data?.let { batch ->
                        bindBatchList(batch)
                    }
                }
                else -> {}
            }
        }

        viewModel.getStudentBatchDetailsLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }

                ResourceStatus.ERROR -> {
                    showLoader()
                }

                ResourceStatus.SUCCESS -> {
                    showLoader()
                    // The student path rebinds only the dynamic sections. Header, counts and
                    // archive state are left as they were.
                    it.data?.let { batch ->
                        bindBatchDetails(batch)
                    }
                }
                else -> {}
            }
        }

        viewModel.getLiveClassLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }

                ResourceStatus.ERROR -> {
                    showLoader()
                }

                ResourceStatus.SUCCESS -> {
                    showLoader()
                    // Any success here shows the deletion message and refetches, so the live card
                    // matches the new state.
                    showErrorCode(R.string.delete_success)
                    refreshData()
                }else -> {}
            }
        }

        viewModel.getStudyMaterialLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }

                ResourceStatus.ERROR -> {
                    showLoader()
                }

                ResourceStatus.SUCCESS -> {
                    showLoader()
                    // Handled the same way as the live-class result: a message, then a refetch.
                    showErrorCode(R.string.delete_success)
                    refreshData()
                }
                else -> {}
            }
        }

        viewModel.getPresentCountLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showPlaceholder()
                }

                ResourceStatus.ERROR -> {
                    showLoader()
                }

                ResourceStatus.SUCCESS -> {
                    showLoader()
                    // The data is the new archive flag as an Int. trackArchiveChange treats
                    // exactly 1 as archived, and the message uses isYes. The refetch runs even
                    // with no data, so the banner and button follow the server.
                    it.data?.let { archived ->
                        trackArchiveChange(archived)
                        if(archived.isYes()) showErrorCode(R.string.batch_archived)
                        else showErrorCode(R.string.batch_unarchived)
                    }
                    refreshData()
                }
                else -> {}
            }
        }
    }

    /**
     * Logs through trackEvent without the screen-name field. Any value other than 1, including 0,
     * is logged as unarchived.
     */
    private fun trackArchiveChange(archived: Int) {
        if (archived == 1) trackEvent("Batch archived", batch, false)
        else trackEvent("Batch unarchived", batch, false)
    }

    override fun bindViews(view: View) {

        with(viewModel) {
            // Students and parents never get the batch or timing edit icons. Tutors keep them, and
            // updateArchiveUi dims them while the batch is archived.
            if (isStudentUser() || isParentUser()) {
                binding.imgEditBatch.visibility = View.GONE
                binding.imgEditTiming.visibility = View.GONE
            }
        }

        // Timings scroll horizontally, with spacing taken from the 16dp dimension between items.
        binding.recyclerTimings.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerTimings.addItemDecoration(SpacingItemDecoration(requireContext().resources.getDimension(R.dimen.ayp_16dp).toInt(), 0))

        // requireArguments throws if the fragment was built without one of the factory methods.
        batch = requireArguments().getParcelable("param_batch_details")
        userType = requireArguments().getSerializable("param_user_type") as AppHelper.UserRole?
        if (userType == AppHelper.UserRole.TUTOR) {
            coownerSettings = requireArguments().getParcelable("param_coowner_settings")
        } else {
            timings = requireArguments().getParcelableArrayList("param_timings")
            hideStudentControls()
        }
        // The header is bound here and again at the end of bindBatchList. For students, both calls
        // rebind the argument timings.
        bindBatchHeader()

        // Pull-to-refresh chooses the fetch by role, the same way refreshData does, but reads the
        // batch code before the guard.
        binding.swipeRefresh.setOnRefreshListener {

            val batchCode = batch?.batchCode

            if (isProgressShowing()) return@setOnRefreshListener

            // userType.let has no ?., so the block runs even when userType is null, and null falls
            // through to the student fetch.
            userType.let {
                if (it == AppHelper.UserRole.TUTOR)
                    viewModel.fetchBatchDetails(batchCode)
                else
                    viewModel.fetchStudentBatchDetails(batchCode)
            }
        }

        // Tells the host the tab is ready before the first bind. bindBatchList then reports the
        // archive flag through setArchived before updateArchiveUi reads isBatchArchived.
        listener?.onLoaded()
        bindShareIcon()
        // The first bind uses the argument snapshot, so the screen fills before any fetch. No
        // fetch is started from bindViews.
        bindBatchList(batch)
        // From here until onDestroy, bus events can trigger refreshData.
        subscribeEvents()

        // The text link and the primary button share one handler. Its branch depends on the
        // archive flag and the student count at tap time.
        binding.tvMarkAttendance.setOnClickListener { onAttendanceOrUnarchive() }
        binding.btnPrimaryAction.setOnClickListener { onAttendanceOrUnarchive() }

        binding.includeNotice.imgDownload.setOnClickListener {
            downloadNotice()
        }

        // The edit icon logs the tap and then goes through archiveBatch. When that method's gates
        // pass, it asks the host for action 12311.
        binding.imgEditBatch.setOnClickListener {
            WebEngageAnalytics.track(
                "batch_details_edit_icon_click", getAnalyticsMap(), requireContext()
            )
            archiveBatch()
        }
        binding.imgEditTiming.setOnClickListener {
            onEditBatchTiming()
        }
        binding.tvEditTimings.setOnClickListener {
            onEditBatchTiming()
        }

        binding.layoutAddFaculty.setOnClickListener {
            showAddFacultyOptions()
        }

        binding.layoutAddStudents.setOnClickListener {
            onAddStudentsClick()
        }

        binding.tvViewTimings.setOnClickListener {
            onEditTimingClick()
        }

        binding.imgShare.setOnClickListener {
            shareOnWhatsapp()
        }

        binding.layoutManageStudents.setOnClickListener {
            onManageStudentsClick()
        }

        // Observers are registered last, with the view lifecycle as owner, so LiveData results
        // bind into views that already exist.
        observeViewModel()
    }

    /**
     * Passes straight to the host, with no archive or role check, unlike onEditBatchTiming.
     */
    private fun onEditTimingClick() {
        listener?.onEditTimings()
    }

    /**
     * Disposes any earlier subscription first, so repeated calls do not stack listeners.
     */
    private fun subscribeEvents() {
        subscription?.dispose()
        subscription = (requireActivity().applicationContext as ValmeraApplication)
            .getEventBus()
            .toObservable()
            .subscribe { event ->
                if (event is BatchSelectedEvent) {
                    // Only the code is replaced; the rest of the old snapshot stays until the
                    // fetch result rebinds. With a null batch the new code is dropped and
                    // refreshData fetches with a null code.
                    batch?.batchCode = event.batchCode
                    refreshData()
                }
                // Any BatchEvent refetches using whatever code batch currently holds.
                if (event is BatchEvent) {
                    refreshData()
                }
            }
    }

    /**
     * Logs the tap first, then shares only a non-empty shareMessage. The organization's
     * generic-share flag chooses the system share path over shareWhatsAppText, the same flag that
     * picks the icon in bindShareIcon.
     */
    private fun shareOnWhatsapp() {
        WebEngageAnalytics.track(
            "batch_details_whatsapp_share", getAnalyticsMap(), requireContext()
        )
        if (batch?.shareMessage?.isNotEmpty() == true) {
            if (viewModel.getOrganization()?.isGenericShare.isYes()) {
                ShareHelper.getInstance().shareText(requireContext(), batch?.shareMessage)
            }
            else {
                ShareHelper.getInstance().shareWhatsAppText(batch?.shareMessage, requireContext())
            }
        }
    }

    /**
     * Uses the same generic-share flag as shareOnWhatsapp, so the icon matches what a tap does.
     */
    private fun bindShareIcon() {
        if (viewModel.getOrganization()?.isGenericShare.isYes()) {
            binding.imgShare.setImageResource(R.drawable.ic_share_with_bg)
        }
        else {
            binding.imgShare.setImageResource(R.drawable.ic_whatsapp_share)
        }
    }

    /**
     * Non-tutors always reach manage-students. Tutors reach it only when the host reports
     * ownership; otherwise the tap does nothing.
     */
    private fun onManageStudentsClick() {
        if (!viewModel.isTutorUser()) {
            listener?.onManageStudents()
        }
        else if (listener?.isOwner() == true) listener?.onManageStudents()
    }

    /**
     * Applied only to non-tutor instances from bindViews. Nothing in this class makes these views
     * visible again.
     */
    private fun hideStudentControls() {
        binding.apply {
            layoutAttendance.visibility = View.GONE
            layoutActions.visibility = View.GONE
            layoutEditOptions.visibility = View.GONE
            layoutManageBatch.visibility = View.GONE
            imgShare.visibility = View.GONE
        }
    }

    private fun hideCreditsWarning() {
        binding.llLiveStream.layoutCreditsWarning.visibility = View.GONE
    }

    /**
     * Grants access to the batch owner, or to a co-owner with the attendance permission. With a
     * null batch the owner half is false, and the result rests on coownerSettings alone.
     */
    private fun canMarkAttendance() : Boolean =
        if ((batch?.let { viewModel.isCurrentUserRole(it.ownerId) } ?: false) || coownerSettings?.attendancePermission.isYes()) true
        else false

    /**
     * Same shape as canMarkAttendance, but using the student-management permission. It gates
     * adding students from the overview, the attendance button and both live cards.
     */
    private fun canAddStudents() : Boolean =
        if ((batch?.let { viewModel.isCurrentUserRole(it.ownerId) } ?: false) || coownerSettings?.studentManagementPermission.isYes()) true
        else false

    /**
     * Owner-only. Request code 1 ties the permission request to onPermissionSettled, which
     * explains a denial. With permission granted but no noticeItem, the tap does nothing.
     */
    private fun downloadNotice() {
        if (listener?.isOwner() != true)
            return

        if (isValid(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            noticeItem?.let {
                listener?.openNotice(it)
            }
        else
            setItems(1, *viewModel.getPermissionArrayFor(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * Only owners of a batch that is not archived get past the first check. Failures while
     * building analytics are logged and do not block the request. Owners without the student
     * permission get the access error instead.
     */
    private fun onAddStudentsClick() {
        if (listener?.isOwner() == true && listener?.isBatchArchived() == false) {
            try {
                val map = HashMap<String, Any>()
                batch?.let {
                    map["batch_id"] = it.batchId
                    map["batch_name"] = it.name.toString()
                    map["No. of students in batch"] = it.currentStudentsCount
                }
                map["tutor_id"] = viewModel.getDataManager().getUserId()
                map["screen_name"] = "overview_tab"
                WebEngageAnalytics.track(
                    "batch_add_students_click", map, requireContext()
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            if (canAddStudents())
                listener?.onAddStudentsRequested()
            else
                showTabIndex(R.string.faculty_access_error)
        }
    }

    /**
     * The host's archive flag splits the flow: false runs the attendance path, and true or a
     * missing host runs the unarchive path. Only owners act on the attendance path. With students
     * present it opens marking if permitted; with none it becomes add-students, which matches the
     * button label from updateArchiveUi.
     */
    private fun onAttendanceOrUnarchive() {
        if (listener?.isBatchArchived() == false) {
            if (listener?.isOwner() == true) {
                WebEngageAnalytics.track(
                    "batch_details_mark_attendance_click", getAnalyticsMap(), requireContext()
                )
                if (currentStudentsCount > 0) {
                    if (canMarkAttendance()) {
                        // the summary is read again on return from marking
                        refreshPending = true
                        listener?.onMarkAttendance()
                    } else
                        showTabIndex(R.string.faculty_access_error)
                } else if (canAddStudents()) {
                    listener?.onAddStudentsRequested()
                } else {
                    showTabIndex(R.string.faculty_access_error)
                }
            }
        } else {
            // Only the batch owner may unarchive. Anyone else gets a message telling them to ask
            // the owner.
            val isAuthenticated = batch?.let { viewModel.isCurrentUserRole(it.ownerId) } ?: false
            if (isAuthenticated) {
                MessageImageDialog(requireContext(),
                    4,
                    R.drawable.ic_unarchive_dialog,
                    getString(R.string.unarchive_confirmation),
                    getString(R.string.you_are_about_to_unarchive),
                    getString(R.string.yes_unarchive),
                    object : MessageImageDialog.ChoiceListener {
                        override fun onDone(requestCode: Int) {
                            // The click is logged before the request is sent, so it is recorded
                            // whatever the request's outcome.
                            trackEvent("Unarchive batch click", batch, false)
                            viewModel.fetchArchiveBatches(batch?.batchCode,
                                AppHelper.TriState.NO.value, AppHelper.TriState.YES.value)
                        }

                        override fun onCancel(requestCode: Int) {
                        }
                    },
                    true,
                    getString(R.string.cancel_caps),
                    true
                ).show()
            } else {
                showNameError(getString(R.string.ask_onwer_to_unarchive))
            }
        }
    }

    /**
     * Asks the host for action 12311 after these gates: the batch is not archived, and the user is
     * the owner or a co-owner with edit permission. A null host counts as archived and shows the
     * archive message. The host call sits in finally, so an exception while logging still lets the
     * request through.
     */
    private fun archiveBatch() {
        if (listener?.isBatchArchived() != false) {
            showTabIndex(R.string.archive_batch)
            return
        }

        val isAuthenticated = batch?.let { viewModel.isCurrentUserRole(it.ownerId) } ?: false

        if (!isAuthenticated && !coownerSettings?.batchEditPermission.isYes()) {
            showTabIndex(R.string.faculty_access_error)
            return
        }

        try {
            val map =  HashMap<String?, Any?>()
            batch?.let {
                map["batchId"] = it.batchId
                // batchCode is added only when present. batchId is included whenever a batch is
                // bound.
                if (it.batchCode != null) map["batchCode"] = it.batchCode
            }
            AppEventLogger.trackEditBatchDetails(requireContext(),map)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
        finally {
            listener?.onActionRequested(12311, false)
        }
    }

    /**
     * Archived or no host blocks the edit with the archive message. Tutors are logged, then go
     * straight to the timing editor when the batch has subjects. Without subjects they need
     * ownership or edit permission and see a missing-info dialog that asks the host for action
     * 1231190. Non-tutors open the timing editor with no further checks.
     */
    private fun onEditBatchTiming() {
        if (listener?.isBatchArchived() != false) {
            showTabIndex(R.string.archive_batch)
            return
        }

        if (viewModel.isTutorUser()) {
            try {
                val map =  HashMap<String, Any>()
                batch?.let {
                    map["batch_id"] = it.batchId
                    map["batch_name"] = it.name
                    map["batch_subject"] = it.subjects.toString()
                }
                map["tutor_id"] = viewModel.getDataManager().getUserId()

                WebEngageAnalytics.track(
                    "batch_details_edit_timing_icon_click", map, requireContext()
                )
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }

            // Subjects are the test for complete batch info here; a null list and an empty list
            // both count as missing.
            if (!batch?.subjects.isNullOrEmpty()) {
                listener?.onEditTimings()
                return
            }

            val isAuthenticated = batch?.let { viewModel.isCurrentUserRole(it.ownerId) } ?: false

            if (!isAuthenticated && !coownerSettings?.batchEditPermission.isYes()) {
                showTabIndex(R.string.faculty_access_error)
                return
            }

            val message = MessageImageDialog(requireContext(),
                4,
                R.drawable.ic_delete_dialog,
                getString(R.string.missing_info),
                getString(R.string.we_require_few_details),
                getString(R.string.add_batch_details),
                object : MessageImageDialog.ChoiceListener {
                    override fun onDone(requestCode: Int) {
                        listener?.onActionRequested(1231190, false)
                    }

                    override fun onCancel(requestCode: Int) {
                    }
                },
                true,
                getString(R.string.cancel_caps),
                true
            )

            message.show()
        }
        else {
            listener?.onEditTimings()
        }
    }

    /**
     * Checks ownership again even though showAddFacultyOptions already did. A null batch or
     * ownerId shows the owner-only message; the elvis return hands back showNameError's Unit
     * result and ends the method. Both targets return with request code 435.
     */
    private fun onAddFacultyRequested(isManual: Boolean) {
        val ownerId = batch?.ownerId ?: return showNameError(getString(R.string.this_activity_can_performed_by_owner))

        if (!viewModel.isCurrentUserRole(ownerId)) {
            return showNameError(getString(R.string.this_activity_can_performed_by_owner))
        }

        AppHelper.trackEvent(context, "Add faculty click ")

        if (isManual)
            openCownerDetails(null, true)
        else
            openAddFromContacts()
    }

    /**
     * Only assigns. Views change on the next bind, as bindBatchList does right after calling this.
     */
    fun setBatch(batchSelected : BatchList?) {
        this.batch = batchSelected
    }
    fun setCoownerSettings(coownerSet : BatchCoownerSettings?) {
        this.coownerSettings = coownerSet
    }

    /**
     * Sets both chip rows visible first, so a rebind can show them again after an earlier hide.
     * Empty subjects or course show add prompts to tutors and hide the chip for others. The chip
     * taps act only for tutors while the field is empty, and go through archiveBatch, the same
     * edit request the edit icon makes.
     */
    private fun bindBatchHeader() {

        binding.layoutSubjects.visibility = View.VISIBLE
        binding.layoutCourse.visibility = View.VISIBLE

        // trim with it <= ' ' removes spaces and control characters from both ends.
        binding.tvBatchName.text = batch?.name?.trim { it <= ' ' }
        if(batch?.subjects != null && batch?.subjects!!.size>0) {
            // Joins the subjects through the list's toString and strips the brackets, so [Maths,
            // Physics] becomes Maths, Physics.
            binding.chipSubjects.text = (batch?.subjects).toString().replace("[","").replace("]","").trim { it <= ' ' }
            binding.groupBatchInfo.visibility = View.VISIBLE
            binding.viewNoBatchInfo.visibility = View.GONE
            binding.chipSubjects.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
        } else {
            if (viewModel.isTutorUser()) {
                binding.chipSubjects.setText(R.string.add_subjects)
                binding.chipSubjects.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress_front))
                binding.groupBatchInfo.visibility = View.VISIBLE
                binding.viewNoBatchInfo.visibility = View.GONE
            }
            else {
                binding.layoutSubjects.visibility = View.GONE
                binding.groupBatchInfo.visibility = View.GONE
                binding.viewNoBatchInfo.visibility = View.VISIBLE
            }
        }

        if(batch?.courseName?.isNotEmpty() == true) {
            binding.chipsCourse.text = batch?.courseName
            binding.chipsCourse.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
        } else {
            if (viewModel.isTutorUser()) {
                binding.chipsCourse.setText(R.string.add_course)
                binding.chipsCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.progress_front))
            } else {
                binding.layoutCourse.visibility = View.GONE
            }
        }
        binding.chipBatchCode.text              = batch?.batchCode
        // Parses createdDate with a pattern ending in a literal Z, then rewrites it in
        // DateFormatUtils.dateFormat.
        binding.chipBatchCreatedOn.text         = DateFormatUtils.convertDateFormat(batch?.createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                                                                                                DateFormatUtils.dateFormat)
        // Because bindBatchList calls this header after its own bindTimings, these argument
        // timings are the last bound for students.
        if(userType == AppHelper.UserRole.STUDENT) bindTimings(timings)

        binding.chipsCourse.setOnClickListener {
            if(viewModel.isTutorUser() && batch?.courseName.isNullOrEmpty() ) {
                WebEngageAnalytics.track(
                    "batch_details_add_course", getAnalyticsMap(), requireContext()
                )
                archiveBatch()
            }
        }

        binding.chipSubjects.setOnClickListener {
            if(viewModel.isTutorUser() && batch?.subjects.isNullOrEmpty() ) {
                WebEngageAnalytics.track(
                    "batch_details_add_subject", getAnalyticsMap(), requireContext()
                )
                archiveBatch()
            }
        }
    }

    // Students
    private fun bindStudents(newStudents: ArrayList<StudentBaseModel>?, newStudentCount: Int) {
        // Shows up to three avatars in list order and hides the unused slots. With two students,
        // slots 1 and 2 show and 3 hides. The names text gets both the list and the separate
        // count. A null or empty list hides the whole row.
        if (newStudents != null && newStudents.size > 0) {
            binding.layoutStudents.visibility = View.VISIBLE
            binding.tvStudentText.text = viewModel.buildStudentNames(newStudents, newStudentCount)
            val student1 = newStudents[0]
            ViewUtils.loadUserAvatarWithFallback(
                binding.imgStudent1,
                student1.imageUrl,
                ViewUtils.getInitialsAvatar(student1.name)
            )
            binding.imgStudent1.visibility = View.VISIBLE

            if (newStudents.size >= 2) {
                val student2 = newStudents[1]
                ViewUtils.loadUserAvatarWithFallback(
                    binding.imgStudent2,
                    student2.imageUrl,
                    ViewUtils.getInitialsAvatar(student2.name)
                )
                binding.imgStudent2.visibility = View.VISIBLE
                if (newStudents.size >= 3) {
                    val student3 = newStudents[2]
                    ViewUtils.loadUserAvatarWithFallback(
                        binding.imgStudent3,
                        student3.imageUrl,
                        ViewUtils.getInitialsAvatar(student3.name)
                    )
                    binding.imgStudent3.visibility = View.VISIBLE
                } else {
                    binding.imgStudent3.visibility = View.GONE
                }
            } else {
                binding.imgStudent2.visibility = View.GONE
                binding.imgStudent3.visibility = View.GONE
            }
        } else {
            binding.layoutStudents.visibility = View.GONE
        }
    }

    // Faculty
    private fun bindFaculties(newFaculties: ArrayList<BatchOwner>?, newFacultyCount: Int) {
        // Works like bindStudents for faculty. The names text and the count label both use the
        // list size; with five faculty, three avatars show and the label is formatted with 5. An
        // empty list hides the row and formats the label with 0. The row's click listener is set
        // again on every bind.
        if (newFaculties != null && newFaculties.size > 0) {
            binding.layoutFaculties.visibility = View.VISIBLE
            binding.tvFacultyText.text = viewModel.buildFacultyNames(newFaculties, newFaculties.size)
            binding.tvFacultyCount.text = getString(R.string.faculties_and_size, newFaculties.size)

            val faculty1 = newFaculties[0]
            ViewUtils.loadUserAvatarWithFallback(
                binding.imgFaculty1,
                faculty1.imageUrl,
                ViewUtils.getInitialsAvatar(faculty1.name)
            )
            binding.imgFaculty1.visibility = View.VISIBLE

            if (newFaculties.size >= 2 && newFaculties[1] != null) {
                val faculty2 = newFaculties[1]
                ViewUtils.loadUserAvatarWithFallback(
                    binding.imgFaculty2,
                    faculty2.imageUrl,
                    ViewUtils.getInitialsAvatar(faculty2.name)
                )
                binding.imgFaculty2.visibility = View.VISIBLE

                if (newFaculties.size >= 3) {
                    val faculty3 = newFaculties[2]
                    ViewUtils.loadUserAvatarWithFallback(
                        binding.imgFaculty3,
                        faculty3.imageUrl,
                        ViewUtils.getInitialsAvatar(faculty3.name)
                    )
                    binding.imgFaculty3.visibility = View.VISIBLE
                } else {
                    binding.imgFaculty3.visibility = View.GONE
                }
            } else {
                binding.imgFaculty2.visibility = View.GONE
                binding.imgFaculty3.visibility = View.GONE
            }
        } else {
            binding.layoutFaculties.visibility = View.GONE
            binding.tvFacultyCount.text = getString(R.string.faculties_and_size, 0)
        }

        binding.layoutFaculties.setOnClickListener {
            listener?.onFacultiesClicked()
        }
    }

    /**
     * Returns silently when there is no host, the host says the user is not an owner, or the batch
     * is archived. Someone the host calls owner who fails the ownerId check gets a message.
     * Otherwise it logs the tap and shows a two-option sheet.
     */
    private fun showAddFacultyOptions() {

        if (listener == null || listener?.isOwner() == false || listener?.isBatchArchived() == true) return

        val isAuthenticated = batch?.let { viewModel.isCurrentUserRole(it.ownerId) } ?: false

        if (!isAuthenticated) {
            showNameError(getString(R.string.this_activity_can_performed_by_owner))
            return
        }

        try {
            val map =  HashMap<String?, Any?>()
            batch?.let {
                map["batchId"] = it.batchId
                if (it.batchCode != null) map["batchCode"] = it.batchCode
            }
            AppEventLogger.trackAddFaculty(requireContext(),map)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }

        val dialog = BottomSheetDialog(requireContext())
        // Inflated without a parent; setContentView then places it in the dialog.
        val view = layoutInflater.inflate(R.layout.layout_bottomsheet_2_option_new, null)

        val optionHeader = view.findViewById<TextView>(R.id.tv_option_header)
        val optionOne = view.findViewById<TextView>(R.id.tv_option_1)
        val optionTwo = view.findViewById<TextView>(R.id.tv_option_2)
        val optionCancel = view.findViewById<TextView>(R.id.tv_cancel)

        optionHeader.text = getString(R.string.add_new_faculty)
        optionOne.text = getString(R.string.add_manually)
        optionTwo.text = getString(R.string.add_from_contacts)

        optionOne.visibility = View.VISIBLE
        optionTwo.visibility = View.VISIBLE
        optionHeader.visibility = View.VISIBLE

        // Each option dismisses the sheet before routing: manual entry passes true to
        // onAddFacultyRequested and the contacts option passes false.
        optionOne.setOnClickListener {
            dialog.dismiss()
            onAddFacultyRequested(true)
        }
        optionTwo.setOnClickListener {
            dialog.dismiss()
            onAddFacultyRequested(false)
        }
        optionCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()

    }

    /**
     * Shown only when the CTA has a prompt with a title. A missing message or button text becomes
     * an empty string. Confirming sets refreshPending and opens the CTA deeplink's screen with the
     * credits message and batch name. Without a deeplink nothing opens, and the flag waits for the
     * next resume.
     */
    private fun showCreditsExhaustedDialog(cta: CTAModel, message: CreditsExhaustedMessage?) {
        cta.creditsExhaustedPrompt?.let { prompt ->
            prompt.title?.let { title ->

                val confirmDeleteDialog = MessageImageDialog(requireContext(),
                    0,
                    R.drawable.ic_live_session_warning,
                    title,
                    prompt.message.orEmpty(),
                    prompt.buttonText.orEmpty(),
                    object : MessageImageDialog.ChoiceListener {
                        override fun onDone(requestCode: Int) {
                            refreshPending = true

                            cta.deeplink?.let { deeplink ->
                                startActivity(DeeplinkRouter.buildScreenIntent(requireContext(), deeplink)
                                        ?.putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", message)
                                        ?.putExtra("PARAM_BATCH_NAME", batch?.name))
                            }
                        }

                        override fun onCancel(requestCode: Int) {
                        }
                    },
                    false,
                    "",
                    true
                )

                confirmDeleteDialog.show()

            }
        }
    }

    /**
     * Adds only the batch fields that are present and logs the map under the given name through
     * the injected analytics object.
     */
    private fun trackGoLive(methodName: String, batch: BatchList?) {
        val hashMap = HashMap<String, Any>().also {
            if (batch != null) it["batchId"] = batch.batchId
            batch?.batchCode?.let { batchCode -> it["batchCode"] = batchCode }
            batch?.name?.let { name -> it["batchName"] = name }
        }

        uxCamSingleton?.logEvent(methodName, hashMap)
    }

    /**
     * Each present end becomes the comma_separated_full_date_time resource filled with date, then
     * time, and the end is prefixed by " - ". Start only gives one date-time, both give start -
     * end, end only gives a leading " - ", and neither gives an empty string.
     */
    private fun formatDateRange(startTime: Long?, endTime: Long?): String {
        var text = ""
        if (startTime != null) {
            text = "" + String.format(getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.formatMillis(startTime, DateFormatUtils.dateFormat),
                DateFormatUtils.formatMillis(startTime, DateFormatUtils.timeFormat))
        }
        if (endTime != null) {
            text = text + " - " + String.format(getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.formatMillis(endTime, DateFormatUtils.dateFormat),
                DateFormatUtils.formatMillis(endTime, DateFormatUtils.timeFormat))
        }
        return text
    }

    /**
     * Puts text1 directly before the formatted time with no separator, then adds text2 after one
     * space. For text1 "Starts ", a time and text2 "today" the result is "Starts <date-time>
     * today"; a null text2 adds nothing.
     */
    private fun formatDateTimeText(text1: String?, scheduledTime: Long?, text2: String?): String {
        var text = ""
        if (text1 != null) {
            text = "" + text1
        }
        if (scheduledTime != null) {
            text += String.format(getString(R.string.comma_separated_full_date_time),
                DateFormatUtils.formatMillis(scheduledTime, DateFormatUtils.dateFormat),
                DateFormatUtils.formatMillis(scheduledTime, DateFormatUtils.timeFormat))
        }
        return if (text2 != null) "$text $text2" else text
    }

    /**
     * Like formatDateRange, but each end uses the pattern the caller passes. The live cards pass
     * timeFormat, so a slot with both ends reads as start time - end time.
     */
    private fun formatDateRangeWithPattern(startTime: Long?, endTime: Long?, pattern: String): String {
        var text = ""
        if (startTime != null) {
            text = "" + DateFormatUtils.formatMillis(startTime, pattern)
        }
        if (endTime != null) {
            text = text + " - " + DateFormatUtils.formatMillis(endTime, pattern)
        }
        return text
    }

    /**
     * A message is bound into the warning text inside the go-live card; a null message hides the
     * warning container.
     */
    private fun showCreditsWarningFor(message: CreditsExhaustedMessage?) {
        if (message != null) {
            val view = binding.llLiveStream.llGoLive.findViewById<TextView>(R.id.tvCreditsWarning)
            view.bindCreditsExhaustedMessage(message, requireContext())
        } else {
            hideCreditsWarning()
        }
    }

    /**
     * Binds the main live card for every role on each bind. A new no-students dialog is built on
     * each call and captured by the join handler; the isShowing check keeps a second tap from
     * showing it again. A null card hides the section.
     */
    @SuppressLint("Range")
    private fun bindLiveCardSection(liveCard: BatchList.LiveCard?) {

        val deleteConfirmationDialog = MessageImageDialog(
            requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.no_students_added),
            getString(R.string.there_are_no_students_in_batch),
            getString(R.string.add_students),
            object : MessageImageDialog.ChoiceListener {
                override fun onDone(requestCode: Int) {
                    listener?.onAddStudentsRequested()
                }

                override fun onCancel(requestCode: Int) {
                }
            },
            true,
            getString(R.string.cancel_caps),
            true
        )

        if (liveCard != null) {
            binding.llLiveStream.llGoLive.visibility = View.VISIBLE

            if(liveCard.imageUrl.isNotEmpty()) {
                binding.llLiveStream.imgZoom.visibility = View.VISIBLE
                ViewUtils.loadImageOrPlaceholder(binding.llLiveStream.imgZoom, liveCard.imageUrl, ContextCompat.getDrawable(requireContext(),R.drawable.ic_go_live))
            }
            else {
                binding.llLiveStream.imgZoom.visibility = View.GONE
            }
            // When text1, text2 and scheduledTime are all null, the title falls back to the plain
            // text or hides. Otherwise students get the composed date-time line and other roles
            // get text1 only.
            if(liveCard.text1 == null && liveCard.text2 == null && liveCard.scheduledTime == null) {
                if(liveCard.text == null) {
                    binding.llLiveStream.textZoomTitle.visibility = View.GONE
                }
                else {
                    binding.llLiveStream.textZoomTitle.visibility = View.VISIBLE
                    binding.llLiveStream.textZoomTitle.text = liveCard.text
                }
            }
            else {
                binding.llLiveStream.textZoomTitle.visibility = View.VISIBLE
                if(viewModel.isStudentUser()) {
                    binding.llLiveStream.textZoomTitle.text = formatDateTimeText(liveCard.text1, liveCard.scheduledTime, liveCard.text2)
                }
                else {
                    binding.llLiveStream.textZoomTitle.text = liveCard.text1.orEmpty()
                }

            }

            showCreditsWarningFor(liveCard.creditsExhaustedMessage)

            // This visibility is overwritten further down by the combined edit, delete and
            // start-new check, which is the value that stays.
            if (liveCard.canEdit.isYes()) {
                binding.llLiveStream.imgEditZoom.visibility = View.VISIBLE
            } else
                binding.llLiveStream.imgEditZoom.visibility = View.GONE


            // The batch-name line shows only for tutors, and only when text2 is non-empty.
            if(liveCard.text2.isNotEmpty() && viewModel.isTutorUser()) {
                binding.llLiveStream.textBatchName.visibility = View.VISIBLE
                binding.llLiveStream.textBatchName.text = liveCard.text2
            }
            else {
                binding.llLiveStream.textBatchName.visibility = View.GONE
            }

            if(liveCard.cta != null) {
                if (liveCard.cta.text.isNotEmpty()) {
                    binding.llLiveStream.textJoin.visibility = View.VISIBLE
                    binding.llLiveStream.textJoin.text = liveCard.cta.text
                    if (liveCard.cta.deeplink != null) {
                        // Only CTAs for this scheduled screen set a timer. paramOne is read as
                        // epoch milliseconds, and a non-numeric value gives null, so no timer is
                        // set.
                        if (liveCard.cta.deeplink?.screen == "AGORA_SCHEDULED") {
                            try {
                                val param = Gson().fromJson(liveCard.cta.deeplink?.paramList, ParamList::class.java)

                                val start = Calendar.getInstance().timeInMillis
                                val end = liveCard.cta.deeplink?.paramOne?.toLongOrNull()
                                val diff = end?.minus(start)
                                if (diff != null) {
                                    // A time already in the past still fires, after 1 ms. For
                                    // example, paramOne ten seconds ahead of now gives a delay of
                                    // about 10000 ms.
                                    val ms = if (diff < 0L) 1L else diff
                                    // Switch the card to its join / go-live state once the scheduled time is reached
                                    Handler().postDelayed({
                                        binding.llLiveStream.textJoin.visibility = View.VISIBLE
                                        binding.llLiveStream.textZoomTitle.visibility = View.VISIBLE

                                        if (viewModel.isStudentUser()) {
                                            binding.llLiveStream.textJoin.setText(R.string.join_now_caps)
                                            binding.llLiveStream.textZoomTitle.setText(R.string.click_on_join_now)
                                        } else if (viewModel.isTutorUser()) {
                                            binding.llLiveStream.textJoin.setText(R.string.go_live_caps)
                                            binding.llLiveStream.textZoomTitle.setText(R.string.click_on_go_live)
                                        }

                                    }, ms)
                                }

                            } catch (e: Exception) {
                                // A malformed paramList makes Gson throw. The error is logged and
                                // no timer is set.
                                ErrorLogger.logError(e)
                            }
                        }
                    }
                }

                // The handler reads currentStudentsCount and the live-class flow flag when tapped,
                // not when bound.
                binding.llLiveStream.textJoin.setOnClickListener {
                    if (viewModel.isTutorUser()) {
                        WebEngageAnalytics.track(
                            "batch_details_go_live_click", getAnalyticsMap(), requireContext()
                        )
                        trackGoLive("Go Live Overview Click", batch)
                    }
                    // Non-students with no students in the batch cannot go live. Users allowed to
                    // add students get the add-students dialog; the rest get a snackbar.
                    if (!viewModel.isStudentUser() && currentStudentsCount <= 0) {
                        //check if faculty has permission to add students
                        if (canAddStudents()) {
                            if (!deleteConfirmationDialog.isShowing) {
                                deleteConfirmationDialog.show()
                            }
                        } else {
                            showSnackbar(getString(R.string.please_add_student_to_batch_frist))
                        }
                    } else {
                        // Flow flag 1 passes the CTA straight to onLiveCardCta. Any other value
                        // uses the older path, gated by isLiveClassEligible equal to 1.
                        if (viewModel.getDataManager().getNewLiveClassFlow() == 1) {
                            // NEW LIVE CLASSES
                            onLiveCardCta(liveCard.cta, liveCard.creditsExhaustedMessage)
                        }else {
                            //Old flow live classes
                            if (liveCard.isLiveClassEligible == 1) {
                                if (liveCard.cta != null && liveCard.cta.deeplink != null) {
                                    // For an existing session, the flag's string form is written
                                    // into paramThree of the card's own deeplink object before
                                    // routing, so the bound model is changed.
                                    if (liveCard.cta.isExistingSession.isYes()) {
                                        liveCard.cta.deeplink?.paramThree = liveCard.cta.isExistingSession.toString()
                                    }
                                    onLiveCardCta(liveCard.cta, liveCard.creditsExhaustedMessage)
                                }
                            } else {
                                // This three-argument call resolves to the imported
                                // showLiveCardSheet extension, not to the one-argument sheet in
                                // this class.
                                showLiveCardSheet(liveCard,requireContext(),layoutInflater)

                            }
                        }
                    }
                }
            } else {
                binding.llLiveStream.textJoin.visibility = View.GONE
            }
            // Both epochs show as a time-only range, and a single epoch as full date-time through
            // formatDateRange. With neither, the line shows the emblem text or hides.
            if(liveCard.emblem != null) {
                binding.llLiveStream.textLiveScheduledTitle.visibility = View.VISIBLE

                if (liveCard.emblem?.startDateEpoch != null && liveCard.emblem?.endDateEpoch != null) {
                    binding.llLiveStream.textLiveScheduledTitle.text =
                        formatDateRangeWithPattern(liveCard.emblem?.startDateEpoch,
                            liveCard.emblem?.endDateEpoch, DateFormatUtils.timeFormat)
                }
                else if (liveCard.emblem?.startDateEpoch != null || liveCard.emblem?.endDateEpoch != null) {
                    binding.llLiveStream.textLiveScheduledTitle.text =
                        formatDateRange(liveCard.emblem?.startDateEpoch, liveCard.emblem?.endDateEpoch)
                }
                else {
                    if(liveCard.emblem?.text != null) {
                        binding.llLiveStream.textLiveScheduledTitle.text = liveCard.emblem?.text
                    }
                    else binding.llLiveStream.textLiveScheduledTitle.visibility = View.GONE

                }

                if(liveCard.emblem?.iconUrl.isNotEmpty()) {
                    binding.llLiveStream.imgTiming.visibility = View.VISIBLE
                    ViewUtils.loadImageWithPlaceholder(binding.llLiveStream.imgTiming, liveCard.emblem?.iconUrl, R.drawable.ic_clock_time_colorsecondarytext)
                }
                else {
                    binding.llLiveStream.imgTiming.visibility = View.GONE
                }
            }
            else {
                binding.llLiveStream.textLiveScheduledTitle.visibility = View.GONE
                binding.llLiveStream.imgTiming.visibility = View.GONE
            }

            // The owner badge needs emblem2 with non-empty text. Text color falls back to white.
            // An unparseable background color is logged and leaves the badge tint unchanged.
            if(liveCard.emblem2 != null && liveCard.emblem2?.text.isNotEmpty()) {
                binding.llLiveStream.tvOwnerBadge.visibility = View.VISIBLE
                binding.llLiveStream.textEmblem2.text = liveCard.emblem2?.text
                ViewUtils.setTextColorSafe(binding.llLiveStream.textEmblem2,liveCard.emblem2?.color,"#FFFFFF")
                try {
                    ViewUtils.setDrawableColorFilter(binding.llLiveStream.tvOwnerBadge.background, Color.parseColor(liveCard.emblem2?.bgColor))
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            else {
                binding.llLiveStream.tvOwnerBadge.visibility = View.GONE
            }

            // The pencil shows for editable cards and for any card with emblem2, even when its
            // text is empty.
            if (liveCard.canEdit.isYes() || liveCard.emblem2 != null) {
                binding.llLiveStream.imageEditPencil.visibility = View.VISIBLE
            }
            else {
                binding.llLiveStream.imageEditPencil.visibility = View.GONE
            }

            // The menu icon shows when at least one of edit, delete or start-new is allowed, which
            // matches the rows the sheet will show.
            if (!liveCard.canEdit.isYes() && !liveCard.canDelete.isYes() && !liveCard.canStartnew.isYes())
                binding.llLiveStream.imgEditZoom.visibility = View.GONE
            else binding.llLiveStream.imgEditZoom.visibility = View.VISIBLE

            binding.llLiveStream.imgEditZoom.setOnClickListener {
                showLiveCardSheet(liveCard)
            }
        }else {
            binding.llLiveStream.llGoLive.visibility = View.GONE
        }
    }

    /**
     * Three-option sheet whose rows follow the card's edit, delete and start-new flags. Edit and
     * start-new leave the screen and set refreshPending. Delete asks for confirmation first; under
     * flow flag 1 it ends the session through the parsed param list, otherwise through
     * liveSessionId and isAgora.
     */
    private fun showLiveCardSheet(liveCard: BatchList.LiveCard) {
        val dialog = BottomSheetDialog(requireContext())
        val view = requireActivity().layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)

        val optionOne = view.findViewById<TextView>(R.id.tv_option_1)
        val optionTwo = view.findViewById<TextView>(R.id.tv_option_2)
        val optionThree = view.findViewById<TextView>(R.id.tv_option_3)
        val optionCancel = view.findViewById<TextView>(R.id.tv_cancel)

        optionOne.setText(R.string.edit_live_class)
        optionTwo.setText(R.string.delete_live_class)
        optionThree.setText(R.string.start_new_live_class)

        optionOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_pencil_grey, 0, 0, 0)
        optionTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new2, 0, 0, 0)
        optionThree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_go_live_bottom_sheet, 0, 0, 0)

        optionOne.visibility = liveCard.canEdit.isYes().visibilityFromBoolean()
        optionTwo.visibility = liveCard.canDelete.isYes().visibilityFromBoolean()
        optionThree.visibility = liveCard.canStartnew.isYes().visibilityFromBoolean()
        // Parsed as soon as the sheet opens, even when delete is hidden or never picked.
        val param = Gson().fromJson(liveCard.cta.deeplink?.paramList, ParamList::class.java)

        optionOne.setOnClickListener {
            dialog.dismiss()
            refreshPending = true

            // Flow flag 1 opens the editor from the raw param-list string. The older flow passes
            // the batch id, the batch entity level and the session id extra.
            if (viewModel.getDataManager().getNewLiveClassFlow() == 1) {
                startActivity(AgoraLiveClassesActivity.getParamListIntent(requireContext(),
                    liveCard.cta.deeplink?.paramList.toString(), javaClass.name))
            } else {
                startActivity(AgoraLiveClassesActivity.getIntent(requireContext(), batch?.batchId.toString(),
                    AppHelper.EntityLevel.BATCH.value.toString(), liveCard.isAgora, batch?.name, 0, javaClass.name).putExtra("PARAM_SESSION_ID", liveCard.liveSessionId))
            }
        }
        optionTwo.setOnClickListener {
            dialog.dismiss()

            MessageImageDialog(requireContext(),
                3,
                R.drawable.ic_delete_dialog,
                getString(R.string.remove_confirmation),
                getString(R.string.cancel_this_live_session_msg),
                getString(R.string.yes_remove),
                object : MessageImageDialog.ChoiceListener {
                    override fun onDone(requestCode: Int) {
                        if (viewModel.getDataManager().getNewLiveClassFlow() == 1) {
                            viewModel.endLiveSession(param)
                        }else {
                            viewModel.endLiveClass(liveCard.liveSessionId, liveCard.isAgora)
                        }
                    }

                    override fun onCancel(requestCode: Int) {
                    }
                },
                true,
                getString(R.string.cancel_caps),
                true
            ).show()

        }
        optionThree.setOnClickListener {
            dialog.dismiss()
            refreshPending = true
            // Starts a session the same way as the older edit path, but adds the batch name extra
            // instead of a session id.
            startActivity(AgoraLiveClassesActivity.getIntent(requireContext(), batch?.batchId.toString(),
                AppHelper.EntityLevel.BATCH.value.toString(), liveCard.isAgora, batch?.name, 0, javaClass.name).putExtra("PARAM_BATCH_NAME", batch?.name))
        }
        optionCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Request code 435 brings a successful return back to onActivityResult for a refetch. Type 78
     * marks adding; type 79 marks editing and also passes the given details.
     */
    private fun openCownerDetails(cownerDetails: BatchOwner?, addNew: Boolean) {
        val intent = Intent(context, CownerDetailsActivity::class.java)
        intent.putExtra("param_batch_details", batch)
        if(addNew) {
            intent.putExtra("param_cowner_type", 78)
        } else {
            intent.putExtra("param_cowner_type", 79)
            intent.putExtra("param_cowner_details", cownerDetails)
        }
        startActivityForResult(intent, 435)
    }

    /**
     * Opens the contacts picker in faculty mode with the batch code. The batch id is attached on
     * the start line with the same request code 435.
     */
    private fun openAddFromContacts() {
        val intent = Intent(context, AddStudentFromContactsActivity::class.java)
            .putExtra("PARAM_BATCH_CODE", batch?.batchCode)
            .putExtra("PARAM_ADD_FACULTY", true)
        startActivityForResult(intent.putExtra("PARAM_BATCH_ID", batch?.batchId), 435)
    }

    /**
     * Unlike refreshData, the student branch skips the fetch when there is no batch code, while
     * the tutor branch fetches even with a null code.
     */
    override fun onRetry() {
        userType.let {
            if (it == AppHelper.UserRole.TUTOR)
                viewModel.fetchBatchDetails(batch?.batchCode)
            else
                batch?.batchCode?.let { batchCode -> viewModel.fetchStudentBatchDetails(batchCode) }
        }
        setPermissionFlag(true)
    }

    /**
     * Only request code 1, the storage request from downloadNotice, is handled. A denial shows the
     * storage explanation; a grant needs no action here.
     */
    override fun onPermissionSettled(requestCode: Int, granted: Boolean) {
        if (requestCode == 1 && !granted) {
            showTabIndex(R.string.storage_permission_for_announcements)
        }
    }

    /**
     * Tutors only. Empty history shows the add prompt. Otherwise the first entry is wrapped into
     * noticeItem, whose description is limited to two lines and which the download icon later
     * opens.
     */
    private fun bindAnnouncements(history: ArrayList<NoticeHistory>?) {
        if (!viewModel.isTutorUser()) {
            binding.layoutAnnouncements.visibility = View.GONE
        } else {
            binding.layoutAnnouncements.visibility = View.VISIBLE

            if (history.isNullOrEmpty()) {
                binding.noticeCard.visibility = View.GONE
                binding.tvAddAnnouncements.visibility = View.VISIBLE
            }
            else {
                binding.noticeCard.visibility = View.VISIBLE
                binding.tvAddAnnouncements.visibility = View.GONE

                noticeItem = NoticeHistoryItem(history[0])

                binding.includeNotice.textTitle.maxLines = 2
                binding.includeNotice.textTitle.text = noticeItem?.description

                // Set Date
                noticeItem?.let {
                    binding.includeNotice.textDate.text = viewModel.buildNoticeText(history[0])
                }

                // The attachment icon follows the wrapped item's attachments; null and empty both
                // hide it.
                if (!noticeItem?.attachments.isNullOrEmpty()) {
                    binding.includeNotice.imgAttachment.visibility = View.VISIBLE
                }
                else {
                    binding.includeNotice.imgAttachment.visibility = View.GONE
                }

            }
        }
    }

    /**
     * Student-path binding: updates the view model's copy, then rebinds announcements, both live
     * cards and the scoreboard. The fragment's batch field, header, timings, counts and archive
     * state stay as first bound. The scoreboard is bound only on this path.
     */
    fun bindBatchDetails(updatedBatch: BatchList) {

        viewModel.setBatch(updatedBatch)
        bindAnnouncements(updatedBatch.announcements)
        bindLiveCardSection(updatedBatch.liveCard)
        bindZoomCard(updatedBatch.zoomLiveCard)
        bindScoreboard(updatedBatch.scoreboardSummary)
    }

    /**
     * Reads the host's flag, and a missing host counts as not archived. Archived dims the edit,
     * timing, faculty and student controls to half opacity without disabling them, because each
     * handler checks the flag itself. Otherwise the primary button reads mark attendance when
     * currentStudentsCount is positive and add students when it is not, matching
     * onAttendanceOrUnarchive.
     */
    private fun updateArchiveUi() {
        val isArchive = listener?.isBatchArchived() ?: false
        if (isArchive) {
            binding.layoutArchived.visibility = View.VISIBLE
            binding.btnPrimaryAction.setText(R.string.unarchive_batch)
            binding.imgEditBatch.alpha = 0.5F
            binding.imgEditTiming.alpha = 0.5F
            binding.layoutAddFaculty.alpha = 0.5F
            binding.layoutAddStudents.alpha = 0.5F
        }else {
            binding.layoutArchived.visibility = View.GONE
            binding.imgEditBatch.alpha = 1F
            binding.imgEditTiming.alpha = 1F
            binding.layoutAddFaculty.alpha = 1F
            binding.layoutAddStudents.alpha = 1F

            if (currentStudentsCount> 0 ) {
                binding.btnPrimaryAction.setText(R.string.mark_attendance)
            } else {
                binding.btnPrimaryAction.setText(R.string.add_students)
            }
        }
    }

    /**
     * A credits-exhausted prompt takes priority over the deeplink. With neither a prompt nor a
     * deeplink, nothing happens.
     */
    private fun onLiveCardCta(cta: CTAModel, message: CreditsExhaustedMessage?) {
        if(cta.creditsExhaustedPrompt != null) showCreditsExhaustedDialog(cta,message)
        else {
            cta.deeplink?.let { deeplink ->
                handleDeeplink(deeplink)
            }
        }
    }

    /**
     * refreshPending is set before routing, so even a screen that opens nothing leaves a refresh
     * for the next resume.
     */
    private fun handleDeeplink(deeplink: DeeplinkModel) {
        refreshPending = true

        // NEW LIVE CLASS DEEPLINKS
        if (viewModel.getDataManager().getNewLiveClassFlow() == 1) {

            // stackType decides routing. "agora" and "hms" launch the built intent with the batch
            // name attached, while any other value goes through DeeplinkRouter.handleDeeplink
            // without extras.
            val paramList = Gson().fromJson(deeplink.paramList, ParamList::class.java)
            // Under the new flow, screens other than these four do nothing.
            when (deeplink.screen) {
                "MM_LIVE_NEW" -> {
                    val stackType = paramList.stackType
                    if (stackType == "agora")
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    else if(stackType == "hms") {
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    } else
                        DeeplinkRouter.handleDeeplink(
                            requireContext(), deeplink
                        )
                }

                "MM_NEW_SCHEDULED" -> {
                    val stackType = paramList.stackType
                    if (stackType == "agora")
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    else if (stackType == "hms") {
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    } else
                        DeeplinkRouter.handleDeeplink(
                            requireContext(), deeplink
                        )
                }
                "MM_SCHEDULED" -> {
                    val stackType = paramList.stackType
                    if (stackType == "agora")
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    else if(stackType == "hms") {
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    } else
                        DeeplinkRouter.handleDeeplink(
                            requireContext(), deeplink
                        )
                }
                "MM_LIVE" -> {
                    // MM_LIVE has no router fallback, so any other stack type does nothing.
                    val stackType = paramList.stackType
                    if (stackType == "agora")
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    else if (stackType == "hms") {
                        startActivity(DeeplinkRouter.buildScreenIntent(
                            requireContext(), deeplink
                        )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                    }
                }

            }
        }
        // OLD LIVE CLASSES FLOW
        else {
            // The older flow opens these two screens with the batch name and sends every other
            // screen to DeeplinkRouter.
            when (deeplink.screen) {
                "AGORA_NEW", "AGORA_LIVE" -> {
                    startActivity(DeeplinkRouter.buildScreenIntent(
                        requireContext(), deeplink
                    )?.putExtra("PARAM_BATCH_NAME", batch?.name))
                }
                else -> DeeplinkRouter.handleDeeplink(
                    requireContext(), deeplink
                )
            }
    }
    }

    /**
     * Tutor-path binding, also run once from bindViews with the argument snapshot. The archive
     * flag goes to the host before updateArchiveUi reads it back, and currentStudentsCount is
     * stored before updateArchiveUi labels the button. The live cards are bound before the count
     * changes, but their handlers read it at tap time.
     */
    private fun bindBatchList(resBatch: BatchList?) {
        viewModel.setBatch(resBatch)
        setBatch(resBatch)
        bindTimings(resBatch?.timings)
        listener?.setArchived(
            resBatch?.isArchive != null && resBatch.isArchive == 1
        )

        // Attendance counts as marked when either count is above zero. For example, 12 present and
        // 3 absent build the summary text and relabel the link to update, while 0 and 0 show the
        // not-marked text.
        if (resBatch?.presentStudents != null && (resBatch.presentStudents > 0 || resBatch.absentStudents > 0) ) {
            binding.tvCreateAttendance.text = viewModel.buildAttendanceText(resBatch.presentStudents, resBatch.absentStudents)
            binding.tvMarkAttendance.setText(R.string.update)
        }else {
            binding.tvCreateAttendance.setText(R.string.no_attendance_marked)
            binding.tvMarkAttendance.setText(R.string.mark)
        }

        // A missing ownerId becomes -1 for the owner check, which hides add faculty. This line
        // only hides it; nothing here shows it again.
        if (!viewModel.isCurrentUserRole(batch?.ownerId ?: -1)) {
            binding.layoutAddFaculty.visibility = View.GONE
        }
        bindBatchHeader()
        bindLiveCardSection(resBatch?.liveCard)
        bindZoomCard(resBatch?.zoomLiveCard)
        bindAnnouncements(resBatch?.announcements)

        // Handle Number Binding
        resBatch?.currentStudentsCount?.let {
            // A null count skips the avatars, the faculties and the stored count, leaving their
            // previous values.
            val newStudentCount = it.toInt()
            bindStudents(resBatch.students, newStudentCount)
            bindFaculties(resBatch.faculties, newStudentCount)
            currentStudentsCount = newStudentCount
        }

        // update UI for archive
        updateArchiveUi()

        // Formats the count as it is, including null, into the students_count resource.
        binding.tvStudentNumberBelow.text = getString(R.string.students_count, resBatch?.currentStudentsCount)

        // Handle join request counter
        if (resBatch?.requestedStudentsCount != null && resBatch.requestedStudentsCount > 0) {
            binding.layoutJoinRequest.visibility = View.VISIBLE
            binding.tvJoinRequestBelow.text = getString(R.string.x_join_requests, resBatch.requestedStudentsCount)
            // Both rows set refreshPending before asking the host for the requests list: true from
            // the join-request row, false from the students row.
            binding.tvJoinRequestBelow.setOnClickListener {
                refreshPending = true
                listener?.showJoinRequests(true)
            }
        }
        else binding.layoutJoinRequest.visibility = View.GONE

        binding.layoutStudents.setOnClickListener {
            refreshPending = true
            listener?.showJoinRequests(false)
        }

        // Archived batches never show share. Otherwise only tutors with a non-empty share message
        // see it.
        if (batch?.isArchive.isYes()) binding.imgShare.visibility = View.GONE
        else {
            binding.imgShare.visibility = if (viewModel.isTutorUser() &&
                batch?.shareMessage?.isNotEmpty() == true
            )
                View.VISIBLE
            else View.GONE
        }
    }

    /**
     * Turns the spinner on and then checks isProgressShowing, which is now false, so the early
     * return is skipped and the fetch runs. Tutors refetch batch details; any other role,
     * including null, refetches student details.
     */
    fun refreshData()  {
        binding.swipeRefresh.isRefreshing = true
        if (isProgressShowing()) return

        userType.let {
            if (it == AppHelper.UserRole.TUTOR)
                viewModel.fetchBatchDetails(batch?.batchCode)
            else
                viewModel.fetchStudentBatchDetails(batch?.batchCode)
        }
    }

    // Timings
    private fun bindTimings(newTimings: ArrayList<Timing>?) {
        // A non-empty list installs a new adapter and reports the mapped days to the host with
        // editTimings false; tutors get the edit link and others the view link. An empty or null
        // list installs an empty adapter so old rows disappear and hides both links. For students
        // and parents it also swaps the info group for the no-info view.
        if (newTimings != null && newTimings.size > 0) {
            binding.groupBatchInfo.visibility = View.VISIBLE
            binding.viewNoBatchInfo.visibility = View.GONE

            val timingsAdapter = BatchTimingAdapter(requireContext(), newTimings, 0, false)
            binding.recyclerTimings.adapter = timingsAdapter

            listener?.onTimingsLoaded(viewModel.mapTimingsToDays(newTimings), false)
            if (!viewModel.isTutorUser()) {
                binding.tvViewTimings.visibility = View.VISIBLE
                binding.tvEditTimings.visibility = View.GONE
            }  else {
                binding.tvViewTimings.visibility = View.GONE
                binding.tvEditTimings.visibility = View.VISIBLE
            }
        }
        else {
            binding.tvEditTimings.visibility = View.GONE
            if (viewModel.isStudentUser() || viewModel.isParentUser()) {
                binding.groupBatchInfo.visibility = View.GONE
                binding.viewNoBatchInfo.visibility = View.VISIBLE
            }
            binding.tvViewTimings.visibility = View.GONE

            val timingsAdapter = BatchTimingAdapter(requireContext(), ArrayList(), 0, false)
            binding.recyclerTimings.adapter = timingsAdapter

        }
    }

    /**
     * Base map for tap events: batch id and name when a batch is bound, plus the user id for
     * tutors only.
     */
    private fun getAnalyticsMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        batch?.let {
            map["batch_id"] = it.batchId
            map["batch_name"] = it.name
        }
        if (viewModel.isTutorUser()) {
            map["tutor_id"] = viewModel.getDataManager().getUserId()
        }
        return map
    }

    /**
     * Host contract checked in onAttach. isBatchArchived and isOwner are queries read on each tap.
     * setArchived, onTimingsLoaded and onLoaded report state from binding. The other methods ask
     * the host to navigate or act.
     */
    interface BatchDetailsListener {

        fun onTimingsLoaded(timings: ArrayList<Day>, editTimings: Boolean)
        fun setArchived(archived: Boolean)
        fun onEditTimings()
        /**
         * Both calls in this class pass false for isAuthenticated, with codes 12311 and 1231190.
         */
        fun onActionRequested(requestCode: Int, isAuthenticated: Boolean)
        fun isBatchArchived(): Boolean
        fun onFacultiesClicked()
        fun isOwner(): Boolean
        fun onAddStudentsRequested()
        fun onManageStudents()
        fun onMarkAttendance()
        fun showJoinRequests(fromTab: Boolean)
        fun onLoaded()
        fun openNotice(item: NoticeHistoryItem)

    }

    /**
     * Adds the action name and the batch's identity and category, subject and course fields.
     * batchAnalyze true also tags the overview screen. Any exception, including requireContext
     * throwing after detach, is logged instead of thrown.
     */
    private fun trackEvent(methodName: String, batch: BatchList?, batchAnalyze : Boolean) {
        try {
            val hashMap = HashMap<String, Any>()
            hashMap["ACTION"] = methodName
            batch?.let {
                hashMap["batchId"] = it.batchId
                hashMap["batchCode"] = it.batchCode
                hashMap["batchName"] = it.name
                hashMap["batchCategory"] = it.categoryName
                hashMap["batchSubject"] = it.subjectName
                hashMap["batchCourse"] = it.courseName
            }
            if (batchAnalyze) {
                hashMap["Screen name"] = "Batch_overview"
            }

            BatchAnalytics.trackBatchEvent(hashMap,requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    /**
     * A null summary hides the title and card. A summary whose scoreboardCard is null shows the
     * title and card but leaves their inner views as previously bound. Text colors are passed
     * fixed fallbacks for when the server value cannot be applied.
     */
    private fun bindScoreboard(scoreboard: ScoreBoardSummary?) {
        if (scoreboard != null) {
            binding.tvScoreboardTitle.visibility = View.VISIBLE
            binding.layoutScoreCards.cardScoreboard.visibility = View.VISIBLE
            binding.tvScoreboardTitle.text = scoreboard.title

            val scoreBoard = scoreboard.scoreboardCard

            if (scoreBoard != null) {
                ViewUtils.loadImageOrPlaceholder(binding.layoutScoreCards.imgInfo, scoreBoard.info?.icon, ContextCompat.getDrawable(requireContext(), R.drawable.ic_rank))
                binding.layoutScoreCards.tvInfoTitle.text = scoreBoard.info?.subHeading
                binding.layoutScoreCards.tvInfoPrice.text = scoreBoard.info?.heading

                ViewUtils.loadImageOrPlaceholder(binding.layoutScoreCards.imgInfo2, scoreBoard.info2?.icon, ContextCompat.getDrawable(requireContext(), R.drawable.ic_price_cut))
                binding.layoutScoreCards.tvInfoTitle2.text = scoreBoard.info2?.subHeading
                // The heading goes into the second price view.
                binding.layoutScoreCards.tvInfoPrice2.text = scoreBoard.info2?.heading

                // Bg Image
                ViewUtils.loadImage(binding.layoutScoreCards.imgScoreCardGradient, scoreBoard.backgroundUrl)

                // CTA
                binding.layoutScoreCards.tvCtaBtn.text = scoreBoard.cta?.text
                ViewUtils.setTextColorSafe(binding.layoutScoreCards.tvCtaBtn,scoreBoard.cta?.textColor,"#009AE0")

                // On CTA Click
                binding.layoutScoreCards.tvCtaBtn.setOnClickListener {
                    // Taps on the CTA and on the footer are both logged with the overview screen
                    // tag before their deeplink is routed.
                    trackEvent("Scoreboard click",batch,true)
                    scoreBoard.cta?.deeplink?.let {
                        DeeplinkRouter.handleDeeplink(requireContext(), it, null)
                    }
                }

                // Footer
                if (scoreBoard.footer != null) {
                    binding.layoutScoreCards.cardFooter.visibility = View.VISIBLE

                    ViewUtils.loadImageOrPlaceholder(binding.layoutScoreCards.imgStarChallenge, scoreBoard.footer?.leftIcon, ContextCompat.getDrawable(requireContext(), R.drawable.ic_win_points))
                    ViewUtils.loadImageOrPlaceholder(binding.layoutScoreCards.imgArrow, scoreBoard.footer?.rightIcon, ContextCompat.getDrawable(requireContext(), R.drawable.ic_navigate_next_black))
                    binding.layoutScoreCards.tvChallengeTitle.text = scoreBoard.footer?.text

                    // Text Color
                    ViewUtils.setTextColorSafe(binding.layoutScoreCards.tvChallengeTitle,scoreBoard.footer?.textColor,"#000000")

                    // On Footer Click
                    binding.layoutScoreCards.cardFooter.setOnClickListener {
                        trackEvent("View all challenges click",batch,true)
                        scoreBoard.footer?.deeplink?.let {
                            DeeplinkRouter.handleDeeplink(requireContext(), it, null)
                        }
                    }
                }
                else {
                    binding.layoutScoreCards.cardFooter.visibility = View.GONE
                }
            }
        }
        else {
            binding.tvScoreboardTitle.visibility = View.GONE
            binding.layoutScoreCards.cardScoreboard.visibility = View.GONE
        }

    }

    /**
     * Binds zoomLiveCard with the same title, emblem, badge and menu rules as bindLiveCardSection,
     * but without the scheduled timer, the credits warning or the flow-flag routing. Both the join
     * text and the whole card open the CTA deeplink through DeeplinkRouter after the no-students
     * check. Called from the tutor and student paths.
     */
    @SuppressLint("Range")
    private fun bindZoomCard(zoomLiveCard: BatchList.LiveCard?) {
        val deleteConfirmationDialog = MessageImageDialog(
            requireContext(),
            4,
            R.drawable.ic_delete_dialog,
            getString(R.string.no_students_added),
            getString(R.string.there_are_no_students_in_batch),
            getString(R.string.add_students),
            object : MessageImageDialog.ChoiceListener {
                override fun onDone(requestCode: Int) {
                    listener?.onAddStudentsRequested()
                }

                override fun onCancel(requestCode: Int) {
                }
            },
            true,
            getString(R.string.cancel_caps),
            true
        )

        if (zoomLiveCard != null) {
            binding.layoutZoom.llGoLive.visibility = View.VISIBLE

            if(zoomLiveCard.imageUrl.isNotEmpty()) {
                binding.layoutZoom.imgZoom.visibility = View.VISIBLE
                ViewUtils.loadImageOrPlaceholder(binding.layoutZoom.imgZoom, zoomLiveCard.imageUrl, ContextCompat.getDrawable(requireContext(),R.drawable.ic_go_live))
            }
            else {
                binding.layoutZoom.imgZoom.visibility = View.GONE
            }
            if(zoomLiveCard.text1 == null && zoomLiveCard.text2 == null && zoomLiveCard.scheduledTime == null) {
                if(zoomLiveCard.text == null) {
                    binding.layoutZoom.textZoomTitle.visibility = View.GONE
                }
                else {
                    binding.layoutZoom.textZoomTitle.visibility = View.VISIBLE
                    binding.layoutZoom.textZoomTitle.text = zoomLiveCard.text
                }
            }
            else {
                binding.layoutZoom.textZoomTitle.visibility = View.VISIBLE
                if(viewModel.isStudentUser()) {
                    binding.layoutZoom.textZoomTitle.text = formatDateTimeText(zoomLiveCard.text1, zoomLiveCard.scheduledTime, zoomLiveCard.text2)
                }
                else {
                    binding.layoutZoom.textZoomTitle.text = zoomLiveCard.text1.orEmpty()
                }

            }

            if (zoomLiveCard.canEdit.isYes()) {
                binding.layoutZoom.imgEditZoom.visibility = View.VISIBLE
            } else
                binding.layoutZoom.imgEditZoom.visibility = View.GONE

            if(zoomLiveCard.text2.isNotEmpty() && viewModel.isTutorUser()) {
                binding.layoutZoom.textBatchName.visibility = View.VISIBLE
                binding.layoutZoom.textBatchName.text = zoomLiveCard.text2
            }
            else {
                binding.layoutZoom.textBatchName.visibility = View.GONE
            }

            if(zoomLiveCard.cta != null) {
                if (zoomLiveCard.cta.text.isNotEmpty()) {
                    binding.layoutZoom.textJoin.visibility = View.VISIBLE
                    binding.layoutZoom.textJoin.text = zoomLiveCard.cta.text
                }

                binding.layoutZoom.textJoin.setOnClickListener {
                    if (viewModel.isTutorUser()) {
                        WebEngageAnalytics.track(
                            "batch_details_zoom_go_live_click", getAnalyticsMap(), requireContext()
                        )
                    }

                    // In this handler the no-students case shows a snackbar to users who cannot
                    // add students, while the whole-card handler below shows the access error.
                    if (!viewModel.isStudentUser() && currentStudentsCount <= 0) {
                        //check if faculty has permission to add students
                        if (canAddStudents()) {
                            if (!deleteConfirmationDialog.isShowing) {
                                deleteConfirmationDialog.show()
                            }
                        } else {
                            showSnackbar(getString(R.string.please_add_student_to_batch_frist))
                        }
                    } else if (zoomLiveCard.cta.deeplink != null) {
                        // refreshPending is set only when a deeplink is actually routed.
                        refreshPending = true

                        DeeplinkRouter.handleDeeplink(
                            requireContext(), zoomLiveCard.cta.deeplink!!, null
                        )
                    }

                    // The tap is logged under the button's current text even when the no-students
                    // check blocked it.
                    if (!binding.layoutZoom.textJoin.text.isNullOrBlank()) {
                        trackEvent(binding.layoutZoom.textJoin.text.toString(),batch,false)
                    }
                }

            } else {
                binding.layoutZoom.textJoin.visibility = View.GONE
            }

            // The whole card is tappable too. A tap on textJoin runs only that view's own handler,
            // since the child view takes the click.
            binding.layoutZoom.llGoLive.setOnClickListener {
                if (!viewModel.isStudentUser() && currentStudentsCount <= 0) {
                    // check if faculty has permission to add students

                    if (canAddStudents()) {
                        if (!deleteConfirmationDialog.isShowing) {
                            deleteConfirmationDialog.show()
                        }
                    } else {
                        showTabIndex(R.string.faculty_access_error)
                    }
                } else if (zoomLiveCard.cta != null && zoomLiveCard.cta.deeplink != null) {
                    refreshPending = true
                    DeeplinkRouter.handleDeeplink(
                        requireContext(), zoomLiveCard.cta.deeplink!!, null
                    )
                }
                if (!binding.layoutZoom.textJoin.text.isNullOrBlank()) {
                    trackEvent(binding.layoutZoom.textJoin.text.toString(),batch,false)
                }
            }

            if(zoomLiveCard.emblem != null) {
                binding.layoutZoom.textLiveScheduledTitle.visibility = View.VISIBLE

                if (zoomLiveCard.emblem.startDateEpoch != null && zoomLiveCard.emblem.endDateEpoch != null) {
                    binding.layoutZoom.textLiveScheduledTitle.text =
                        formatDateRangeWithPattern(zoomLiveCard.emblem.startDateEpoch, zoomLiveCard.emblem.endDateEpoch, DateFormatUtils.timeFormat)
                }
                else if (zoomLiveCard.emblem.startDateEpoch != null || zoomLiveCard.emblem.endDateEpoch != null) {
                    binding.layoutZoom.textLiveScheduledTitle.text =
                        formatDateRange(zoomLiveCard.emblem.startDateEpoch, zoomLiveCard.emblem.endDateEpoch)
                }
                else {
                    if(zoomLiveCard.emblem.text != null) {
                        binding.layoutZoom.textLiveScheduledTitle.text = zoomLiveCard.emblem.text
                    }
                    else binding.layoutZoom.textLiveScheduledTitle.visibility = View.GONE

                }

                if(zoomLiveCard.emblem.iconUrl.isNotEmpty()) {
                    binding.layoutZoom.imgTiming.visibility = View.VISIBLE
                    ViewUtils.loadImageWithPlaceholder(binding.layoutZoom.imgTiming, zoomLiveCard.emblem.iconUrl, R.drawable.ic_clock_time_colorsecondarytext)
                }
                else {
                    binding.layoutZoom.imgTiming.visibility = View.GONE
                }
            }
            else {
                binding.layoutZoom.textLiveScheduledTitle.visibility = View.GONE
                binding.layoutZoom.imgTiming.visibility = View.GONE
            }

            if(zoomLiveCard.emblem2 != null && zoomLiveCard.emblem2.text.isNotEmpty()) {
                binding.layoutZoom.tvOwnerBadge.visibility = View.VISIBLE
                binding.layoutZoom.textEmblem2.text = zoomLiveCard.emblem2.text
                ViewUtils.setTextColorSafe(binding.layoutZoom.textEmblem2,zoomLiveCard.emblem2.color,"#FFFFFF")
                try {
                    ViewUtils.setDrawableColorFilter(binding.layoutZoom.tvOwnerBadge.background, Color.parseColor(zoomLiveCard.emblem2.bgColor))
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            else {
                binding.layoutZoom.tvOwnerBadge.visibility = View.GONE
            }

            // SHOW EDIT PENCIL IF EITHER ONE EXIST
            if (zoomLiveCard.canEdit.isYes() || zoomLiveCard.emblem2 != null ) {
                binding.layoutZoom.imageEditPencil.visibility = View.VISIBLE
            }
            else {
                binding.layoutZoom.imageEditPencil.visibility = View.GONE
            }

            if (!zoomLiveCard.canEdit.isYes() && !zoomLiveCard.canDelete.isYes() && !zoomLiveCard.canStartnew.isYes())
                binding.layoutZoom.imgEditZoom.visibility = View.GONE
            else binding.layoutZoom.imgEditZoom.visibility = View.VISIBLE


            // Opens the same action sheet as the main live card, so edit and delete use this
            // card's session fields and CTA.
            binding.layoutZoom.imgEditZoom.setOnClickListener {
                showLiveCardSheet(zoomLiveCard)
            }
        } else {
            binding.layoutZoom.llGoLive.visibility = View.GONE
        }
    }
}
