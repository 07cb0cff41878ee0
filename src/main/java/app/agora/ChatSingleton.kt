/*
 * Holds the state of one live class session and links two connections: an Agora RTM client and
 * channel, which carry chat, raise-hand invitations and permission messages, and a socket.io
 * socket, which carries room joins, keep-alive pings and poll events. Callers get the shared
 * instance through the companion, call init, then loginClient and connectSocket. joinChannel must
 * run before any invitation work, because it is the only place callManager is set. Incoming
 * channel messages are JSON ChatMessage objects routed by their type field; they update
 * permissions, the invitations map and raisedHands, then reach the UI as SocketEventBus posts.
 * release tears all of this down and clears the shared instance.
 */
package app.agora

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.agora.rtm.AgoraRtmManager
import app.agora.service.ServiceModule
import app.chat.event.BooleanStateEvent
import app.chat.event.CallEndedEvent
import app.chat.event.ChatModelEvent
import app.chat.event.DisconnectedEvent
import app.chat.event.EnabledEvent
import app.chat.event.IncomingCallEvent
import app.chat.event.IndexEvent
import app.chat.event.MessageEvent
import app.chat.event.ParticipantsEvent
import app.chat.event.ReconnectEvent
import app.chat.event.RemoteInvitationEvent
import app.chat.event.SocketEventBus
import app.chat.event.StateEvent
import app.chat.event.TextEvent
import app.chat.event.TokenEvent
import app.chat.event.UserIdEvent
import app.chat.model.ChatMessage
import app.chat.model.RaisedHandUser
import app.network.SocketConfig
import app.util.ErrorLogger
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.meltedor.JoinRoomAgora
import co.valmera.app.data.model.meltedor.SubmitPollData
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.ui.live.GoLiveActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import io.agora.rtm.RtmStatusCode
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.collections.filterNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import java.util.UUID

/**
 * All session state lives in instance fields. After release, the next getOrCreateInstance starts
 * from the defaults: class and tutor id -1, member count 1, chat and raise-hand allowed.
 */
class ChatSingleton {

    /**
     * Null before joinChannel succeeds and again after leaveChannel.
     */
    fun getChannel(): RtmChannel? = channel

    companion object {

        /**
         * The shared object. It is null until getOrCreateInstance or setInstance fills it, and
         * release sets it back to null.
         */
        private var instance: ChatSingleton? = null

        @JvmStatic
        fun getInstance() = instance

        fun setInstance(value: ChatSingleton?) {
            instance = value
        }

        /**
         * Creates and registers a new instance only when the slot is null, then returns whatever
         * is registered.
         */
        fun getOrCreateInstance(): ChatSingleton {
            if (getInstance() == null)
                synchronized(ChatSingleton::class) {
                    setInstance(ChatSingleton())
                }

            return getInstance()!!
        }

        private fun onConnect(chat: ChatSingleton, vararg it: Any?) {
            // Pending posts on the old handler are dropped before a new main-looper handler
            // replaces it on every connect event, so only one ping loop runs and release() clears
            // it.
            chat.handler.removeCallbacksAndMessages(null)
            chat.handler = Handler(Looper.getMainLooper())
            // The runnable reposts itself after each emit, so a ping goes out every 30000 ms (30
            // s) until the handler's callbacks are removed.
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    chat.socket.emit("ping", "Pong")

                    chat.handler.postDelayed(this, 30000)
                }
            }
            // The first ping also waits the full 30 s; nothing is sent at the moment of connect.
            chat.handler.postDelayed(runnable, 30000)

            // Runs on every connect event, so a reconnected socket joins the room again using the
            // liveSessionId from the latest connectSocket call.
            val joinRoom = JoinRoomAgora(chat.liveSessionId, true)
            // Gson turns the model into a string and JSONObject parses it back, so the socket
            // emits a JSON object payload.
            val joinRoomJson = JSONObject(chat.gson.toJson(joinRoom))

            chat.socket.emit("join_room", joinRoomJson)
        }

        /**
         * Forwards only the first event argument, as a string, to
         * GoLiveActivity.socketEventListener with code 185 and true; nothing happens when no
         * listener is set.
         */
        private fun onPollCreated(vararg args: Any?) {
            GoLiveActivity.socketEventListener?.invoke(185, args[0].toString(), true)
        }

        /**
         * Same forwarding as onPollCreated, but with code 186.
         */
        private fun onPollResults(vararg it: Any?) {
            GoLiveActivity.socketEventListener?.invoke(186, it[0].toString(), true)
        }
    }

    private var channel: RtmChannel? = null
    private var agoraClient: AgoraRtmManager? = null
    /**
     * Assigned only in joinChannel. Until then every accept, refuse, raiseHand and
     * registerCallEventListener call does nothing.
     */
    private var callManager: RtmCallManager? = null
    /**
     * Set by setTutor. Tutors track raisedHands and broadcast permissions; students obey
     * permission messages that come from the tutor.
     */
    private var isTutor = false
    private var tutorName: String? = null
    private var studentName: String? = null
    private var userName: String? = null
    /**
     * The student's current outgoing raise-hand invitation. Call callbacks compare against it, so
     * events for older invitations are ignored.
     */
    private var localInvitation: LocalInvitation? = null
    /**
     * Assigned in connectSocket. disconnectSocket checks isInitialized, but sendPollSubmission
     * uses it directly and throws if connectSocket never assigned it.
     */
    private lateinit var socket: Socket
    /**
     * Observable by the UI. Incoming messages update it with postValue, so it can change off the
     * main thread.
     */
    private var allowChatMessages = MutableLiveData<Boolean>(true)
    private var allowRaiseHand = true
    /**
     * Channel size seen at the last fetchMembers. It starts at 1, and fetchMembers compares each
     * new list size against it to notice a join.
     */
    private var memberCount = 1
    /**
     * Stored by init. The END_RAISE_HAND_CONNECTION branch compares it with the message memberId,
     * and analytics calls log it as user_id.
     */
    private var classId = -1
    private var tutorId = -1
    private var eventBus = SocketEventBus()
    /**
     * MESSAGE-type chat models in arrival order; nothing in this class removes entries.
     */
    private var chatMessages = ArrayList<ChatMessage>()
    /**
     * Keyed by RTM user id and filled by callers through getStudentMap; the
     * RAISE_HAND_CONNECTION_CLOSED branch reads it for display names.
     */
    private var studentMap = HashMap<String, StudentBaseModel>()
    /**
     * The no-argument Handler binds to the constructing thread's looper. onConnect replaces it
     * with a main-looper handler, and it then carries both the ping loop and the toasts.
     */
    private var handler = Handler()
    /**
     * Tutor side: students whose invitation acceptance was confirmed. canAcceptMoreStudents caps
     * the list at four.
     */
    private var raisedHands = ArrayList<RaisedHandUser>()
    /**
     * Text form of the last RTM connection state. It starts as "CONNECTED", and unrecognized state
     * codes leave it unchanged.
     */
    private var connectionState = "CONNECTED"
    /**
     * Main-dispatcher coroutine scope handed out through getScope; nothing in this class launches
     * work in it.
     */
    private var scope: CoroutineScope = MainScope()
    /**
     * Remote invitations keyed by caller id. Entries are added on receipt or acceptance and
     * removed on refusal, failure, member leave or raise-hand close.
     */
    private var invitations = HashMap<String?, RemoteInvitation>()
    private var liveSessionId : String = ""

    private var title : String = ""

    private var orgId : String = ""

    fun getConnectionState(): String {
        return connectionState
    }

    fun setConnectionState(state: String) {
        connectionState = state
    }

    fun getRaisedHands(): ArrayList<RaisedHandUser> {
        return raisedHands
    }

    fun getInvitations(): HashMap<String?, RemoteInvitation> {
        return invitations
    }

    /**
     * Used for socket payloads; the RTM message builders each create their own Gson.
     */
    private val gson = Gson()

    /**
     * The listeners are stored in fields, so disconnectSocket can pass the exact same objects to
     * off.
     */
    private fun registerSocketListeners() {
        socket.on("connect", onConnectHandler)
        socket.on("poll_created", onPollCreatedHandler)
        socket.on("poll_results", onPollResultsHandler)
    }

    /**
     * The new client and the class id are written onto the instance returned by
     * getOrCreateInstance, which creates and registers one if the slot is empty.
     */
    fun init(appId: String, classId: Int, context: Context) {
        agoraClient = AgoraRtmManager(context)
        agoraClient?.let { tempAgoraClient ->
            tempAgoraClient.initialize(appId)
            getOrCreateInstance().agoraClient = tempAgoraClient
            getOrCreateInstance().classId = classId
        }
    }

    /**
     * title, orgId and liveSessionId are stored before connecting because onConnect reads
     * liveSessionId when the connect event fires.
     */
    fun connectSocket(title: String, orgId : String, liveSessionId: String,token: String?) {
        this.title = title
        this.orgId = orgId
        this.liveSessionId = liveSessionId
        try {
            val opts = IO.Options()
            // forceNew gives this socket its own manager instead of reusing a cached connection,
            // and the websocket-only transport skips HTTP long-polling.
            opts.forceNew = true
            opts.transports = arrayOf("websocket")
            // The token travels as the authToken query parameter added to the base URL from
            // SocketConfig.
            val socketuri = Uri.parse(SocketConfig.getBaseUrl()).buildUpon().appendQueryParameter("authToken", token).build()
            socket = IO.socket(socketuri.toString(), opts)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Listeners are registered before connect, so the first connect event is not missed and
        // join_room is emitted for it.
        registerSocketListeners()
        socket.connect()
    }

    fun getAllowChatMessages(): MutableLiveData<Boolean> {
        return allowChatMessages
    }

    fun isAllowRaiseHand(): Boolean {
        return allowRaiseHand
    }

    fun isTutor(): Boolean {
        return isTutor
    }

    /**
     * Leaves without a callback, then frees the SDK channel object. Nulling the field turns later
     * channel sends and member fetches into no-ops. Does nothing when no channel exists.
     */
    fun leaveChannel() {
        channel?.let { tempChannel ->
            tempChannel.leave(null)
            tempChannel.release()
            channel = null
        }
    }

    /**
     * Logs a Firebase event named "rtm_" plus eventName, so "message_get" is logged as
     * "rtm_message_get", with status Success.
     */
    fun logAnalyticsSuccess(
        channelName: String?,
        userId: String,
        eventName: String,
        content: String
    ) {
        val bundle = Bundle()
        bundle.putString("content", content)
        bundle.putString("status", "Success")
        bundle.putString("channel_name", channelName)
        bundle.putString("user_id", userId)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(ValmeraApplication.context)
        firebaseAnalytics.logEvent("rtm_$eventName", bundle)
    }

    /**
     * Same event naming as logAnalyticsSuccess, with the error code and description added. Any
     * exception goes to ErrorLogger, so failures inside SDK callbacks do not propagate.
     */
    fun logAnalyticsFailure(
        channelName: String?,
        userId: String,
        eventName: String,
        content: String,
        errorCode: Int,
        errorDesc: String
    ) {
        try {
            val bundle = Bundle()
            bundle.putString("content", content)
            bundle.putString("status", "Failure")
            bundle.putInt("error_code", errorCode)
            bundle.putString("error_desc", errorDesc)
            bundle.putString("channel_name", channelName)
            bundle.putString("user_id", userId)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(ValmeraApplication.context)
            firebaseAnalytics.logEvent("rtm_$eventName", bundle)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    fun logDebug(message: String) {
        Log.d("CHAT_SINGLETON", message)
    }

    /**
     * Serializes the submission with Gson and emits it as poll_submitted. connectSocket must have
     * assigned the socket first.
     */
    fun sendPollSubmission(pollSubmissionData: SubmitPollData) {
        val optionJson = gson.toJson(pollSubmissionData)
        socket.emit("poll_submitted",JSONObject(optionJson))
    }

    /**
     * On success, the caller's map entry and any raisedHands entry are dropped and a
     * CallEndedEvent is posted. On failure, only a UserIdEvent for the caller is posted.
     */
    fun refuseInvitation(invitation: RemoteInvitation) {

        callManager?.refuseRemoteInvitation(invitation, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                val userId = invitation.callerId
                updateInvitationMap(userId, null)
                eventBus.post(CallEndedEvent(userId))
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                eventBus.post(UserIdEvent(invitation.callerId))
            }
        })
    }

    /**
     * Unregisters the same clientListener object that addClientListener registered.
     */
    fun removeClientListener() {
        agoraClient?.unregisterListener(clientListener)
    }

    /**
     * Student side: creates an invitation addressed to tutorId as a string, with the localized
     * request text naming studentName. It is kept in localInvitation so the call callbacks can
     * match it.
     */
    fun raiseHand() {
        if (tutorId == -1) {
            logDebug("Failed to raise hand. INVALID_TUTOR_ID")
        }
        localInvitation = callManager?.createLocalInvitation(tutorId.toString())
        localInvitation?.setContent(
            ValmeraApplication.context.getString(
                R.string.new_raise_hand_request_from,
                studentName
            )
        )
        callManager?.sendLocalInvitation(localInvitation,EmptyCallback())
    }

    /**
     * Builds a ChatMessage with a fresh UUID and timestamp whose type reflects the current chat
     * permission, and broadcasts it to every channel member through sendChannelMessage.
     */
    fun sendChatPermissionMessage(userId: String) {
        val chatModle = ChatMessage()
        chatModle.id = UUID.randomUUID().toString()
        chatModle.sentAt = System.currentTimeMillis()
        val message = agoraClient?.rtmClient?.createMessage()
        // A null LiveData value is not true, so it sends STOP_CHAT_MESSAGES.
        if (allowChatMessages.value==true) {
            chatModle.type = "ALLOW_CHAT_MESSAGES"
        } else {
            chatModle.type = "STOP_CHAT_MESSAGES"
        }
        val text = Gson().toJson(chatModle)
        message?.setText(text)
        message?.let {
            sendChannelMessage(it)
        }
    }

    /**
     * Checks capacity before accepting. On success, the invitation is stored and IncomingCallEvent
     * is posted; raisedHands itself grows only in onRemoteInvitationAccepted. When full, only a
     * toast is shown.
     */
    fun acceptInvitation(invitation: RemoteInvitation) {

        if (canAcceptMoreStudents()) {
            callManager?.acceptRemoteInvitation(invitation, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    val userId = invitation.callerId
                    updateInvitationMap(userId, invitation)
                    eventBus.post(IncomingCallEvent(userId))
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                }
            })
        } else {
            showToastAsync(
                ValmeraApplication.context.getString(R.string.hint_max_4_student_requrest_can_be_accepted)
            )
        }
    }

    /**
     * Re-broadcasts both current permission states so a newcomer sees them. fetchMembers calls it
     * on the tutor side when the member count grows.
     */
    fun onStudentJoined(userId: String) {
        sendChatPermissionMessage(userId)
        sendRaiseHandPermission(userId)
    }

    /**
     * Sends with a null callback, so delivery results are not reported; does nothing without a
     * channel.
     */
    fun sendChannelMessage(message: RtmMessage) {
        channel?.sendMessage(message, null)
    }


    /**
     * Same shape as sendChatPermissionMessage, but the type comes from allowRaiseHand.
     */
    fun sendRaiseHandPermission(userId: String) {
        val chatModle = ChatMessage()
        chatModle.id = UUID.randomUUID().toString()
        chatModle.sentAt = System.currentTimeMillis()
        val message = agoraClient?.rtmClient?.createMessage()
        if (allowRaiseHand) {
            chatModle.type = "ALLOW_RAISE_HAND"
        } else {
            chatModle.type = "STOP_RAISE_HAND"
        }
        val text = Gson().toJson(chatModle)
        message?.setText(text)
        message?.let {
            sendChannelMessage(it)
        }
    }

    /**
     * Student side: tells the channel that its raise-hand connection closed, tagging the given
     * member id. Every failure is logged under message_end_raise_hand_student.
     */
    fun sendRaiseHandClosed(tentativeMemberId: Int) {
        val chatModle = ChatMessage()
        chatModle.id = UUID.randomUUID().toString()
        chatModle.memberId = tentativeMemberId.toString()
        chatModle.type = "RAISE_HAND_CONNECTION_CLOSED"
        chatModle.sentAt = System.currentTimeMillis()
        val message = agoraClient?.rtmClient?.createMessage()
        val text = Gson().toJson(chatModle)
        message?.setText(text)
        message?.let {
            channel?.sendMessage(it, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    when (errorInfo.errorCode) {
                        // Only these two error codes show a toast; any other failure is only
                        // logged below.
                        RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_FAILURE, RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_TIMEOUT -> {
                            showToastAsync(
                                ValmeraApplication.context.getString(R.string.error_occured)
                            )
                        }
                    }

                    val messageText = it.text
                    logAnalyticsFailure(
                        channel.toString(),
                        getClassId().toString(),
                        "message_end_raise_hand_student",
                        messageText,
                        errorInfo.errorCode,
                        errorInfo.errorDescription.toString()
                    )
                }
            })
        }
    }

    fun setMemberCount(count: Int) {
        memberCount = count
    }

    fun setTutorName(name: String?) {
        tutorName = name
    }

    /**
     * Three raised hands returns true, allowing a fourth; with four it returns false.
     */
    fun canAcceptMoreStudents(): Boolean {
        Log.d("CHAT_SINGLETON", "studentCount: " + raisedHands.size)
        return raisedHands.size < 4
    }

    fun setStudentName(name: String?) {
        studentName = name
    }

    /**
     * Order: forget the invitation, unregister the client listener, leave the channel, drop
     * pending pings and toasts, close the socket, and finally clear the singleton so the next
     * getOrCreateInstance builds fresh state.
     */
    fun release() {
        localInvitation = null
        removeClientListener()
        leaveChannel()
        handler.removeCallbacksAndMessages(null)
        disconnectSocket()

        setInstance(null)
    }

    fun setUserName(name: String?) {
        userName = name
    }

    /**
     * A new ChannelListener is attached at creation. If there is no client or the SDK returns
     * null, it returns before callManager is set. ChannelJoinCallback receives the join result;
     * the isTutor field is not changed here.
     */
    fun joinChannel(channelName: String, isTutor: Boolean) {
        channel = agoraClient?.rtmClient?.createChannel(channelName, ChannelListener())
        channel ?: return
        Log.e("Channel: ", "" + channel)
        channel?.join(ChannelJoinCallback(isTutor, this))

        callManager = agoraClient?.rtmClient?.rtmCallManager
    }

    fun addClientListener() {

        agoraClient?.registerListener(clientListener)

    }

    fun setAllowRaiseHand(allow :Boolean){
        allowRaiseHand = allow
    }

    /**
     * The numeric member id becomes the RTM user id string. LoginCallback receives the channel
     * name, role, this instance, member id and token.
     */
    fun loginClient(token: String?, memberId: Int, channelName: String, isTutor: Boolean) {

        agoraClient?.rtmClient?.login(
            token,
            memberId.toString(),
            LoginCallback(channelName, isTutor, this, memberId, token)
        )
    }

    /**
     * Logs out without a callback, then resets ServiceModule.
     */
    fun logout() {

        agoraClient?.rtmClient?.logout(null)
        ServiceModule.reset()

    }

    fun setTutorId(id: Int) {
        tutorId = id
    }

    /**
     * Tutor side: tells one student to end. On success, the matching raisedHands entry is set
     * online=true. For example, after ending uid "42", the later RAISE_HAND_CONNECTION_CLOSED from
     * "42" shows the "ended for" toast instead of "ended by".
     */
    fun endRaiseHand(memberId: String) {
        val chatModle = ChatMessage()
        chatModle.id = UUID.randomUUID().toString()
        chatModle.memberId = memberId
        chatModle.type = "END_RAISE_HAND_CONNECTION"
        chatModle.sentAt = System.currentTimeMillis()
        val message = agoraClient?.rtmClient?.createMessage()
        val text = Gson().toJson(chatModle)
        message?.setText(text)
        message?.let {
            channel?.sendMessage(message, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    for (j in raisedHands) {
                        if (memberId == j.uid) {
                            j.online=true
                            break
                        }
                    }
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    when (errorInfo.errorCode) {
                        RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_FAILURE, RtmStatusCode.ChannelMessageError.CHANNEL_MESSAGE_ERR_TIMEOUT -> {
                            showToastAsync(
                                ValmeraApplication.context.getString(R.string.error_occured)
                            )
                        }
                    }

                    val messageText = it.text
                    logAnalyticsFailure(
                        channel.toString(),
                        getClassId().toString(),
                        "message_end_raise_hand_tutor",
                        messageText,
                        errorInfo.errorCode,
                        errorInfo.errorDescription.toString()
                    )
                }
            })
        }
    }

    /**
     * One listener object, so register and unregister refer to the same instance.
     */
    private val clientListener: RtmClientListener = ClientListener()

     /**
      * Maps RTM connection state codes to text, stores it and posts a StateEvent. Regaining
      * CONNECTED also refreshes the member list.
      */
     inner class ClientListener : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED) {
                setConnectionState("DISCONNECTED")
                eventBus.post(StateEvent("DISCONNECTED"))
            } else if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING) {
                setConnectionState("CONNECTING")
                eventBus.post(StateEvent("CONNECTING"))
            } else if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED) {
                setConnectionState("CONNECTED")
                eventBus.post(StateEvent("CONNECTED"))
                fetchMembers()
            } else if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING) {
                setConnectionState("RECONNECTING")
                eventBus.post(StateEvent("RECONNECTING"))
            } else if (state == RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED) {
                setConnectionState("ABORTED")
                eventBus.post(StateEvent("ABORTED"))
            }
            // Checked separately from the state branches: a reason of 7 also posts a TokenEvent
            // whose text embeds both numbers.
            if (reason == 7) {
                eventBus.post(TokenEvent("RTM ($state, $reason)"))
            }
        }

        override fun onFileMessageReceivedFromPeer(fileMessage: RtmFileMessage, peerId: String) {
            Log.d("ChatSingleton", "onImageMessageReceivedFromPeer")
        }

        override fun onImageMessageReceivedFromPeer(
            rtmImageMessage: RtmImageMessage,
            peerId: String
        ) {
            Log.d("ChatSingleton", "onImageMessageReceivedFromPeer")
        }

        override fun onMediaDownloadingProgress(
            mediaOperationProgress: RtmMediaOperationProgress,
            requestId: Long
        ) {
            Log.d("ChatSingleton", "onImageMessageReceivedFromPeer")
        }

        override fun onMediaUploadingProgress(
            mediaOperationProgress: RtmMediaOperationProgress,
            requestId: Long
        ) {
            Log.d("ChatSingleton", "onImageMessageReceivedFromPeer")
        }

        // Peer-to-peer text goes to ServiceModule with the sender id; channel messages go through
        // ChannelListener instead.
        override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
            ServiceModule.onPeerMessage(peerId,rtmMessage.text)
        }

        override fun onPeersOnlineStatusChanged(peersStatus: Map<String, Int>) {
        }

        // Wrapped so an exception from the bus is logged instead of escaping the SDK callback.
        override fun onTokenExpired() {
            try {
                eventBus.post(TokenEvent("RTM_TOKNEXP"))
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    /**
     * Needs callManager, so it must run after joinChannel. The Local callbacks cover the student's
     * own invitation; the Remote callbacks cover invitations this side received.
     */
    fun registerCallEventListener() {
        callManager?.setEventListener(object : RtmCallEventListener {
            override fun onLocalInvitationReceivedByPeer(localInvitation: LocalInvitation) {
                showToastAsync(
                    ValmeraApplication.context.getString(
                        R.string.raise_hand_req_send_to_tutor
                    )
                )
                eventBus.post(ReconnectEvent())
            }

            override fun onLocalInvitationAccepted(localInvitation: LocalInvitation, content: String) { // response callback
                showToastAsync(
                    ValmeraApplication.context.getString(
                        R.string.raise_hand_req_accepted_by_tutor
                    )
                )
                eventBus.post(DisconnectedEvent())
            }

            override fun onLocalInvitationRefused(localInvitation: LocalInvitation, content: String) {
                // The equality check drops callbacks for an invitation that is no longer current,
                // for example after release cleared localInvitation.
                if (getOrCreateInstance().getLocalInvitation() == localInvitation) {
                    showToastAsync(
                        ValmeraApplication.context.getString(
                            R.string.raise_hand_req_rejected_by_tutor
                        )
                    )
                    val calleeId = localInvitation.calleeId
                    eventBus.post(CallEndedEvent(calleeId))
                }
            }

            override fun onLocalInvitationCanceled(localInvitation: LocalInvitation) {
                Log.d("Invitation canceled", " Triggered")
            }

            override fun onLocalInvitationFailure(localInvitation: LocalInvitation, content: Int) {
                if (getOrCreateInstance().getLocalInvitation() == localInvitation) {
                    showToastAsync(
                        ValmeraApplication.context.getString(
                            R.string.unable_to_raise_hand
                        )
                    )
                }
            }

            // Stored under the caller id before the UI is told, so the accept or refuse handlers
            // can find it.
            override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation) {
                val userId: String? = remoteInvitation.callerId
                updateInvitationMap(userId, remoteInvitation)
                eventBus.post(RemoteInvitationEvent(remoteInvitation))
            }

            override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation) {
                showToastAsync(
                    ValmeraApplication.context.getString(
                        R.string.raise_hand_request_accepted
                    )
                )

                // Only the tutor records the caller; the entry starts with online=false until
                // endRaiseHand succeeds.
                if (isTutor()) {
                    val tuid = remoteInvitation.callerId
                    raisedHands.add(RaisedHandUser(tuid, false))
                }
            }

            override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation) {
                showToastAsync(
                    ValmeraApplication.context.getString(
                        R.string.raise_hand_request_rejected
                    )
                )
            }

            override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation) {
                Log.d("RemoteInvitationCancel", " Triggered")
                eventBus.post(UserIdEvent(remoteInvitation.callerId))
            }

            // Drops the caller's map and raisedHands entries; the null RemoteInvitationEvent
            // signals the failure to the UI.
            override fun onRemoteInvitationFailure(
                remoteInvitation: RemoteInvitation,
                content: Int
            ) {
                val userId = remoteInvitation.callerId
                updateInvitationMap(userId, null)
                eventBus.post(RemoteInvitationEvent(null))
            }
        })
    }

    fun getStudentMap() = studentMap

    /**
     * Tutor example: memberCount 3 and a returned list of 4 means the last entry is treated as the
     * newcomer and sent both permission messages. The stored count becomes 4 and an IndexEvent(4)
     * is posted. An equal or smaller list sends nothing.
     */
    fun fetchMembers() {
        channel?.getMembers(object : ResultCallback<List<RtmChannelMember>> {
            override fun onSuccess(responseInfo: List<RtmChannelMember>) {
                responseInfo.let { rtmmembers ->
                    if (isTutor) {
                        if (memberCount < rtmmembers.size) {

                            val rtmChannelMember = rtmmembers[rtmmembers.size - 1]

                            rtmChannelMember?.userId?.let {
                                onStudentJoined(it)
                            }

                        }
                    }
                    // Null entries are removed before ids are collected; memberCount still uses
                    // the unfiltered size.
                    val members = rtmmembers.filterNotNull().map {
                        it.userId
                    }
                    eventBus.post(ParticipantsEvent(members))
                    setMemberCount(rtmmembers.size)
                    eventBus.post(IndexEvent(memberCount))
                }

            }

            // Failures are logged locally and as the err_fetch_participants analytics event.
            override fun onFailure(errorInfo: ErrorInfo) {
                Log.e(
                    "CHAT_SINGLETON",
                    "Failed to get channel members, err: " + errorInfo.errorCode + ", description: " + errorInfo.errorDescription
                )

                val tId = channel?.toString()
                val cId = getClassId().toString()
                tId.let {
                    logAnalyticsFailure(
                        tId,
                        cId,
                        "err_fetch_participants",
                        "Error while fetching participants",
                        errorInfo.errorCode,
                        errorInfo.errorDescription
                    )
                }
            }
        })
    }

    /**
     * Each text message is parsed as ChatMessage and matched by type, ignoring case; the first
     * matching branch wins and unknown types are ignored.
     */
    inner class ChannelListener : RtmChannelListener {
        override fun onMemberCountUpdated(memberCount: Int) {

        }

        override fun onAttributesUpdated(list: List<RtmChannelAttribute>) {

        }

        override fun onMessageReceived(
            message: RtmMessage,
            fromMember: RtmChannelMember
        ) {
            val fromId = fromMember.userId
            val messageCnt = message.text
            val tId = channel.toString()
            val cId = getClassId().toString()
            // Every received message is logged to analytics with sender and text before parsing,
            // even if parsing later fails.
            logAnalyticsSuccess(
                tId,
                cId,
                "message_get",
                "from: " + fromId + ", message: " + messageCnt
            )
            try {
                val chatModel =
                    GsonBuilder().create()
                        .fromJson<ChatMessage>(message.text, ChatMessage::class.java)

                when {
                    // Only the tutor reacts, posting the memberId carried in the message.
                    chatModel?.type?.equals("PARTICIPANT_CONNECTED", ignoreCase = true) == true -> {
                        if (isTutor()) {
                            Log.e("CHAT_SINGLETON", chatModel.type!!)
                            eventBus.post(MessageEvent(chatModel.memberId))
                        }
                    }

                    // Permission messages apply only on the student side and only when the sender
                    // id equals tutorId as a string; with tutorId 17, only sender "17" counts.
                    chatModel?.type?.equals("STOP_RAISE_HAND", ignoreCase = true) == true -> {
                        if (!isTutor() && isFromTutor(fromId)) {
                            setAllowRaiseHand(false)
                            eventBus.post(EnabledEvent(false))
                        }
                    }

                    chatModel?.type?.equals("STOP_CHAT_MESSAGES", ignoreCase = true) == true -> {
                        if (!isTutor() && isFromTutor(fromId)) {
                            allowChatMessages.postValue(false)
                            eventBus.post(BooleanStateEvent(false))
                        }
                    }

                    chatModel?.type?.equals("ALLOW_RAISE_HAND", ignoreCase = true) == true -> {
                        if (!isTutor() && isFromTutor(fromId)) {
                            setAllowRaiseHand(true)
                            eventBus.post(EnabledEvent(true))
                        }
                    }

                    chatModel?.type?.equals("ALLOW_CHAT_MESSAGES", ignoreCase = true) == true -> {
                        if (!isTutor() && isFromTutor(fromId)) {
                            allowChatMessages.postValue(true)
                            eventBus.post(BooleanStateEvent(true))
                        }
                    }

                    // Acts only when the target memberId equals this side's classId as a string
                    // and the tutor sent it.
                    chatModel?.type?.equals("END_RAISE_HAND_CONNECTION", ignoreCase = true) == true -> {
                        if (chatModel.memberId == getClassId().toString() && isFromTutor(fromId)) {
                            showToastAsync(
                                ValmeraApplication.context.getString(
                                    R.string.raise_hand_request_ended
                                )
                            )
                            eventBus.post(TextEvent((chatModel.memberId)))
                        }
                    }

                    // Tutor side: a sender found in studentMap gets a named toast, "ended for" if
                    // endRaiseHand already marked them online, otherwise "ended by". A known
                    // student missing from raisedHands gets no toast, and an unknown sender gets
                    // the generic one.
                    chatModel?.type?.equals("RAISE_HAND_CONNECTION_CLOSED", ignoreCase = true) == true -> {
                        if (isTutor()) {
                            Log.d("CHAT_SINGLETON","chat id : $fromId")
                            var flag = false
                            fromId?.let { id ->
                                if (studentMap[id] != null) {
                                    for (i in raisedHands) {
                                        if (fromId == i.uid) {
                                            if (i.online) {
                                                showToastAsync(
                                                    ValmeraApplication.context.getString(
                                                        R.string.raise_hand_ended_for, studentMap[id]?.name
                                                    )
                                                )
                                            } else {
                                                showToastAsync(
                                                    ValmeraApplication.context.getString(
                                                        R.string.raise_hand_ended_by, studentMap[id]?.name
                                                    )
                                                )
                                            }
                                            break
                                        }
                                    }
                                    flag = true
                                }
                            }
                            if (!flag) {
                                showToastAsync(
                                    ValmeraApplication.context.getString(
                                        R.string.raise_hand_ended_by_student
                                    )
                                )
                            }
                        }
                        // This cleanup runs for every member, tutor or not, and removes by the
                        // message's member id when the sender is that member or the tutor.
                        if (chatModel?.memberId == fromId || isFromTutor(fromId)) {
                            updateInvitationMap(chatModel?.memberId, null)
                            eventBus.post(UserIdEvent(chatModel?.memberId))
                        }

                    }

                    // Chat text is appended to the history and posted as a ChatModelEvent.
                    chatModel?.type?.equals("MESSAGE", ignoreCase = true) == true -> {
                        chatModel.let {
                            chatMessages.add(it!!)
                            eventBus.post(ChatModelEvent(it))
                        }
                    }
                }
            } catch (e: Exception) {
                e.message?.let { Log.e("CHAT_SINGLETON", it) }
                ErrorLogger.logError(e)
            }

        }

        override fun onImageMessageReceived(
            rtmImageMessage: RtmImageMessage,
            rtmChannelMember: RtmChannelMember
        ) {
            Log.d("CHAT_SINGLETON", "onImageMessageReceived")
        }

        override fun onFileMessageReceived(
            rtmFileMessage: RtmFileMessage,
            rtmChannelMember: RtmChannelMember
        ) {
            Log.d("CHAT_SINGLETON", "onFileMessageReceived")
        }

        /**
         * Refetching lets the tutor side notice the count increase and push permissions.
         */
        override fun onMemberJoined(member: RtmChannelMember) {
            Log.d("CHAT_SINGLETON", "onMember joined")
            fetchMembers()
        }

        /**
         * The leaver's invitation and raised-hand entries are dropped after the refetch is
         * requested.
         */
        override fun onMemberLeft(member: RtmChannelMember) {
            fetchMembers()
            val userId = member.userId
            updateInvitationMap(userId, null)
        }

    }

    fun getClassId(): Int {
        return classId
    }

    fun getStudentName(): String? {
        return studentName
    }

    fun getUserName(): String? {
        return userName
    }

    fun getHandler(): Handler {
        return handler
    }

    fun getLocalInvitation(): LocalInvitation? {
        return localInvitation
    }

    fun getScope() = scope

    fun getAgoraClient(): AgoraRtmManager? {
        return agoraClient
    }

    fun getChatMessages(): ArrayList<ChatMessage> {
        return chatMessages
    }

    fun getEventBus(): SocketEventBus {
        return eventBus
    }

    fun getMemberCount(): Int {
        return memberCount
    }

    fun getTutorId(): Int {
        return tutorId
    }

    /**
     * With tutorId still -1, only a sender id of "-1" would match.
     */
    private fun isFromTutor(userId: String?): Boolean {
        return userId != null && userId == getTutorId().toString()
    }

    fun setTutor(isTutor: Boolean) {
        this.isTutor = isTutor
    }

    /**
     * Toasts run on whichever looper the handler currently uses: the main looper after the first
     * socket connect.
     */
    fun showToastAsync(message: String) {
        handler.post {
            Toast.makeText(ValmeraApplication.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Disconnects, then detaches the same listener objects that registerSocketListeners attached;
     * it is skipped when the socket was never assigned.
     */
    fun disconnectSocket() {
        if (::socket.isInitialized) {
            socket.disconnect()
            socket.off("connect", onConnectHandler)
            socket.off("poll_created", onPollCreatedHandler)
            socket.off("poll_results", onPollResultsHandler)
        }
    }

    /**
     * A null invitation means removal: the map entry and every raisedHands entry whose uid
     * matches, ignoring case, are removed. A non-null invitation is stored under its own callerId,
     * not under userId.
     */
    fun updateInvitationMap(userId: String?, remoteInvitation: RemoteInvitation?) {
        if (remoteInvitation == null) {
            invitations.remove(userId)
            raisedHands.removeAll { h -> h.uid.equals(userId, true) }
        } else {
            val callerId = remoteInvitation.callerId
            invitations[callerId] = remoteInvitation
        }
    }

    /**
     * Kept as fields so on and off receive the identical listener objects; each one forwards the
     * socket arguments to a companion function.
     */
    private val onConnectHandler =
        Emitter.Listener { args -> onConnect(this, *(args )) }
    private val onPollCreatedHandler =
        Emitter.Listener { args -> onPollCreated(*(args)) }
    private val onPollResultsHandler =
        Emitter.Listener { args -> onPollResults(*(args)) }
}
