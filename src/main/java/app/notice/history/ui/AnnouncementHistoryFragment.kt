/*
 * The arguments decide the source: a batch code loads that batch's history, otherwise the course
 * id loads its announcements. Both LiveData sources append their pages through showNotices to one
 * shared list that the adapter renders. A successful approve or reject and an OK result from the
 * preview both call reload, which empties the list and restarts paging.
 */
package app.notice.history.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.callbacks.IntCallback
import app.ui.base.BaseFragment
import app.ui.base.ResourceStatus
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.NoticeHistoryItem
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity

/**
 * The notice history of a batch ("PARAM_BATCH_CODE") or the notices of a course ("PARAM_COURSE_ID"), paged: a notice
 * opens its preview; a pending one is approved or rejected; the create row goes to the host that can create one.
 */
class AnnouncementHistoryFragment : BaseFragment(), IntCallback, NoticeHistoryAdapter.CreateNoticeListener,
    NoticeHistoryAdapter.AnnouncementActionListener {

    companion object {
        /**
         * Request code matched in onActivityResult to reload after a preview.
         */
        private const val REQUEST_PREVIEW = 601

        @JvmStatic
        fun newInstance(batchCode: String?, courseId: Int): AnnouncementHistoryFragment {
            val fragment = AnnouncementHistoryFragment()
            fragment.arguments = Bundle().apply {
                putString("PARAM_BATCH_CODE", batchCode)
                putInt("PARAM_COURSE_ID", courseId)
            }
            return fragment
        }
    }

    private lateinit var viewModel: NoticeHistoryViewModel
    private lateinit var adapter: NoticeHistoryAdapter
    /**
     * The same list object is handed to the adapter, so edits here show after a notify call.
     */
    private val notices = ArrayList<NoticeHistoryItem>()
    private var batchCode: String? = null
    private var courseId = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_announcement_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appComponent.injectAnnouncementHistoryFragment(this)
        viewModel = ViewModelProvider(this, permissionPrefs)[NoticeHistoryViewModel::class.java]
        batchCode = arguments?.getString("PARAM_BATCH_CODE")
        // This is -1 when there are no arguments or no stored id.
        courseId = arguments?.getInt("PARAM_COURSE_ID", -1) ?: -1
        // BaseFragment's onViewCreated binds the views, so the view model is made first.
        super.onViewCreated(view, savedInstanceState)
        // Only SUCCESS and ERROR are handled, and any other status leaves the list unchanged.
        viewModel.announcementHistoryLiveData.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) showNotices(it.data?.announcementData)
            else if (it.status == ResourceStatus.ERROR) showSnackbar(getString(R.string.something_went_wrong))
        }
        viewModel.noticeHistoryLiveData.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) showNotices(it.data)
            else if (it.status == ResourceStatus.ERROR) showSnackbar(getString(R.string.something_went_wrong))
        }
        // A successful approve or reject refetches from the first page, so the changed notice
        // shows its new state.
        viewModel.actionStatusLiveData.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) reload()
        }
        reload()
    }

    override fun bindViews(view: View) {
        // The fragment itself is passed three times, once for each listener interface it
        // implements.
        adapter = NoticeHistoryAdapter(requireContext(), viewModel, notices, viewModel.isTutorUser(), this, this, this)
        // The !! throws if the layout has no rv_notices.
        val list = view.findViewById<RecyclerView>(R.id.rv_notices)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    private fun reload() {
        // Clearing and resetting pagination before loading makes the next page delivered land in
        // an empty list as page one.
        notices.clear()
        viewModel.resetPagination()
        val code = batchCode
        if (code != null) viewModel.loadNoticeHistory(code) else viewModel.loadAnnouncements(courseId)
    }

    private fun showNotices(page: ArrayList<NoticeHistoryItem>?) {
        if (page == null) return
        // The last item already shown (null when the list is empty) goes to addDateHeaders with
        // the new page. The returned items are appended and never replace older ones.
        notices.addAll(viewModel.addDateHeaders(viewModel.isTutorUser(), notices.lastOrNull(), page))
        adapter.notifyDataSetChanged()
    }

    override fun onPositionChanged(position: Int) {
        // A position outside the list, such as one from a stale click, does nothing.
        val notice = notices.getOrNull(position) ?: return
        startActivityForResult(
            Intent(activity, AnnouncementPreviewActivity::class.java)
                .putExtra("PARAM_ANNOUNCEMENT", notice)
                .putExtra("PARAM_ANNOUNCEMENT_ID", notice.id)
                .putExtra("PARAM_AUTHOR_ID", notice.tutorId)
                .putExtra("PARAM_BATCH_CODE", batchCode)
                .putExtra("PARAM_COURSE_ID", courseId), REQUEST_PREVIEW
        )
    }

    /**
     * The click is forwarded only if the host activity implements the listener, and is otherwise
     * ignored.
     */
    override fun onCreateNoticeClicked() {
        (activity as? NoticeHistoryAdapter.CreateNoticeListener)?.onCreateNoticeClicked()
    }

    /**
     * actionType goes unchanged to updateNotice, and once that succeeds the list reloads through
     * the actionStatusLiveData observer.
     */
    override fun onAnnouncementActionSelected(actionType: Int, rawAdapterPosition: Int) {
        // The view holders already give the notice's index (past the create row).
        val notice = notices.getOrNull(rawAdapterPosition) ?: return
        // the course's pending notice is accepted (1) or rejected (0) on the course's path
        viewModel.updateNotice(courseId, notice.id, actionType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled preview, keeps the current list.
        if (requestCode == REQUEST_PREVIEW && resultCode == android.app.Activity.RESULT_OK) reload()
    }
}
