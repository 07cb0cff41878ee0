/*
 * Shows the participants of a live room as RecyclerView rows and wires each row's block control
 * and hand-raise (speak request) controls. onBindViewHolder picks which controls are visible. It
 * uses the row's userType and block state, then either student hand-raise metadata (when
 * isStudent) or the participant's request flag and status. Clicks go to three handlers. Block
 * opens a confirmation dialog before calling onBlockStatusUpdate. Allow and deny change the peer's
 * role through the HMS SDK in student mode, or call ChatManager otherwise. The adapter-wide
 * speakerAllowed flag, set both while binding and on clicks, lets the allow button admit one
 * speaker at a time. The context captured when holders are created serves the dialog and toast.
 */
package app.chat.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.nordavel.HandRaiseStatus
import app.inject.payactivity.setGone
import app.inject.payactivity.setInvisible
import app.inject.payactivity.setVisible
import app.network.ChatMessageType as RequestStatus
import app.presenter.callbacks.VoidCallback
import app.ui.binding.DetailsBinding
import app.ui.dialog2.MessageDialogFragment
import app.util.AppLog
import app.livechat.events.LiveChatEvents
import chat.socket.ChatManager
import co.valmera.app.R
import co.valmera.app.data.model.meltedor.HandRaiseMessage
import co.valmera.app.data.model.meltedor.RoomParticipants
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.models.role.HMSRole

/**
 * alRoomParticipants is read live for count and binding, and click handlers write back into it by
 * position. isBlockedUser is queried with a participant's connectionID on every bind and every
 * block click.
 */
class RoomParticipantsAdapter(
    private val alRoomParticipants: CopyOnWriteArrayList<RoomParticipants>,
    private val isStudent: Boolean,
    private val isWebRtcStudent: Boolean,
    private val childFragmentManager: FragmentManager,
    private val isBlockedUser: (chatId: String) -> Boolean,
    private val onBlockStatusUpdate: (participantId: String, position: Int, name: String) -> Unit
) :
    RecyclerView.Adapter<RoomParticipantsAdapter.ParticipantViewHolder>() {

    /**
     * Null until the first onCreateViewHolder. Until then the getString calls in onBlockClick
     * yield null texts for the dialog.
     */
    private var context: Context? = null

    /**
     * Filled once at construction. Roles the SDK reports later are not picked up, and readers must
     * check isInitialized first.
     */
    lateinit var roles: List<HMSRole>
    init {
        AppLog.info("RoomRVAdapter", "onCreateViewHolder: ")
        // When the SDK or its roles are null, roles stays uninitialized rather than empty.
        if (LiveChatEvents.getHmsSdk()?.roles != null)
            roles = LiveChatEvents.getHmsSdk()?.roles!!
    }

    /**
     * The id is the row index, not tied to a participant, so it changes whenever items shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = alRoomParticipants.size

    class ParticipantViewHolder(val participantView: DetailsBinding) :
        RecyclerView.ViewHolder(participantView.root) {

        /**
         * Sets only name and image through data binding; every control's visibility is decided in
         * onBindViewHolder.
         */
        fun bind(participants: RoomParticipants) {
            participantView.title = participants.name
            participantView.count = participants.participantImage
        }
    }

    /**
     * One flag for the whole adapter, not per row. Binding an accepted, speaking or
     * NORDAVEL_DISABLED row sets it true, and binding HR_REQ_ACC_WITHDRAW clears it, so its value
     * depends on which rows were bound last.
     */
    private var speakerAllowed: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParticipantViewHolder = ParticipantViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.rv_room_layout,
            parent,
            false
        )
    ).also {
        // Overwritten on each holder creation; all rows share one parent, so the value is the
        // same.
        context = parent.context
    }

    /**
     * Holders are recycled, so any view a branch below leaves untouched keeps whatever an earlier
     * bind set on it. This includes the subtitle, which only the speaking and requesting branches
     * write.
     */
    override fun onBindViewHolder(holder: ParticipantViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val participant = alRoomParticipants[position]
        holder.bind(participant)

        if (participant.userType == 0) { // user type 0 shows the admin label instead of the block action
            // firstText is the admin label and firstImage is the block/unblock button; an admin
            // row never offers blocking.
            holder.participantView.firstText.setVisible()
            holder.participantView.firstImage.setGone()
        } else { // rest of user value showing block, unblock action
            holder.participantView.firstText.setGone()
            holder.participantView.firstImage.setVisible()
            // set proper icon with user state
            if (isBlockedUser(participant.connectionID)) {
                // A blocked user gets ic_message_remove and an unblocked one the green variant, so
                // the same button reads as block or unblock.
                setBlockIcon(holder, R.drawable.ic_message_remove)
            } else {
                setBlockIcon(holder, R.drawable.ic_message_remove_green)
            }
        }

        // Student mode reads the hand-raise state as a string compared against HandRaiseStatus
        // names. The other mode uses the boolean request flag and an Int status compared against
        // enum ordinals.
        if (isStudent) {
            // change student hr status
            val hmsPeer = participant.hmsPeer
            val meta = participant.studentMetaData
            // Without an HMS peer, every control, including block, is hidden for the row.
            if (hmsPeer != null) {
                AppLog.info("RoomRVAdapter", "onBindViewHolder: peer: ${hmsPeer.name}; role: ${hmsPeer.hmsRole.name}; hand raise status: ${meta?.getNordavelStatus()}; peer hr status: ${hmsPeer.metadata}")
                // The first matching status wins. A null or unknown status falls to else, which
                // matches the resting layout.
                when {
                    // A pending request shows allow (secondImage), deny (thirdImage), the label
                    // and the block button.
                    meta?.getNordavelStatus() == HandRaiseStatus.HR_REQ.name -> {
                        holder.participantView.secondImage.setVisible()
                        holder.participantView.thirdImage.setVisible()
                        holder.participantView.thirdText.setVisible()
                        holder.participantView.subtitle =
                            holder.participantView.root.context.resources.getString(R.string.requesting_to_speak)
                        holder.participantView.firstImage.setVisible()
                    }
                    // Marking a speaker makes a later allow tap on any other row show the warning
                    // toast instead.
                    meta?.getNordavelStatus() == HandRaiseStatus.HR_ACC.name -> {
                        speakerAllowed = true
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setVisible()
                        holder.participantView.thirdText.setVisible()
                        holder.participantView.subtitle =
                            holder.participantView.root.context.resources.getString(R.string.is_speaking)
                        holder.participantView.firstImage.setGone()
                    }
                    meta?.getNordavelStatus() == HandRaiseStatus.HR_REQ_WITHDRAW.name -> { // stu's withdraw after request
                        // Unlike the other resting branches, this one leaves firstImage as the
                        // recycled view had it.
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setGone()
                        holder.participantView.thirdText.setInvisible()
                    }
                    meta?.getNordavelStatus() == HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name -> { // stu's withdraw after acceptance
                        speakerAllowed = false
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setGone()
                        holder.participantView.thirdText.setInvisible()
                        holder.participantView.firstImage.setVisible()
                    }
                    meta?.getNordavelStatus() == HandRaiseStatus.HR_REQ_REJ.name -> { // resting denied state
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setGone()
                        holder.participantView.thirdText.setInvisible()
                        holder.participantView.firstImage.setVisible()
                    }
                    meta?.getNordavelStatus() == HandRaiseStatus.HR_NONE.name -> { // resting state
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setGone()
                        holder.participantView.thirdText.setInvisible()
                        holder.participantView.firstImage.setVisible()
                    }
                    // Treated exactly like an accepted request: the row shows as speaking and the
                    // flag is set.
                    meta?.getNordavelStatus() == HandRaiseStatus.NORDAVEL_DISABLED.name -> {
                        speakerAllowed = true
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setVisible()
                        holder.participantView.thirdText.setVisible()
                        holder.participantView.subtitle =
                            holder.participantView.root.context.resources.getString(R.string.is_speaking)
                        holder.participantView.firstImage.setGone()
                    }
                    else -> {
                        holder.participantView.secondImage.setGone()
                        holder.participantView.thirdImage.setGone()
                        holder.participantView.thirdText.setInvisible()
                        holder.participantView.firstImage.setVisible()
                    }
                }
            } else {
                holder.participantView.secondImage.setGone()
                holder.participantView.thirdImage.setGone()
                holder.participantView.thirdText.setInvisible()
                holder.participantView.firstImage.setGone()
            }
        } else {
            if (participant.isNordaVelRequested) {
                // requestStatus is stored as an Int ordinal of ChatMessageType (aliased
                // RequestStatus), so reordering that enum changes what stored values mean.
                if (participant.requestStatus == RequestStatus.ACCEPTED.ordinal) {
                    speakerAllowed = true

                    holder.participantView.secondImage.setGone()
                    holder.participantView.thirdImage.setVisible()
                    holder.participantView.thirdText.setVisible()
                    holder.participantView.subtitle =
                        holder.participantView.root.context.resources.getString(R.string.is_speaking)
                    holder.participantView.firstImage.setGone()

                } else {
                    // Any requested status other than ACCEPTED, REJECTED included, shows the
                    // request controls. For example, requestStatus = REJECTED.ordinal with
                    // isNordaVelRequested true renders as "requesting to speak".
                    holder.participantView.secondImage.setVisible()
                    holder.participantView.thirdImage.setVisible()
                    holder.participantView.thirdText.setVisible()
                    holder.participantView.subtitle =
                        holder.participantView.root.context.resources.getString(R.string.requesting_to_speak)
                    holder.participantView.firstImage.setVisible()
                }

            } else {
                holder.participantView.secondImage.setGone()
                holder.participantView.thirdImage.setGone()
                holder.participantView.thirdText.setInvisible()
                // Admin rows keep the block button hidden, matching the userType check above.
                if (participant.userType != 0) holder.participantView.firstImage.setVisible()
            }
        }

        // change student hr status end

        holder.participantView.secondImage.setOnClickListener {
            // Listeners capture this bind's position and participant. The handlers later write to
            // alRoomParticipants[position] by that captured index.
            onMicAllowClick(holder, position, participant, it)
        }

        holder.participantView.thirdImage.setOnClickListener {
            onMicDenyClick(holder, participant, position, it)
        }

        holder.participantView.firstImage.setOnClickListener {
            onBlockClick(participant, position, it)
        }

    }

    /**
     * An already blocked user is passed straight to the callback, with no dialog. Only blocking
     * asks for confirmation first.
     */
    private fun onBlockClick(participant: RoomParticipants, position: Int, it: View) {
        if (isBlockedUser(participant.connectionID)) {
            onBlockStatusUpdate(
                participant.connectionID,
                position,
                participant.name
            )
        } else {

            val cancelText = context?.getString(R.string.no_cancel)
            val yesText = context?.getString(R.string.yes_block_delete)
            val messageText = context?.getString(R.string.are_you_sure_want_to_block_user)

            val dialog = MessageDialogFragment.newInstance(
                cancelText,
                yesText,
                messageText,
                context?.getString(R.string.blocked_user_description)
            )
            // onRetry is the cancel path and only dismisses. onLoad confirms, reports the block
            // and then dismisses.
            dialog.setListener(object : VoidCallback {
                override fun onRetry() {
                    dialog.dismiss()
                }

                override fun onLoad() {
                    onBlockStatusUpdate(
                        participant.connectionID,
                        position,
                        participant.name
                    )
                    dialog.dismiss()
                }
            })

            // The dialog's fragment tag is the localized confirm text.
            dialog.show(childFragmentManager, context?.getString(R.string.yes_block_delete))

        }
    }

    /**
     * Student mode demotes the peer through the HMS SDK or sends a rejection message. The other
     * mode sends a deny with a status code through ChatManager.
     */
    private fun onMicDenyClick(
        holder: ParticipantViewHolder,
        participant: RoomParticipants,
        position: Int,
        it: View
    ) {
        if (isStudent) {
            // Controls are hidden at once, before any SDK result. notifyRoleChangeError shows them
            // again if changeRole fails.
            holder.participantView.secondImage.setGone()
            holder.participantView.thirdImage.setGone()
            holder.participantView.thirdText.setInvisible()

            // change student hr status
            AppLog.info("RoomRVAdapter", "participantView.ivMicDeny ")
            // The role to return the peer to depends on whether this adapter serves WebRTC
            // students.
            val roleName = if (isWebRtcStudent) {
                STUDENT_ROLE_WEBRTC
            } else {
                STUDENT_ROLE
            }
            // roles is lateinit and is set only in init when the SDK reports roles; if the SDK had
            // none, no role is found here.
            val role = if (::roles.isInitialized) roles.find { it.name == roleName } else null
            AppLog.info("RoomRVAdapter", "onBindViewHolder: student role = ${role?.name}")
            val hmsPeer = participant.hmsPeer
            if (hmsPeer != null) {
                AppLog.info(
                    "RoomRVAdapter",
                    "participant.hmsPeer: name: ${hmsPeer.name}; role: ${hmsPeer.hmsRole.name}; id: ${hmsPeer.customerUserID}"
                )
                // With no matching role in the SDK list, nothing is sent and the controls stay
                // hidden.
                if (role != null) {
                    AppLog.info(
                        "RoomRVAdapter",
                        "student : ${hmsPeer.name}; role match = ${hmsPeer.hmsRole.name == STUDENT_ROLE}"
                    )
                    // A peer already in a student role needs no role change, so only an HR_REQ_REJ
                    // hand-raise message keyed by customerUserID is sent. Any other role, such as
                    // the hand-raise role, is demoted with changeRole.
                    if (hmsPeer.hmsRole.name == STUDENT_ROLE || hmsPeer.hmsRole.name == STUDENT_ROLE_WEBRTC) {
                        val msg = HandRaiseMessage(
                            HandRaiseStatus.HR_REQ_REJ.name,
                            hmsPeer.customerUserID
                        )
                        LiveChatEvents.sendHandRaiseMessage(msg)

                    } else {
                        LiveChatEvents.getHmsSdk()?.changeRole(
                            hmsPeer,
                            role,
                            true,
                            object : HMSActionResultListener {
                                override fun onError(error: HMSException) {
                                    AppLog.info(
                                        "RoomRVAdapter",
                                        "changeRole to $roleName: onError: ${error.description}"
                                    )
                                    // restore the request controls on the main thread
                                    CoroutineScope(Dispatchers.Main).launch {
                                        notifyRoleChangeError(holder)
                                    }
                                }

                                override fun onSuccess() {
                                    AppLog.info("RoomRVAdapter", "changeRole to $roleName: onSuccess:")
                                    speakerAllowed = false
                                    // Updates the list item at the captured index only after the
                                    // SDK confirms the demotion.
                                    alRoomParticipants[position].requestStatus = RequestStatus.REJECTED.ordinal
                                }

                            })
                    }

                }
            }
            // change student hr status end
        } else {
            // A visible allow button means a pending request, so HR_DENY_STATUS_REQ (96) is sent.
            // A hidden one means the participant was already speaking, so HR_DENY_STATUS_OPEN (97)
            // is sent. Only that case frees the speaker slot.
            val status = if (holder.participantView.secondImage.visibility == View.VISIBLE) {
                HR_DENY_STATUS_REQ
            } else {
                HR_DENY_STATUS_OPEN
            }
            // With a null connectionID nothing is sent, but the speaker flag is still cleared for
            // the open case.
            participant.connectionID?.let { ChatManager.getInstance().denyHandRaise(it, status) }
            if (status == HR_DENY_STATUS_OPEN)
                speakerAllowed = false
        }
    }

    private fun onMicAllowClick(
        holder: ParticipantViewHolder,
        position: Int,
        participant: RoomParticipants,
        it: View
    ) {
        // Only one participant may be allowed to speak at a time. The flag is claimed here, before
        // any SDK or server call, so a second tap on another row is refused even while the first
        // is pending.
        if (speakerAllowed) {
            Toast.makeText(
                context,
                holder.itemView.context.getString(R.string.call_on_progress_one_participant_warning),
                Toast.LENGTH_LONG
            ).show()

            return
        } else {
            speakerAllowed = true
        }
        // The speaking layout is applied optimistically. In student mode it is reverted only
        // through onError.
        holder.participantView.secondImage.setGone()
        holder.participantView.thirdImage.setVisible()
        holder.participantView.thirdText.setVisible()
        holder.participantView.subtitle =
            holder.participantView.root.context.resources.getString(R.string.is_speaking)
        // The participant is marked unmuted in the list in both modes.
        alRoomParticipants[position].isMuted = false

        if (isStudent) {
            // If roles are missing, the hand-raise role is absent or the peer is null, no role
            // change is requested. The row still shows speaking and speakerAllowed stays true.
            val role = if (::roles.isInitialized) roles.find { it.name == STUDENT_ROLE_HR } else null
            val hmsPeer = participant.hmsPeer

            if (hmsPeer != null && role != null) {
                LiveChatEvents.getHmsSdk()?.changeRole(
                    hmsPeer,
                    role,
                    true,
                    object : HMSActionResultListener {
                        override fun onError(error: HMSException) {
                            AppLog.info(
                                "RoomRVAdapter",
                                "changeRole to hand raise: onError: ${error.description}"
                            )
                            // restore the request controls on the main thread
                            CoroutineScope(Dispatchers.Main).launch {
                                notifyHandRaiseRoleError(holder)
                            }
                            // Releasing the flag on failure lets the allow button be used again.
                            speakerAllowed = false
                        }

                        override fun onSuccess() {
                            AppLog.info("RoomRVAdapter", "changeRole to hand raise: onSuccess:")
                            // In student mode the status is recorded only on success. The other
                            // mode below records it before calling ChatManager.
                            alRoomParticipants[position].requestStatus = RequestStatus.ACCEPTED.ordinal
                        }

                    })
            }
        } else {
            alRoomParticipants[position].requestStatus = RequestStatus.ACCEPTED.ordinal
            participant.connectionID?.let { ChatManager.getInstance().allowHandRaise(it) }
        }
    }

    /**
     * Restores the "requesting to speak" layout with allow and deny visible. firstImage is left as
     * it is.
     */
    private fun notifyRoleChangeError(holder: ParticipantViewHolder) {
        holder.participantView.secondImage.setVisible()
        holder.participantView.thirdImage.setVisible()
        holder.participantView.thirdText.setVisible()
        holder.participantView.subtitle =
            holder.participantView.root.context.resources.getString(R.string.requesting_to_speak)
    }

    /**
     * Role-change failures on allow and on deny restore the same layout.
     */
    private fun notifyHandRaiseRoleError(holder: ParticipantViewHolder) {
        notifyRoleChangeError(holder)
    }

    private fun setBlockIcon(holder: ParticipantViewHolder, resId: Int) {
        // The drawable is resolved with the row's own resources and theme.
        holder.participantView.firstImage.setImageDrawable(
            ResourcesCompat.getDrawable(
                holder.participantView.root.context.resources,
                resId,
                holder.participantView.root.context.theme
            )
        )
    }

    /**
     * The role names are matched against names in the SDK's role list. The deny codes are the
     * status values passed to ChatManager.denyHandRaise.
     */
    companion object {
        private const val STUDENT_ROLE = "student"
        private const val STUDENT_ROLE_WEBRTC = "studentwebrtc"
        private const val STUDENT_ROLE_HR = "studenthandraise"
        private const val HR_DENY_STATUS_REQ = 96
        private const val HR_DENY_STATUS_OPEN = 97
    }
}
