/*
 * Routes live-class chat, poll, hand-raise and tutor status events either to ChatManager or
 * through a shared HMS SDK instance, and keeps the tutor's peer metadata in step with four local
 * flags. Every SDK call goes through the nullable hmsSdk with safe calls, so setHmsSdk must run
 * first or sends are silently dropped; reset returns everything to that empty state. Each flag
 * change is followed by updateTutorMetaData, which republishes all four statuses together, and
 * most status changes also broadcast a message whose type names the new state. Session metadata is
 * filled with defaults, serialized with Gson, set on the SDK, and on success announced to other
 * peers by a broadcast.
 */
package app.livechat.events

import chat.socket.ChatManager
import app.network.ChatMessageType
import app.util.AppLog
import co.valmera.app.data.model.meltedor.HandRaiseMessage
import co.valmera.app.data.model.meltedor.Messages
import co.valmera.app.data.model.meltedor.SendNewMessage
import co.valmera.app.data.model.meltedor.SubmitPollData
import co.valmera.app.data.model.hms.HMSMetaData
import co.valmera.app.data.model.hms.HMSMetaDataValues
import com.google.gson.Gson
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.HMSSDK
import live.hms.video.sdk.HMSSessionMetadataListener
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.role.HMSRole

object LiveChatEvents {

    // When set, chat messages and poll submissions go through ChatManager instead of the HMS SDK
    private var localChatMode : Boolean = false

    /**
     * Result listener for setSessionMetaData; on success it hands the submitted values back to the
     * caller and then broadcasts SESSION_METADATA_UPDATED so other peers learn that the session
     * metadata changed, while on error it calls failure without passing on the exception.
     */
    class SetSessionMetaDataListener(
        private val failure: () -> Unit,
        private val success: (HMSMetaDataValues) -> Unit,
        private val hmsMetaDataValues: HMSMetaDataValues
    ) : HMSActionResultListener {
        override fun onError(error: HMSException) {
            failure.invoke()
        }

        override fun onSuccess() {
            success.invoke(hmsMetaDataValues)
            LiveChatEvents.sendSessionMetaDataUpdated()
        }

    }

    /**
     * Both outcomes of changeMetadata are ignored, so a failed update leaves the local flags out
     * of step with what other peers see, with no log entry.
     */
    class MetaDataChangeListener : HMSActionResultListener {
        override fun onError(error: HMSException) {}
        override fun onSuccess() {}
    }

    class ChatMessageResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        /**
         * The local chat list only gains the message once the SDK confirms the send: the echoed
         * JSON body is parsed back into SendNewMessage and added to ChatManager as an outgoing
         * message with the sender's id as a string.
         */
        override fun onSuccess(hmsMessage: HMSMessage) {
            val sendNewMessage = Gson().fromJson(
                hmsMessage.message,
                SendNewMessage::class.java
            )
            ChatManager.getInstance().addMessage(
                Messages(
                    sendNewMessage.user.name,
                    sendNewMessage.message,
                    sendNewMessage.sent_at,
                    ChatMessageType.OUTGOING_MESSAGE.ordinal,
                    sendNewMessage.user.id.toString(),
                    false
                )
            )
        }

    }

    class HandRaiseResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.debug("LiveChatNEvents", "sendBroadcastMessage: onError: ")
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "sendBroadcastMessage: onSuccess: ")
        }
    }

    /**
     * Only a success forwards the metadata string, which may be null; on error the callback is
     * never invoked, so callers get no result at all.
     */
    class SessionMetaDataCallbackListener(
        val successCallback: (String?) -> Unit
    ) : HMSSessionMetadataListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", "getSessionMetaData Error: ${error.message}")
        }

        override fun onSuccess(metadata: String?) {
            AppLog.debug("LiveChatNEvents", "getSessionMetaData Success: $metadata")
            successCallback.invoke(metadata)
        }
    }

    class TutorVideoResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "poll submit success")
        }
    }

    class TutorAudioResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "poll submit success")
        }
    }

    class PollSubmitResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "poll submit success")
        }
    }

    class ChatStatusResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "poll submit success")
        }
    }

    class EndLiveSessionResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "end live session sent")
        }
    }

    /**
     * Stays null until setHmsSdk is called, and goes back to null on reset.
     */
    private var hmsSdk: HMSSDK? = null


    class BlockedChatResultListener : HMSMessageResultListener {
        override fun onError(error: HMSException) {
            AppLog.error("LiveChatNEvents", error.message)
        }

        override fun onSuccess(hmsMessage: HMSMessage) {
            AppLog.debug("LiveChatNEvents", "blockedAndChat sent")
        }
    }

    /**
     * Tutor state flags, all false at start and after reset; they are only published through
     * updateTutorMetaData, which always sends all four at once.
     */
    private var chatDisabled: Boolean = false
    private var tutorVideoDisabled: Boolean = false
    private var tutorMicMuted: Boolean = false
    private var handRaiseEnabled = false


    fun setHmsSdk(hmsSdk: HMSSDK?) {
        this.hmsSdk = hmsSdk
    }

    fun getHmsSdk(): HMSSDK? {
        return hmsSdk
    }

    fun setLocalChatMode(value: Boolean) {
        this.localChatMode = value
    }

    fun reset(){
        hmsSdk = null
        localChatMode = false
        chatDisabled = false
        tutorVideoDisabled = false
        tutorMicMuted = false
        handRaiseEnabled = false
    }

    /**
     * If no SDK has been set, the request is skipped and successCallback never runs.
     */
    fun getSessionMetaData(successCallback: (String?) -> Unit) {
        hmsSdk?.getSessionMetaData(SessionMetaDataCallbackListener(successCallback))
    }

    fun isChatDisabled(): Boolean {
        return chatDisabled
    }

    /**
     * Sets all four flags in one step and publishes a single metadata update; unlike the post
     * methods it broadcasts no status message and does not touch the local tracks.
     */
    fun setUserMetaData(
        _tutorMicMuted: Boolean,
        _tutorVideoDisabled: Boolean,
        _chatDisabled: Boolean,
        _handRaiseEnabled: Boolean
    ) {
        AppLog.debug("LiveChatNEvents", "setUserMetaData: ")
        chatDisabled = _chatDisabled
        tutorMicMuted = _tutorMicMuted
        tutorVideoDisabled = _tutorVideoDisabled
        handRaiseEnabled = _handRaiseEnabled
        updateTutorMetaData()

    }

    fun updateSessionMetaData(
        hmsMetaDataValues: HMSMetaDataValues,
        success: (HMSMetaDataValues) -> Unit,
        failure: () -> Unit
    ) {
        AppLog.debug("LiveChatNEvents", "updateSessionMetaData: ")
        setSessionMetaData(hmsMetaDataValues, success, failure)
    }

    /**
     * In local chat mode only the text goes to ChatManager; otherwise roles named "tutor" are
     * collected from the SDK's role list. The message goes to that group only when sendToTutors is
     * set, at least one tutor role exists and the sender is not a tutor. For example, a student
     * sending with sendToTutors true in a room without a tutor role falls through to a broadcast
     * to everyone. Both paths use the type CHAT.
     */
    fun sendChatMessage(data: Messages, sendToTutors: Boolean, isFromTutor: Boolean) {
        if(localChatMode) ChatManager.getInstance().sendMessage(data.message)
        else {
            val localPeer = hmsSdk
            val roles = arrayListOf<HMSRole>()
            localPeer?.roles?.forEach {
                if (it.name == "tutor") {
                    roles.add(it)
                }
            }
            if (sendToTutors && roles.isNotEmpty() && !isFromTutor) {
                localPeer?.sendGroupMessage(
                    ChatManager.getInstance().buildSendMessageJson(data.message),
                    "chat".uppercase(),
                    roles,
                    ChatMessageResultListener()
                )
            } else {
                localPeer?.sendBroadcastMessage(
                    ChatManager.getInstance().buildSendMessageJson(data.message),
                    "chat".uppercase(),
                    ChatMessageResultListener()
                )
            }
        }
    }

    /**
     * Nothing is sent when message.message is null; otherwise that text doubles as the broadcast
     * type and the whole object, serialized to JSON, is the body.
     */
    fun sendHandRaiseMessage(message: HandRaiseMessage) {
        AppLog.debug(
            "LiveChatNEvents",
            "sendHandRaiseMessage: message: ${message.message}; id: ${message.userId}"
        )
        message.message?.let {
            val x = Gson().toJson(message)
            hmsSdk?.sendBroadcastMessage(
                x,
                message.message,
                HandRaiseResultListener()
            )
        }
    }

    /**
     * The flag is flipped before updateTutorMetaData so the published metadata already carries the
     * new chat status; the broadcast has an empty body and the status travels in the message type.
     */
    fun postParticipantChatStatus(chatEnabled: Boolean) {
        AppLog.debug("LiveChatNEvents", "postParticipantChatFeatureStatus: ")
        chatDisabled = !chatEnabled
        val messageToSend = if (chatEnabled) {
            "CHAT_ENABLED"
        } else {
            "CHAT_DISABLED"
        }
        updateTutorMetaData()
        hmsSdk?.sendBroadcastMessage("", messageToSend, ChatStatusResultListener())
    }

    /**
     * Mutes or unmutes the local video track when a local peer with a video track exists, then
     * records the flag, republishes metadata and broadcasts the matching status type.
     */
    fun postTutorVideoStatus(videoEnabled: Boolean) {
        AppLog.debug("LiveChatNEvents", "postTutorVideoStatus: ")
        tutorVideoDisabled = !videoEnabled
        val messageToSend = if (videoEnabled) {
            hmsSdk?.localPeer?.videoTrack?.setMute(false)
            "TUTOR_VIDEO_ENABLED"
        } else {
            hmsSdk?.localPeer?.videoTrack?.setMute(true)
            "TUTOR_VIDEO_DISABLED"
        }
        updateTutorMetaData()
        hmsSdk?.sendBroadcastMessage("", messageToSend, TutorVideoResultListener())
    }

    /**
     * Only the metadata carries this change; no broadcast is sent.
     */
    fun postTutorHandRaiseStatus(isEnabled: Boolean) {
        AppLog.debug("LiveChatNEvents", "postTutorHandRaiseStatus: isEnabled: $isEnabled")
        handRaiseEnabled = isEnabled
        updateTutorMetaData()
    }

    /**
     * Same sequence as postTutorVideoStatus applied to the local audio track, with the mic flag
     * stored inverted as tutorMicMuted.
     */
    fun postTutorAudioStatus(audioEnabled: Boolean) {
        AppLog.debug("LiveChatNEvents", "postTutorAudioStatus: ")
        tutorMicMuted = !audioEnabled
        val messageToSend = if (audioEnabled) {
            hmsSdk?.localPeer?.audioTrack?.setMute(false)
            "TUTOR_MIC_UNMUTED"
        } else {
            hmsSdk?.localPeer?.audioTrack?.setMute(true)
            "TUTOR_MIC_MUTED"
        }
        updateTutorMetaData()
        hmsSdk?.sendBroadcastMessage("", messageToSend, TutorAudioResultListener())

    }

    /**
     * In local chat mode the poll goes to ChatManager; otherwise the submission is serialized to
     * JSON and broadcast with the type POLL_SUBMITTED.
     */
    fun submitPoll(pollSubmissionData: SubmitPollData) {
        if(localChatMode) ChatManager.getInstance().submitPoll(pollSubmissionData)
        else {
            val submissionString = Gson().toJson(pollSubmissionData)
            hmsSdk?.sendBroadcastMessage(
                submissionString,
                "poll_submitted".uppercase(),
                PollSubmitResultListener()
            )
        }

    }

    /**
     * Signals the end of the session to all peers with an empty body, the meaning carried by the
     * message type alone.
     */
    fun sendEndLiveSession() {
        hmsSdk?.sendBroadcastMessage(
            "",
            "END_LIVE_SESSION",
            EndLiveSessionResultListener()
        )
    }

    /**
     * Maps each flag to one of two status strings and sets the result as the local peer's
     * metadata. For example, tutorMicMuted true with the other flags false yields TUTOR_MIC_MUTED,
     * TUTOR_VIDEO_ENABLED, CHAT_ENABLED and NORDAVEL_DISABLED.
     */
    private fun updateTutorMetaData() {
        AppLog.debug("LiveChatNEvents", "updateTutorMeta: ")
        val x = setMetaData(
            if (tutorMicMuted) {
                "TUTOR_MIC_MUTED"
            } else {
                "TUTOR_MIC_UNMUTED"
            },
            if (tutorVideoDisabled) {
                "TUTOR_VIDEO_DISABLED"
            } else {
                "TUTOR_VIDEO_ENABLED"
            },
            if (chatDisabled) {
                "CHAT_DISABLED"
            } else {
                "CHAT_ENABLED"
            },
            if (handRaiseEnabled) {
                "NORDAVEL_ENABLED"
            } else {
                "NORDAVEL_DISABLED"
            }
        )
        hmsSdk?.changeMetadata(x, MetaDataChangeListener())
    }

    /**
     * Body and type are the same string; the listener only logs the outcome.
     */
    private fun sendSessionMetaDataUpdated() {
        hmsSdk?.sendBroadcastMessage(
            "SESSION_METADATA_UPDATED",
            "SESSION_METADATA_UPDATED",
            BlockedChatResultListener()
        )
    }

    /**
     * sessionMetaData is the same object as the argument, so the defaults written here also change
     * the caller's instance and reach the success callback. A null privateChatStatus becomes
     * PRIVATE_CHAT_DISABLED and a null pinnedChat becomes one with an empty message, before the
     * whole object is serialized and set.
     */
    private fun setSessionMetaData(
        hmsMetaDataValues: HMSMetaDataValues,
        success: (HMSMetaDataValues) -> Unit,
        failure: () -> Unit
    ) {
        val sessionMetaData = hmsMetaDataValues
        if (sessionMetaData.privateChatStatus == null) {
            sessionMetaData.privateChatStatus = "PRIVATE_CHAT_DISABLED"
        }
        if(sessionMetaData.pinnedChat == null) sessionMetaData.pinnedChat = HMSMetaDataValues.PinnedChat().apply { pinnedChatMessage = "" }
        val sessionMetaDataJson = Gson().toJson(sessionMetaData)
        hmsSdk?.setSessionMetaData(
            sessionMetaDataJson,
            SetSessionMetaDataListener(
                failure,
                success,
                hmsMetaDataValues
            )
        )
    }


    /**
     * Places the four statuses into fixed HMSMetaData slots, leaves the rest null and tags the
     * platform as android; Gson by default leaves null fields out of the JSON.
     */
    private fun setMetaData(
        micStatus: String?,
        videoStatus: String?,
        chatStatus: String?,
        handRaiseStatus: String?
    ): String {
        val hmsMetaData =
            HMSMetaData(chatStatus, null, micStatus, null, null, null, videoStatus, handRaiseStatus, null, "android")
        return Gson().toJson(hmsMetaData)
    }
}
