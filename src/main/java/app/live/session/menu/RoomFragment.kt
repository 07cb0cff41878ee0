/*
 * Shows the room's participants in a vertical RecyclerView fed by the activity-scoped
 * LiveSessionViewModel, and keeps the rows current. onCreate fetches MeetingViewModel so it is
 * ready to bind in onCreateView. onCreateView inflates the layout, builds the adapter, then
 * registers the observers. A participant-count change redraws the whole list, while a metadata
 * update redraws only the rows whose connectionID is in blockedUserIds. The adapter asks this
 * fragment whether a user is blocked and reports block toggles back; each toggle is written to the
 * view model before its row is redrawn.
 */
package app.live.session.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.meltedor.session.viewmodels.LiveSessionViewModel
import app.meltedor.session.viewmodels.MeetingViewModel
import app.chat.adapters.RoomParticipantsAdapter
import chat.socket.ChatManager
import app.ui.binding.ListBaseBinding
import app.util.AppLog
import co.valmera.app.R
import co.valmera.app.data.model.hms.HMSMetaDataValues

class RoomFragment : Fragment() {
    private lateinit var roomFragmentBinding: ListBaseBinding

    /**
     * Lazy, so requireActivity() runs only on first use, after attachment; activity scope shares
     * the instance with other fragments of the same activity.
     */
    private val viewModel: LiveSessionViewModel by lazy {
        ViewModelProvider(requireActivity())[LiveSessionViewModel::class.java]
    }
    private lateinit var roomViewModel: MeetingViewModel

    companion object {
        fun newInstance(): RoomFragment {
            return RoomFragment()
        }
    }

    private fun observeViewModels() {
        // Both observers use viewLifecycleOwner, so LiveData removes them when the fragment's view
        // is destroyed.
        ChatManager.getInstance().participantCount.observe(viewLifecycleOwner) {
            onParticipantCountChanged(it)
        }
        viewModel.getHmsMetaData().observe(viewLifecycleOwner) {
            onBlockedUsersUpdated(it)
        }
    }

    private fun onParticipantCountChanged(count: Int) {
        // requireActivity() throws once the fragment is detached, so the guard skips late updates;
        // runOnUiThread makes sure the adapter is notified on the main thread.
        if (isAdded) {
            requireActivity().runOnUiThread {
                notifyAdapterChanged()
            }
        }
    }

    private fun notifyAdapterChanged() {
        roomFragmentBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun onBlockedUsersUpdated(values: HMSMetaDataValues) {
        // Each blocked id scans the whole participant list, so 2 ids and 10 participants take 20
        // comparisons; a duplicated id notifies its row once per copy.
        for (userId in values.blockedUserIds) {
            viewModel.getParticipants().forEachIndexed { index, participant ->
                if (participant.connectionID == userId) {
                    roomFragmentBinding.recyclerView.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        roomFragmentBinding.recyclerView.layoutManager = linearLayoutManager
        roomFragmentBinding.recyclerView.setHasFixedSize(true)
        val isTutor = viewModel.isTutorUser()
        val isAdmin = !viewModel.isTutorUser()
        // The adapter gets function references, so its block checks and block changes go through
        // this fragment to the view model.
        roomFragmentBinding.recyclerView.adapter = RoomParticipantsAdapter(
            alRoomParticipants = viewModel.getParticipants(),
            isStudent = isAdmin,
            isWebRtcStudent = viewModel.isWebRtc,
            childFragmentManager = childFragmentManager,
            isBlockedUser = ::isBlockedUser,
            onBlockStatusUpdate = ::onBlockStatusUpdate
        )
    }

    private fun isBlockedUser(connectionId: String): Boolean {
        return viewModel.isUserBlocked(connectionId)
    }

    /**
     * A null connectionId changes nothing and does not redraw the row; index is the adapter
     * position to refresh.
     */
    private fun onBlockStatusUpdate(connectionId: String?, index: Int, status: String?) {
        if (connectionId != null) {
            viewModel.updateBlockedUser(connectionId, status)
            roomFragmentBinding.recyclerView.adapter?.notifyItemChanged(index)
        }
    }

   override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.info("RoomFragment", "onCreate: ")
        super.onCreate(savedInstanceState)
        roomViewModel = ViewModelProvider(requireActivity())[MeetingViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLog.info("RoomFragment", "onCreateView: ")
        roomFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.room_fragment, container, false)
        roomFragmentBinding.viewModel = roomViewModel
        // Needed so LiveData expressions in the layout update while the fragment is alive.
        roomFragmentBinding.lifecycleOwner = this
        // The adapter must exist before observers are registered, because their callbacks notify
        // it.
        setupRecyclerView()
        observeViewModels()
        return roomFragmentBinding.root
    }
}
