/*
 * Shows the timetable of one batch for one tab, either as a list of timings or as an empty state,
 * and lets users with edit rights add, edit and remove classes. newInstance packs the batch
 * details into arguments, and onAttach unpacks them into the fields. bindViews injects and
 * attaches the presenter, then asks it to load timings for tabId and batchId. The presenter
 * answers through TimingView callbacks such as showTimings, showNoTimings and onDeleteSuccess, and
 * those screens draw from presenter.getTimingList(). Row actions go through a bottom sheet that
 * carries the row position as a string, and a successful edit comes back through onActivityResult
 * to trigger a reload.
 */
package app.batch.timings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import co.valmera.app.ui.tutor.createclass.CreateClassActivity
import co.valmera.app.ui.tutor.createclass.UpdateClassActivity
import app.analytics.webengage.WebEngageAnalytics
import app.analytics.webengage.WebEngageTracker
import app.batch.overview.BatchTimingAdapter
import app.ui.base.BaseFragment
import app.ui.dialog.BottomSheetHelper
import app.ui.dialog.BottomSheetListener
import app.ui.dialog2.MessageImageDialog
import app.util.AppHelper.TriState
import app.util.AppHelper.WeekDay
import app.util.ErrorLogger
import app.util.ViewUtils
import kotlinx.android.synthetic.main.fragment_batch_timings.*
import javax.inject.Inject

class BatchTimingsFragment : BaseFragment(), TimingView, BottomSheetListener {

    /**
     * Field injection fills this in attachPresenter; because it is lateinit, any use before
     * bindViews runs throws.
     */
    @Inject
    lateinit var presenter: BatchTimingsPresenter<TimingView>

    private var listener: BatchTimingsListener? = null
    private var bottomSheet: BottomSheetHelper? = null
    /**
     * Selects the day the presenter loads and, in openCreateClass, the preset day: 0 is Sunday
     * through 6 Saturday. The -1 default stays only when no arguments bundle was supplied.
     */
    private var tabId: Int = -1
    private var batchId: Int = -1
    /**
     * A value of -1 or TriState.NO.value blocks creating a class in openCreateClass.
     */
    private var courseId: Int = -1
    /**
     * When false, actions still go through if presenter.canEditBatch(batchOwnerId) allows them.
     */
    private var canEdit: Boolean = false

    private var batchOwnerId: Int = -1
    private var batchOwnerUid: Int = -1
    private var batchOwnerName: String = ""
    private var batchCode: String = ""
    private var batchName: String = ""

    companion object {
        fun newInstance(
            tabId: Int,
            batchId: Int,
            courseId: Int,
            batchCode: String,
            batchName: String,
            batchOwnerId: Int,
            canEdit: Boolean,
            batchOwnerName: String,
            batchOwnerUid: Int
        ) = BatchTimingsFragment().apply {
            // These keys must match the ones onAttach reads back into the fields.
            val bundle = Bundle()
            bundle.putInt("EXTRA_TAB_ID", tabId)
            bundle.putInt("EXTRA_BATCH_ID", batchId)
            bundle.putInt("EXTRA_COURSE_ID", courseId)
            bundle.putString("EXTRA_BATCH_CODE", batchCode)
            bundle.putString("EXTRA_BATCH_NAME", batchName)
            bundle.putInt("EXTRA_BATCH_OWNER_ID", batchOwnerId)
            bundle.putInt("EXTRA_BATCH_OWNER_UID", batchOwnerUid)
            bundle.putString("EXTRA_BATCH_OWNER_NAME", batchOwnerName)
            bundle.putBoolean("EXTRA_CAN_EDIT", canEdit)
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement BatchTimingsListener fails at once, since
        // openCreateClass relies on the listener to start the create screen.
        if (context is BatchTimingsListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
        // A missing int key reads as 0 and a missing string as empty, so only a null arguments
        // bundle leaves the -1 defaults in place.
        arguments?.let {
            tabId = it.getInt("EXTRA_TAB_ID")
            batchId = it.getInt("EXTRA_BATCH_ID")
            courseId = it.getInt("EXTRA_COURSE_ID")
            batchOwnerId = it.getInt("EXTRA_BATCH_OWNER_ID")
            batchOwnerUid = it.getInt("EXTRA_BATCH_OWNER_UID")
            batchOwnerName = it.getString("EXTRA_BATCH_OWNER_NAME", "")
            batchCode = it.getString("EXTRA_BATCH_CODE", "")
            batchName = it.getString("EXTRA_BATCH_NAME", "")
            canEdit = it.getBoolean("EXTRA_CAN_EDIT", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's link to this view only when the fragment itself is destroyed,
        // not when just its view is.
        presenter.onDetach();
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_batch_timings, container, false)
    }

    /**
     * Turns the pull-to-refresh indicator off; showPlaceholder below turns it on.
     */
    override fun showLoader() {
        swipe_refresh_layout.isRefreshing = false
    }

    override fun showPlaceholder() {
        if (!swipe_refresh_layout.isRefreshing) swipe_refresh_layout.isRefreshing = true
    }

    override fun bindViews(view: View) {
        // This must run first, because it injects presenter, which onRetry and the click handlers
        // below use.
        attachPresenter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        bottomSheet = BottomSheetHelper(childFragmentManager, this)

        // Loads unless this fragment has loaded already (onRetry sets the permission flag).
        if (!getPermissionFlag()) onRetry()

        // A pull always reloads, whatever the permission flag says.
        swipe_refresh_layout.setOnRefreshListener {
            onRetry()
        }

        fab_add_batch_time.setOnClickListener {
            trackEvent("batch_timetable_add_class_click")
            openCreateClass()
        }

        // Opens the same create flow as the FAB but logs a different analytics event.
        empty_button.setOnClickListener {
            WebEngageTracker.fireEvent("Timetable_add new class click", getAnalyticsParams(), requireContext())
            openCreateClass()
        }

        // Without edit rights both add entry points are removed; showTimings and showNoTimings
        // keep this rule when they redraw.
        if (!canEdit) {
            empty_button.visibility = View.GONE
            fab_add_batch_time.hide()
        }
    }

    /**
     * The adapter is rebuilt on each call, so it shows whatever presenter.getTimingList() holds at
     * that moment. Rows get edit controls only for a tutor user with edit rights.
     */
    override fun showTimings() {
        empty_view.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        empty_button.visibility = View.GONE
        if (canEdit) fab_add_batch_time.show() else fab_add_batch_time.hide()
        // 1 = timings tab view type
        recyclerView.adapter = BatchTimingAdapter(requireContext(),
                this.presenter.getTimingList(), 1, presenter.isTutorUser() && canEdit).apply {
            setBatchTimingView(this@BatchTimingsFragment)
        }
    }

    /**
     * The position goes in as the sheet's post object string so the tap handler can find the same
     * timing later.
     */
    override fun showSelectedDay(position: Int) {
        // option ids: 1 = edit, 2 = remove
        val bottomSheetList = arrayListOf<MyBottomSheetDTO>()
        bottomSheetList.add(MyBottomSheetDTO(getString(R.string.edit_class), R.drawable.ic_edit_pencil_grey, 1))
        bottomSheetList.add(MyBottomSheetDTO(getString(R.string.remove_class), R.drawable.ic_chat_delete_new, 2))
        bottomSheet?.showOptions(bottomSheetList, position.toString())
    }

    override fun onBottomSheetItemClick(item: MyBottomSheetDTO, postObj: String?) {
        // Parses back the position from showSelectedDay; for example "3" becomes index 3 into the
        // timing list.
        val position = postObj?.toInt() ?: -1

        // The action is refused only when both the passed edit flag and the presenter's owner
        // check deny it.
        if (!canEdit && !presenter.canEditBatch(batchOwnerId)) {
            Toast.makeText(context, R.string.no_permission, Toast.LENGTH_LONG).show()
            return
        }

        when (item.id) {
            1 -> {
                WebEngageTracker.fireEvent("Timetable_edit class click", getAnalyticsParams(), requireContext())
                val intent =  Intent(context, UpdateClassActivity::class.java)
                intent.run {
                    putExtra("PARAM_BATCH_CODE", batchCode)
                    putExtra("PARAM_COURSE_ID", courseId)
                    putExtra("PARAM_BATCH_ID", batchId)
                    putExtra("PARAM_BATCH_OWNER_ID", batchOwnerId)
                    putExtra("PARAM_BATCH_OWNER_UID", batchOwnerUid)
                    putExtra("PARAM_BATCH_OWNER_NAME", batchOwnerName)
                    // The selected timing reaches the update screen as a Parcelable extra.
                    putExtra("PARAM_TIMING", presenter.getTimingList()[position] as Parcelable)
                }
                // Request code 9435 is matched in onActivityResult so that a successful update
                // reloads the list.
                startActivityForResult(intent, 9435)
            }
            2 -> {
                WebEngageTracker.fireEvent("Timetable_remove class click", getAnalyticsParams(), requireContext())
                // Closes the sheet before the confirmation dialog opens.
                bottomSheet?.dismiss()

                MessageImageDialog(requireContext(), 1, R.drawable.ic_delete_dialog,
                    getString(R.string.remove_confirmation), getString(R.string.are_you_sure_to_delete_class), getString(R.string.yes_remove),
                    object : MessageImageDialog.ChoiceListener{
                        override fun onDone(dialog: Int) {
                            // The timing is looked up again by the same position only when the
                            // user confirms, and its id is then sent for deletion.
                            presenter.deleteTiming(presenter.getTimingList()[position].id)
                        }
                        override fun onCancel(dialog: Int) {}
                    }).show()
            }
        }
    }

    /**
     * In the empty state the image is forced to a 112 dp square and the FAB is always hidden. The
     * empty button stands in for the FAB when canEdit is true, and the subtitle hint appears only
     * for a tutor user with edit rights.
     */
    override fun showNoTimings() {
        empty_view.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        courses_empty_imageView.layoutParams = LinearLayout.LayoutParams(ViewUtils.dpToPxDefault(112f), ViewUtils.dpToPxDefault(112f))
        courses_empty_imageView.setImageResource(R.drawable.ic_calendar_outline)
        courses_empty_title_text.text = getString(R.string.no_classes)
        if (presenter.isTutorUser() && canEdit) {
            courses__empty_subtitle_text.text = getString(R.string.click_add_to_create_class)
            courses__empty_subtitle_text.visibility = View.VISIBLE
        } else {
            courses__empty_subtitle_text.visibility = View.GONE
        }
        empty_button.text = getString(R.string.add_classes)
        fab_add_batch_time.hide()
        if (canEdit) empty_button.visibility = View.VISIBLE else empty_button.visibility = View.GONE
    }

    /**
     * Also called by pull-to-refresh, after a successful edit and after a delete.
     */
    override fun onRetry() {
        presenter.loadTimings(tabId, batchId)
        setPermissionFlag(true)
    }

    /**
     * Refetches the whole tab rather than removing the row from the list on screen.
     */
    override fun onDeleteSuccess() {
        onRetry()
    }

    override fun hideProgress() {
        // The super calls run the base class versions, not the overrides above that drive the
        // refresh indicator.
        super.showLoader()
    }

    private fun trackEvent(eventName: String) {
        // Analytics failures, including requireContext throwing when the fragment is detached, are
        // logged instead of crashing the click.
        try {
            val map = HashMap<String, Any>()
            if (presenter.isTutorUser()) map["tutor_id"] = presenter.getUserModel().id
            // -1 means there is no batch, so the id is left out.
            if (batchId != -1) map["batch_id"] = batchId
            map["batch_name"] = batchName
            map["screen_name"] = "batch_classes_screen"
            WebEngageAnalytics.track(eventName, map, requireContext())
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    private fun openCreateClass() {
        // Applies the same permission rule as the bottom sheet actions, but reports a refusal with
        // showErrorCode instead of a toast.
        if (!canEdit && !presenter.canEditBatch(batchOwnerId)) {
            showErrorCode(R.string.no_permission)
            return
        }
        when {
            (this.courseId != -1 && this.courseId != TriState.NO.value) -> {
                val intent = Intent(requireContext(), CreateClassActivity::class.java)
                intent.putExtra("PARAM_BATCH_CODE", batchCode)
                intent.putExtra("PARAM_BATCH_NAME", batchName)
                intent.putExtra("PARAM_COURSE_ID", courseId)
                intent.putExtra("PARAM_BATCH_ID", batchId)
                intent.putExtra("PARAM_BATCH_OWNER_ID", batchOwnerId)
                intent.putExtra("PARAM_BATCH_OWNER_NAME", batchOwnerName)
                intent.putExtra("PARAM_BATCH_OWNER_UID", batchOwnerUid)
                // The tab index maps to the preset day: tabId 3 gives WeekDay.WEDNESDAY with the
                // localized Wednesday label, and any value outside 0 to 6 gives Monday.
                when (tabId) {
                    0 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.SUNDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.sunday))
                    }
                    1 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.MONDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.monday))
                    }
                    2 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.TUESDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.tuesday))
                    }
                    3 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.WEDNESDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.wednesday))
                    }
                    4 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.THURSDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.thursday))
                    }
                    5 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.FRIDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.friday))
                    }
                    6 -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.SATURDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.saturday))
                    }
                    else -> {
                        intent.putExtra("PARAM_DAY_SELECTED", WeekDay.MONDAY.dayNumber)
                        intent.putExtra("PARAM_DAY_SELECTED_STR", getString(R.string.monday))
                    }
                }
                // The host activity starts the screen, so this fragment does not request a result
                // for it.
                listener?.onStartCreateClass(intent)
            }
            else -> {
                showSnackbar(getString(R.string.please_add_course_subject))
            }
        }
    }

    private fun attachPresenter() {
        // The !! makes a missing component fail here. Injection must come before
        // presenter.attachPresenter because presenter is lateinit.
        val fragmentComponent = getAppComponent()!!
        appComponent.injectBatchTimingsFragment(this)
        presenter.attachPresenter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9435 -> {
                 // Only RESULT_OK reloads, so a cancelled update leaves the list as it is.
                 when (resultCode) {
                     Activity.RESULT_OK -> {
                         onRetry()
                     }
                 }
            }
        }
    }

    override fun showProgress() {
        super.showPlaceholder()
    }

    private fun getAnalyticsParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // With a batch, the event names the batch and its code; without one it falls back to the
        // course id.
        if (batchId != -1) {
            map["BatchId"] = batchId
            map["BatchCode"] = batchCode
        } else {
            map["CourseId"] = courseId
        }
        if (presenter.isTutorUser()) map["tutorId"] = presenter.getDataManager().getTutorId()
        return map
    }

    /**
     * The host activity implements this, as onAttach checks, and uses it to start the create-class
     * screen from the intent this fragment builds.
     */
    interface BatchTimingsListener {
        fun onStartCreateClass(intent: Intent)
    }
}
