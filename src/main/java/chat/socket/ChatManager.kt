/*
 * Keeps one Socket.IO connection for a live class session and turns its events into chat history,
 * participant lists, counters and EventBus posts that the UI observes. initSession must run before
 * initSocket. initSocket picks a random connectionId, builds the socket with the auth token,
 * registers one of two listener sets and connects. Each connect then restarts a 15-second ping and
 * emits join_session. Incoming handlers run on the main looper and share the messages list, the
 * participants list, studentIds and the LiveData counters, while the send methods emit
 * student_events, send_msg and class commands; disconnect stops the heartbeat, detaches the
 * listeners and, unless isPersistent is set, drops the shared instance.
 */
package chat.socket

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.meltedor.ClassEnded
import co.valmera.app.data.model.meltedor.ClassStarted
import co.valmera.app.data.model.meltedor.EndClass
import co.valmera.app.data.model.meltedor.Events
import co.valmera.app.data.model.meltedor.GetSessionDetails
import co.valmera.app.data.model.meltedor.JoinRoom
import co.valmera.app.data.model.meltedor.JoinSession
import co.valmera.app.data.model.meltedor.Messages
import co.valmera.app.data.model.meltedor.RoomParticipants
import co.valmera.app.data.model.meltedor.SendNewMessage
import co.valmera.app.data.model.meltedor.SessionDetails
import co.valmera.app.data.model.meltedor.SessionID
import co.valmera.app.data.model.meltedor.StartClass
import co.valmera.app.data.model.meltedor.SubmitPollData
import co.valmera.app.data.model.meltedor.User
import co.valmera.app.data.model.hms.HmsStudentMetaData
import com.google.gson.Gson
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import co.valmera.app.ui.meltedor.events.AudioDisabledEvent
import co.valmera.app.ui.meltedor.events.AudioEnabledEvent
import co.valmera.app.ui.meltedor.events.HandRaiseEvent
import co.valmera.app.ui.meltedor.events.ClassEndedByHostEvent
import co.valmera.app.ui.meltedor.events.ClassEndedEvent
import co.valmera.app.ui.meltedor.events.ClassStartedEvent
import co.valmera.app.ui.meltedor.events.ActivityEvent
import co.valmera.app.ui.meltedor.events.ErrorEvent
import co.valmera.app.ui.meltedor.events.EventBus
import co.valmera.app.ui.meltedor.events.FeeStructureRequest
import co.valmera.app.ui.meltedor.events.JsonData
import co.valmera.app.ui.meltedor.events.ParticipantCountEvent
import co.valmera.app.ui.meltedor.events.PollCreatedEvent
import co.valmera.app.ui.meltedor.events.PollResultsEvent
import co.valmera.app.ui.meltedor.events.Presenter
import co.valmera.app.ui.meltedor.events.SessionEvent
import co.valmera.app.ui.meltedor.events.VideoDisabledEvent
import co.valmera.app.ui.meltedor.events.VideoEnabledEvent
import app.meltedor.session.viewmodels.LiveSessionViewModel
import app.network.ChatMessageType
import co.valmera.app.ui.meltedor.util.NetworkUrls
import app.util.DateFormatUtils
import live.hms.video.sdk.models.HMSPeer
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One shared instance per process, reached through getInstance(). Listener callbacks run on the
 * main looper (onMain), where they touch LiveData and the lists.
 */
@SuppressLint("All")
class ChatManager {

    /**
     * Assigned only in initSocket; every emit method needs it, while disconnect checks
     * isInitialized before touching it.
     */
    private lateinit var mSocket: Socket
    /**
     * Set from matching session_details or class_started events; startClass and endClass send it,
     * so one of those events has to arrive first.
     */
    private lateinit var streamKey: String
    /**
     * Identity fields copied in by initSession; the listeners compare incoming sessionId, user ids
     * and uids against them to drop other sessions' traffic and the local user's own echoes.
     */
    private var userId: Int = 0
    private lateinit var sessionID: String
    private var userName: String = ""
    private lateinit var orgId: String

    private var batchName: String = ""
    private var authToken: String? = null
    /**
     * Local role code read in studentEventsListener: 1 admits the audio, video and chat-toggle
     * events, 0 admits raised-hand events; it is also sent in every outgoing student_events
     * payload.
     */
    private var userType: Int = 1
    /**
     * When true, connect waits 4000 ms before join_session and disconnect keeps the shared
     * instance instead of clearing it.
     */
    var isPersistent: Boolean = false
    /**
     * Chooses which RoomParticipants field identifies a row in join and leave lookups, and whether
     * addMessage or the chat listeners raise handRaiseCount.
     */
    private var useHmsIds = false
    private var joinedCount = 2
    /**
     * Ids counted when this side is not the tutor; it is a set, so a repeated join of the same uid
     * leaves the count unchanged.
     */
    private val studentIds = HashSet<String>()
    private var isTutor: Boolean = false
    var isClassActive: Boolean = false
    /**
     * Main-looper handler recreated on each connect; it holds both the ping loop and the delayed
     * join, so clearing it cancels both.
     */
    var heartbeatHandler: Handler? = null
        private set
    /**
     * Reset by initSession; the first connect after that sets it, so reconnects skip get_students
     * and get_session_details.
     */
    var isJoined = false
    var isUserMuted: Boolean = false
        private set
    /**
     * Rows shown to a tutor. The list is copy-on-write, so an iterator taken elsewhere keeps its
     * snapshot while listeners replace or remove rows; order matters because a joining tutor is
     * swapped to index 0.
     */
    var participants = CopyOnWriteArrayList<RoomParticipants>()
    private var participantCountLive: MutableLiveData<Int> = MutableLiveData()
    val participantCount: LiveData<Int>
        get() = participantCountLive
    private var participantListLive: MutableLiveData<List<RoomParticipants>> = MutableLiveData()

    private var studentCountLive: MutableLiveData<Int> = MutableLiveData()
    val studentCount: LiveData<Int>
        get() = studentCountLive
    val eventBus: EventBus = EventBus()
    /**
     * Identifies this connection in outgoing payloads and filters echoes; initSocket replaces this
     * starting value with a random 13-digit string.
     */
    var connectionId: String = "-412312412312"
        private set
    private val gson = Gson()
    /**
     * Chat history in arrival order, including type 98 chat-toggle notices and type 93 raised-hand
     * rows; getChatList hands out this same list.
     */
    var messages = ArrayList<Messages>()
    /**
     * Position of the most recent removal; chatUpdated is set to false right after each removal so
     * an observer can read this index.
     */
    var lastRemovedIndex = 0
        private set
    /**
     * Set to true after an append or an in-place change, and to false after a removal.
     */
    private var chatUpdatedLive: MutableLiveData<Boolean> = MutableLiveData()
    val chatUpdated: LiveData<Boolean>
        get() = chatUpdatedLive
    /**
     * Starts at 0, so the value?.plus(1) calls have a number to add to; resetHandRaiseCount
     * returns it to 0.
     */
    private var handRaiseCountLive: MutableLiveData<Int> = MutableLiveData(0)
    val handRaiseCount: LiveData<Int>
        get() = handRaiseCountLive
    private var chatDisabledLive: MutableLiveData<Boolean> = MutableLiveData()
    val chatDisabled: LiveData<Boolean>
        get() = chatDisabledLive
    // AtomicBoolean to keep latest known chat disabled state synchronously
    val chatDisabledFlag: AtomicBoolean = AtomicBoolean(false)
    private var pollActiveLive: MutableLiveData<Boolean> = MutableLiveData()

    /** The socket calls back on its own event thread; the listener runs on the main looper. */
    private fun onMain(listener: Emitter.Listener) = Emitter.Listener { args ->
        Handler(Looper.getMainLooper()).post { listener.call(*args) }
    }

    /**
     * Runs on every connect, reconnects included; clearing the old handler first stops a second
     * ping loop from running beside the first.
     */
    private val connectListener: Emitter.Listener = onMain {
        Log.i("onConnect", "Socket")
        heartbeatHandler?.removeCallbacksAndMessages(null)
        heartbeatHandler = Handler(Looper.getMainLooper())

        // Each run emits a ping and reschedules itself 15000 ms later, so pings continue until the
        // handler is cleared by a later connect or by disconnect.
        heartbeatHandler?.postDelayed(object : Runnable {
            override fun run() {
                mSocket.emit("ping", "Pong")
                heartbeatHandler?.postDelayed(this, 15000L)
            }
        }, 15000L)

        // join_session goes out on every connect; with isPersistent it waits 4000 ms, otherwise it
        // is posted with no delay and runs after this listener returns.
        heartbeatHandler?.postDelayed(
            { joinSession() },
            if (isPersistent) 4000L else 0L
        )
        if (!isJoined) {
            // Student side asks for the roster and counts itself at once, so with an empty set the
            // count starts at 1 before any session_students reply.
            if (!isTutor) {
                val jsonObject = JSONObject(gson.toJson(SessionID(sessionID)))
                mSocket.emit("get_students", jsonObject, Ack { logGetStudentsAck(it) })
                studentIds.add(userId.toString())
                eventBus.post(
                    ParticipantCountEvent(
                        0,
                        studentIds.size
                    )
                )
                // Drops the first pending type 93 row whose connectionID is the literal "0", if
                // one exists; the same call follows each count update in this class.
                removeRaisedHand("0")
                participantCountLive.value = studentIds.size
            } else {
                // Tutor side requests session details; the session_details listener is registered
                // on this path and stores the stream key from matching replies.
                val jsonObject =
                    JSONObject(
                        gson.toJson(
                            GetSessionDetails(
                                userName,
                                orgId,
                                sessionID,
                                batchName,
                                "android"
                            )
                        )
                    )
                mSocket.emit("get_session_details", jsonObject, Ack { logSessionDetailsAck(it) })
            }
            isJoined = true
        }
    }


    private val sessionDetailsListener: Emitter.Listener = onMain {
        // Details for other sessions are ignored without touching streamKey.
        val presenter = gson.fromJson(it[0].toString(), SessionDetails::class.java)

        if (presenter.sessionId == sessionID) {
            streamKey = presenter.streamKey
            eventBus.post(
                SessionEvent(
                    presenter
                )
            )
        }
    }


    /**
     * Receives a JSON array of roster entries and updates the counts entry by entry.
     */
    private val sessionStudentsListener: Emitter.Listener = onMain {
        val data = JSONArray(it[0].toString())
        if (isTutor) {
            // Tutor path: every entry becomes a participant row, even one from another session or
            // with the tutor's own id; only studentIds is filtered by session and self.
            for (i in 0 until data.length()) {
                val json = data.getJSONObject(i)
                val participantId = json.getString("userId")
                val name = json.getString("name")
                val sessId = json.getString("sessionId")
                if (sessionID == sessId && participantId != userId.toString())
                    studentIds.add(participantId)

                Log.i("ChatManager", "creating participant: ")
                // The row is keyed by participantId parsed to an Int, which the uniqueID lookup
                // below matches on; its connection id and hms id slots are empty strings.
                val participant = RoomParticipants(
                    name,
                    "",
                    R.drawable.fake_user_icon,
                    true,
                    false,
                    ChatMessageType.REJECTED.ordinal,
                    1,
                    participantId.toInt(),
                    "",
                    false,
                    null,
                    null
                )

                // An existing row with the same uniqueID is removed and the fresh one appended, so
                // a repeated entry moves to the end instead of appearing twice.
                val pos = participants.indexOfFirst { it.uniqueID.toString() == participantId }
                if (pos != -1) {
                    participants.removeAt(pos)
                }
                participants.add(participant)
                // Counts and LiveData are updated once per entry, so observers see intermediate
                // sizes while the array is walked; three new entries publish 1, 2 and then 3 on an
                // empty list.
                eventBus.post(
                    ParticipantCountEvent(
                        0,
                        participants.size
                    )
                )
                removeRaisedHand("0")
                participantCountLive.value = participants.size
                updateStudentCount(participants.size)

            }
        } else {
            // Student path counts only ids from this session that are not the local user; the
            // local id was already added on connect.
            for (i in 0 until data.length()) {
                val json = data.getJSONObject(i)
                val participantId = json.getString("userId")
                val sessId = json.getString("sessionId")
                if (sessionID == sessId)
                    if (participantId != userId.toString())
                        studentIds.add(participantId)
                eventBus.post(
                    ParticipantCountEvent(
                        0,
                        studentIds.size
                    )
                )
                removeRaisedHand("0")
                participantCountLive.value = studentIds.size
                updateStudentCount(studentIds.size)

            }
        }

    }

    /**
     * Replays a batch of messages: entries from this session become outgoing rows when sent by the
     * local user and incoming rows otherwise, and other sessions' entries are skipped.
     */
    private val chatMessagesListener: Emitter.Listener = onMain {
        val allMessagesIncludingHRAndPoll = JSONArray(it[0].toString())
        for (i in 0 until allMessagesIncludingHRAndPoll.length()) {
            val json = allMessagesIncludingHRAndPoll.getJSONObject(i)

            gson.fromJson(json.toString(), SendNewMessage::class.java).also { messageFromSocket ->

                if (messageFromSocket.sessionId == sessionID &&
                    messageFromSocket.user.id != userId
                ) {
                    addMessage(
                        Messages(
                            messageFromSocket.user.name,
                            messageFromSocket.message,
                            messageFromSocket.sent_at,
                            ChatMessageType.INCOMING_MESSAGE.ordinal,
                            userId.toString(),
                            false
                        )
                    )
                    // With useHmsIds false, addMessage has already raised the count and this step
                    // adds one more, so 0 becomes 2 per incoming history entry; with useHmsIds
                    // true only this step counts and 0 becomes 1.
                    handRaiseCountLive.value?.plus(1)?.let { it1 ->
                        notifyHandRaise(
                            it1, ChatMessageType.INCOMING_MESSAGE.ordinal,
                            messageFromSocket.user.id.toString(), false
                        )
                    }
                } else if (messageFromSocket.sessionId == sessionID &&
                    messageFromSocket.user.id == userId
                ) {
                    addMessage(
                        Messages(
                            messageFromSocket.user.name,
                            messageFromSocket.message,
                            messageFromSocket.sent_at,
                            ChatMessageType.OUTGOING_MESSAGE.ordinal,
                            userId.toString(),
                            false
                        )
                    )
                    handRaiseCountLive.value?.plus(1)?.let { it1 ->
                        notifyHandRaise(
                            it1, ChatMessageType.OUTGOING_MESSAGE.ordinal,
                            messageFromSocket.user.id.toString(), false
                        )
                    }
                }
            }
        }
    }


    /**
     * Ignores joins for other sessions and the local user's own uid, then hands the join to
     * onParticipantJoined with no HMS peer.
     */
    private val studentJoinedListener: Emitter.Listener = onMain {
        Log.e("onParticipantJoin", it.size.toString())

        val studentModel = gson.fromJson(it[0].toString(), JoinSession::class.java)

        if (studentModel.sessionId == sessionID && studentModel.uid != userId.toString())
            onParticipantJoined(studentModel, null)
    }

    private val classStartedListener: Emitter.Listener = onMain {

        val classStarted = gson.fromJson(it[0].toString(), ClassStarted::class.java)

        // streamKey is taken before the session check, so a class_started for another session
        // still replaces it.
        streamKey = classStarted.streamKey
        if (classStarted.sessionId == sessionID) {
            if (classStarted.isVideoDisabled)
                eventBus.post(VideoDisabledEvent())
            if (classStarted.isAudioDisabled)
                eventBus.post(AudioDisabledEvent())
            // A notice is added only when the event disables chat and chat is not already marked
            // disabled; an event with chat enabled never clears the flag here.
            if (classStarted.isChatDisabled && chatDisabledLive.value?.equals(classStarted.isChatDisabled) != true) {
                chatDisabledLive.value = classStarted.isChatDisabled
                // update synchronous flag
                chatDisabledFlag.set(classStarted.isChatDisabled)
                val messageToUpdate =
                    DateFormatUtils.formatMillis(Date().time, DateFormatUtils.timeFormat) ?: ""
                val messageText = if (classStarted.isChatDisabled) ValmeraApplication.context.getString(R.string.chat_disabled) else ValmeraApplication.context.getString(R.string.chat_enabled)
                // Inside this branch isChatDisabled is true, so isAllowed is false and the text is
                // the disabled string.
                val isAllowed: Boolean = ! classStarted.isChatDisabled
                addMessage(
                    Messages("", messageText, messageToUpdate, 98, "", isAllowed)
                )
            }

            // Posted for every matching class_started, after any audio, video or chat posts above.
            eventBus.post(
                ClassStartedEvent(
                    streamKey, classStarted.cdnUrl
                )
            )
        }

    }
    private val classEndedListener: Emitter.Listener = onMain {
        val endClass = gson.fromJson(it[0].toString(), ClassEnded::class.java)
        // expected true posts ClassEndedByHostEvent and false posts ClassEndedEvent; events for
        // other sessions post nothing.
        if (endClass.sessionId == sessionID && endClass.expected) {
            eventBus.post(ClassEndedByHostEvent())
        } else if (endClass.sessionId == sessionID && !endClass.expected) {
            eventBus.post(ClassEndedEvent())
        }

    }

    /**
     * Reports the error to the view model's event callback when one is set, then posts an
     * ErrorEvent carrying the first argument's text.
     */
    private val connectErrorListener: Emitter.Listener = onMain {
        val eventObject = Bundle()
        eventObject.putString("liveSessionID", sessionID)
        eventObject.putString("methodName", "onError()")
        eventObject.putString("userType", userType.toString())
        eventObject.putString("error", it[0].toString())
        LiveSessionViewModel.getEventCallback()?.invoke("ChatManager_socket", eventObject)

        Log.e("log", it[0].toString())
        eventBus.post(
            ErrorEvent(
                "e", "onError", it[0].toString()
            )
        )
    }

    /*
        Handles incoming chat messages.
     */
    private val updateChatListener: Emitter.Listener = onMain {
        // The local user's own messages are skipped here because sendMessage has already appended
        // them.
        val messageFromSocket = gson.fromJson(it[0].toString(), SendNewMessage::class.java)
        if (messageFromSocket.sessionId == sessionID && messageFromSocket.user.id != userId) {
            addMessage(
                Messages(
                    messageFromSocket.user.name,
                    messageFromSocket.message,
                    messageFromSocket.sent_at,
                    ChatMessageType.INCOMING_MESSAGE.ordinal,
                    userId.toString(),
                    false
                )
            )
            // This if guards only the statement after it. With useHmsIds true the count rises
            // here, and with it false addMessage raises it, so each incoming message adds exactly
            // one, for example 4 becomes 5.
            if (useHmsIds)
            handRaiseCountLive.value?.plus(1)?.let { it1 ->
                notifyHandRaise(
                    it1, ChatMessageType.INCOMING_MESSAGE.ordinal,
                    messageFromSocket.user.id.toString(), false
                )
            }
        }
    }

    /**
     * The first argument is forwarded as its string form, without parsing here;
     * pollResultsListener below does the same.
     */
    private val pollCreatedListener: Emitter.Listener = onMain {
        eventBus.post(
            PollCreatedEvent(
                it[0].toString()
            )
        )
    }

    private val pollResultsListener: Emitter.Listener = onMain {
        eventBus.post(
            PollResultsEvent(
                it[0].toString()
            )
        )
    }


    /**
     * Branches are tried in order and only the first match runs, so a 154 event from another
     * connection reaching a tutor never gets to the later same-session checks.
     */
    private val studentEventsListener: Emitter.Listener = onMain {
        // Formatted time used only by the chat-toggle notice at the end.
        val messageToUpdate = DateFormatUtils.formatMillis(Date().time, DateFormatUtils.timeFormat) ?: ""
        val studentEventModel = gson.fromJson(it[0].toString(), Events::class.java)

        if (studentEventModel.sessionId == sessionID &&
            studentEventModel.connectionID != connectionId &&
            studentEventModel.eventType == 154 &&
            isTutor
        ) {
            eventBus.post(
                ActivityEvent(
                    studentEventModel.event
                )
            )
        } else if (studentEventModel.sessionId == sessionID &&
            studentEventModel.userId != userId.toString() &&
            studentEventModel.eventType == 155
        ) {
            // Leaves by other users go to onParticipantLeft; sendDisconnected emits this event
            // type.
            onParticipantLeft(studentEventModel)
        } else if (studentEventModel.sessionId == sessionID) {
            // isAllowed is inverted for audio: false posts AudioEnabledEvent and true posts
            // AudioDisabledEvent.
            if (studentEventModel.eventType == 108 && userType == 1) {
                if (!studentEventModel.isAllowed) {
                    eventBus.post(AudioEnabledEvent())
                } else
                    eventBus.post(AudioDisabledEvent())
            } else if (studentEventModel.eventType == 106 && studentEventModel.userType == 0 && userType == 1) {
                // Same inversion for video, which also needs the sender's userType to be 0.
                if (!studentEventModel.isAllowed) {
                    eventBus.post(VideoEnabledEvent())
                } else
                    eventBus.post(VideoDisabledEvent())
            } else if (studentEventModel.eventType == 93 && userType == 0) {
                // Raised hands reach only a local userType of 0; the row is appended only when
                // isAllowed is true.
                val message = Messages(
                    studentEventModel.name,
                    ValmeraApplication.context.getString(R.string.raised_hand),
                    "",
                    93,
                    studentEventModel.connectionID,
                    false
                )

                if (studentEventModel.isAllowed) {
                    addMessage(message)

                }
                // Stores messages.size after the optional append: with 4 rows and an append, the
                // new row sits at index 4 and 5 is stored.
                raiseHandIndexes[studentEventModel.connectionID] = messages.size
                // notifyHandRaise gets count plus one. With isAllowed true the count becomes that
                // value; with false it drops by one and the sender's pending rows are removed.
                handRaiseCountLive.value?.plus(1)?.let { it1 ->
                    notifyHandRaise(
                        it1,
                        93,
                        studentEventModel.connectionID,
                        studentEventModel.isAllowed
                    )
                }
            } else if (studentEventModel.eventType == 102 &&
                connectionId == studentEventModel.connectionID &&
                studentEventModel.userType == 0
            ) {
                // Reached only when the carried connectionID equals this connection's id and the
                // sender's userType is 0; sendStudentEvent puts its target id in that slot.
                if (!studentEventModel.isAllowed) {
                    eventBus.post(
                        FeeStructureRequest()
                    )
                }else {
                    // When allowed, the event text is parsed as an Int: 96 posts JsonData and any
                    // other number posts Presenter.
                    if (studentEventModel.event.toInt() == 96)
                        eventBus.post(JsonData())
                    else
                        eventBus.post(Presenter())
                }
            } else if (studentEventModel.eventType == 98 && userType == 1) {
                // Acts only on a change: if chatDisabled already equals the negated isAllowed, no
                // flag or notice changes; a null LiveData value counts as a change.
                if (chatDisabledLive.value != !studentEventModel.isAllowed) {
                    chatDisabledLive.value = !studentEventModel.isAllowed
                    // update synchronous flag
                    chatDisabledFlag.set(!studentEventModel.isAllowed)

                    var messageText = if (!studentEventModel.isAllowed) ValmeraApplication.context.getString(R.string.chat_disabled) else ValmeraApplication.context.getString(R.string.chat_enabled)
                    val isAllowed: Boolean = studentEventModel.isAllowed
                    addMessage(
                        Messages("", messageText, messageToUpdate, 98, "", isAllowed)
                    )
                }
            }
        }
    }

    /**
     * Emits the message and appends it locally as outgoing without waiting for the ack;
     * update_chat echoes from this userId are filtered out, so the row is not added twice.
     */
    fun sendMessage(message: String) {
        val messageToUpdate = DateFormatUtils.formatMillis(Date().time, DateFormatUtils.timeFormat) ?: ""
        mSocket.emit(
            "send_msg",
            JSONObject(
                gson.toJson(
                    SendNewMessage(
                        userId.toString(),
                        sessionID,
                        message,
                        User(userId, userName, ""),
                        messageToUpdate,
                        connectionId
                    )
                )
            ),
            Ack { logSendMessageAck(it) })
        addMessage(
            Messages(
                userName,
                message,
                messageToUpdate,
                ChatMessageType.OUTGOING_MESSAGE.ordinal,
                connectionId,
                false
            )
        )
    }

    /**
     * Sends student_events with the type fixed at 102, the eventType argument as the event string,
     * and userID where the other senders put connectionId; the receiver's 102 branch matches that
     * slot against its own connectionId.
     */
    fun sendStudentEvent(
        userID: String?,
        allowed: Boolean,
        eventType: Int
    ) {
        mSocket.emit(
            "student_events",
            JSONObject(
                gson.toJson(
                    Events(
                        userId.toString(),
                        sessionID,
                        eventType.toString(),
                        102,
                        allowed,
                        userType,
                        userName,
                        userID
                    )
                )
            )
        )
    }

    /**
     * Checks only the non-tutor roster set; the tutor's participants list is not consulted.
     */
    fun containsStudent(studentId: String?): Boolean = studentIds.contains(studentId)

    /**
     * Announces this user with the tutor flag, the current time in ms and connectionId; it is
     * called from every connect, so it also announces again after reconnects.
     */
    fun joinSession() {
        mSocket.emit(
            "join_session",
            JSONObject(
                gson.toJson(
                    JoinSession(
                        sessionID,
                        isTutor,
                        userId.toString(),
                        userName,
                        "",
                        System.currentTimeMillis().toString(),
                        "mobile",
                        connectionId
                    )
                )
            ),
            Ack { logJoinAck(it) }
        )
    }

    /**
     * Each append sets chatUpdated to true. With HMS ids off it also raises handRaiseCount through
     * the INCOMING_MESSAGE branch of notifyHandRaise, for example 2 becomes 3, whatever the
     * message type.
     */
    fun addMessage(message: Messages) {
        messages.add(message)
        chatUpdatedLive.value = true
        if (!useHmsIds)
            handRaiseCountLive.value?.plus(1)
                ?.let {
                    notifyHandRaise(
                        it,
                        ChatMessageType.INCOMING_MESSAGE.ordinal,
                        message.connectionID,
                        false
                    )
                }
    }

    /**
     * Sends sessionID with the streamKey last taken from session_details or class_started.
     */
    fun startClass() {
        mSocket.emit(
            "start_class", JSONObject(
                gson.toJson(
                    StartClass(sessionID, streamKey)
                )
            )
        )
    }

    fun notifyChatUpdated() {
        chatUpdatedLive.value = true
    }

    /**
     * Returns the live history list, so a caller that changes it changes the manager's messages.
     */
    fun getChatList(): ArrayList<Messages> = messages

    /**
     * Finds the first type 93 row whose connectionID equals userID and removes it only while it is
     * pending; an allowed row ends the search and stays. A removal records its index in
     * lastRemovedIndex and sets chatUpdated to false.
     */
    fun removeRaisedHand(userID: String) {
        Log.i("ChatManager", "class size: ${participants.size}")
        var message: Messages

        for (i in getInstance().messages.indices) {
            message = getInstance().messages[i]
            if (message.connectionID == userID && message.messageType == 93
            ) {
                if (!message.isAllowed) {
                    getInstance().messages.removeAt(i)
                    lastRemovedIndex = i
                    chatUpdatedLive.value = false
                }
                break
            }
        }
    }

    fun updateParticipantCount() {
        participantCountLive.value = participants.size
    }

    fun updateStudentCount(value: Int) {
        studentCountLive.value = value
    }

    /**
     * Handles only type 93 and the INCOMING_MESSAGE ordinal; any other type leaves everything
     * unchanged.
     */
    fun notifyHandRaise(
        countRaisedHand: Int,
        type: Int,
        connectionId: String?,
        isAllowed: Boolean
    ) {
        when (type) {
            93 -> {
                // Marks the first participant with this connection id: its request flag follows
                // isAllowed and its status is reset to REJECTED.
                var position = 0
                while (position < participants.size) {
                    if (participants[position].connectionID == connectionId) {
                        participants[position].nordaVelRequested = isAllowed
                        participants[position].requestStatus = ChatMessageType.REJECTED.ordinal
                        break
                    }
                    position++
                }
                // Receives the participant count.
                participantCountLive.value = participants.size
                // isAllowed true stores countRaisedHand. False removes the pending type 93 rows of
                // that connection and sets the count to the current value minus one, for example 3
                // becomes 2.
                handRaiseCountLive.value =
                    if (isAllowed) {
                        countRaisedHand
                    } else {
                        var message: Messages
                        // the size is read again on every pass because matches are removed in place
                        var i = 0
                        while (i < messages.size) {
                            message = messages[i]
                            if (message.connectionID == connectionId && message.messageType == 93 && !message.isAllowed) {
                                messages.removeAt(i)
                                lastRemovedIndex = i
                                chatUpdatedLive.value = false
                            }
                            i++
                        }
                        handRaiseCount.value?.minus(1)!!
                    }
            }
            // Incoming-message path stores the count the caller has already computed.
            ChatMessageType.INCOMING_MESSAGE.ordinal -> {
                handRaiseCountLive.value = countRaisedHand
            }
        }
    }


    /**
     * Tutor side keeps full rows in participants; student side keeps only uids in studentIds. Both
     * finish by publishing the new size.
     */
    fun onParticipantJoined(participantJoined: JoinSession, peer: HMSPeer?) {
        Log.i("ChatManager", "participantJoinedSession: ")
        if (isTutor) {
            Log.i("ChatManager", "participantJoinedSession: isTutor = true")
            // This local userType describes the joiner (0 for a tutor) and hides the field for the
            // rest of the tutor branch, including the swap test below.
            val userType = if (participantJoined.isTutor) 0 else 1
            Log.i("ChatManager", "participantJoinedSession: userType: $userType")
            // The hmsId slot gets the uid only when HMS ids are off, which is the value the
            // non-HMS lookups here and in onParticipantLeft compare against.
            val hmsId = if (useHmsIds) "" else participantJoined.uid
            Log.i("ChatManager", "participantJoinedSession: creating participant")
            // uniqueID is the joiner's uid, or this manager's userId when that uid is not numeric.
            // hmsUniqueID is the joiner's uid unless HMS ids are used.
            val participant = RoomParticipants(
                participantJoined.name,
                participantJoined.connectionID,
                R.drawable.fake_user_icon,
                true,
                false,
                ChatMessageType.REJECTED.ordinal,
                userType,
                participantJoined.uid.toIntOrNull() ?: userId,
                hmsId,
                false,
                peer,
                Gson().fromJson(peer?.metadata, HmsStudentMetaData::class.java)
            )
            // The lookup key depends on the mode: with HMS ids the uid is compared to uniqueID
            // ignoring case, otherwise to hmsUniqueID exactly; onParticipantLeft pairs its keys
            // the same way.
            val pos =
                    if (useHmsIds)
                         participants.indexOfFirst {
                             it.uniqueID.toString().equals(participantJoined.uid, true)
                         }
                    else
                        participants.indexOfFirst {
                            it.hmsUniqueID == participantJoined.uid
                        }

            if(!useHmsIds) {
                if (pos != -1) {
                    // A tutor joining while already listed gets 2, and a tutor not yet listed gets
                    // 1; onParticipantLeft reads this to keep the row after the first of two
                    // leaves.
                    if (participant.userType == 0) {
                        participant.countDuplicateTutorSpecific = 2
                    }
                    participants[pos] = participant
                    participants.removeAt(pos)
                } else {

                    if (participant.userType == 0) {
                        participant.countDuplicateTutorSpecific = 1
                    }
                }
            }else{
                if (pos != -1) {

                    participants.removeAt(pos)
                }
            }
            // The new row goes to the end; any earlier row for the same joiner has been removed
            // above.
            participants.add(participant)

            if (!useHmsIds) {
                // A joining tutor is moved to the front by swapping the first and last rows: [A,
                // B, T] becomes [T, B, A].
                if (userType == 0 && participants.isNotEmpty()) {
                    Collections.swap(participants, 0, participants.size - 1)
                }
            }
            eventBus.post(
                ParticipantCountEvent(
                    0,
                    participants.size
                )
            )
            removeRaisedHand("0")
            participantCountLive.value = participants.size
            updateStudentCount(participants.size)

        } else {
            // studentIds is a set, so a repeated uid leaves its size unchanged while joinedCount
            // still increments.
            studentIds.add(participantJoined.uid)
            joinedCount++

            eventBus.post(
                ParticipantCountEvent(
                    0,
                    studentIds.size
                )
            )
            removeRaisedHand("0")
            participantCountLive.value = studentIds.size
            updateStudentCount(studentIds.size)

        }
    }

    /**
     * Stops pings and any pending delayed join before disconnecting, then detaches the listeners.
     */
    fun disconnect() {
        heartbeatHandler?.removeCallbacksAndMessages(null)
        if (this::mSocket.isInitialized) {
            mSocket.disconnect()


            mSocket.off("connect", connectListener)
            mSocket.off("connect_error", connectErrorListener)
            mSocket.off("update_chat", updateChatListener)
            // Class and poll listeners are removed only for non-tutors, matching the set that
            // registerTutorListeners attaches on that path.
            if (!isTutor) {

                mSocket.off("class_started", classStartedListener)
                mSocket.off("class_ended", classEndedListener)
                mSocket.off("poll_created", pollCreatedListener)
                mSocket.off("poll_results", pollResultsListener)
            }

            mSocket.off("student_joined", studentJoinedListener)
            mSocket.off("session_students", sessionStudentsListener)
            mSocket.off("chat_msgs", chatMessagesListener)
            mSocket.off("session_details", sessionDetailsListener)
            mSocket.off("student_events", studentEventsListener)
        }
        // A non-persistent manager drops the shared instance, so the next getInstance starts with
        // empty lists and counts; a persistent one keeps its state.
        if (!isPersistent)
            instance = null
    }

    fun endClass() {
        mSocket.emit(
            "end_class", JSONObject(
                gson.toJson(
                    EndClass(sessionID, streamKey)
                )
            )
        )
    }

    /**
     * Announces leaving with type 155 and the text DISCONNECTED; other clients route this through
     * studentEventsListener to onParticipantLeft.
     */
    fun sendDisconnected() {
        mSocket.emit(
            "student_events",
            JSONObject(
                gson.toJson(
                    Events(
                        userId.toString(),
                        sessionID,
                        "DISCONNECTED",
                        155,
                        false,
                        userType,
                        userName,
                        connectionId
                    )
                )
            )
        )
    }

    /**
     * Sends a 102 event carrying 100 with allowed false to the target connection, whose listener
     * posts FeeStructureRequest when the sender's userType is 0. Locally the participant becomes
     * unmuted and ACCEPTED.
     */
    fun allowHandRaise(
        userID: String
    ) {
        isUserMuted = true
        sendStudentEvent(userID, false, 100)
        var position = 0
        while (position < participants.size) {
            if (participants[position].connectionID == userID) {
                participants[position].muted = false
                participants[position].requestStatus = ChatMessageType.ACCEPTED.ordinal

                break
            }
            position++
        }
        // Every type 93 row from userID is marked allowed; removing it and reinserting it at i
        // keeps its position, so the loop's indices stay valid.
        for (i in 0 until messages.size) {
            val message = messages[i]
            if (message.connectionID == userID && message.messageType == 93) {
                message.isAllowed = true
                messages.removeAt(i)
                messages.add(i, message)
                chatUpdatedLive.value = true
            }
        }
    }

    /**
     * The userType argument is also the event type sent. With 96 the first pending type 93 row of
     * that connection is removed; any other value clears isUserMuted instead.
     */
    fun denyHandRaise(
        userID: String,
        userType: Int
    ) {
        if (userType == 96) {
            for (i in 0 until messages.size) {
                val message = messages[i]
                if (message.connectionID == userID && message.messageType == 93 && !message.isAllowed) {
                    messages.removeAt(i)
                    lastRemovedIndex = i
                    chatUpdatedLive.value = false
                    break
                }
            }
        } else {
            isUserMuted = false
        }

        // The participant is muted with its request cleared, then an allowed event goes to the
        // target, which posts JsonData for 96 and Presenter for other values.
        for (i in participants.indices) {
            if (participants[i].connectionID == userID) {
                participants[i].muted = true
                participants[i].nordaVelRequested = false
                participants[i].requestStatus = ChatMessageType.REJECTED.ordinal
                break
            }
        }
        eventBus.post(HandRaiseEvent())
        sendStudentEvent(userID, true, userType)

    }

    /**
     * Builds the same payload sendMessage emits and returns it as a string, without emitting or
     * touching local history.
     */
    fun buildSendMessageJson(message: String): String {

        val messageToUpdate = DateFormatUtils.formatMillis(Date().time, DateFormatUtils.timeFormat) ?: ""

        return gson.toJson(
            SendNewMessage(
                userId.toString(),
                sessionID,
                message,
                User(userId, userName, ""),
                messageToUpdate,
                connectionId
            )
        )
    }

    /**
     * Unlike the socket paths, this appends a notice on every call, even when the state did not
     * change, and that notice has an empty timestamp.
     */
    fun setChatEnabled(chatEnabled: Boolean) {
        // Update LiveData and the synchronous flag together
        chatDisabledLive.value = !chatEnabled
        chatDisabledFlag.set(!chatEnabled)
        val messageText = if (!chatEnabled) ValmeraApplication.context.getString(R.string.chat_disabled) else ValmeraApplication.context.getString(R.string.chat_enabled)
        addMessage(
            Messages("", messageText, "", 98, "", chatEnabled)
        )
    }

    /**
     * Mirrors onParticipantJoined: tutor side edits participant rows, student side edits
     * studentIds.
     */
    fun onParticipantLeft(leftStudent: Events) {
        Log.i("ChatManager", "participantLeftSession: ")
        if (isTutor) {
            // Same key pairing as the join lookup: uniqueID against the Int-parsed userId with HMS
            // ids, hmsUniqueID against the raw string otherwise.
            val pos =
                     if (useHmsIds)
                         participants.indexOfFirst { it.uniqueID == leftStudent.userId.toInt() }
                    else
                         participants.indexOfFirst {
                             it.hmsUniqueID == leftStudent.userId
                         }

                 // Skipped when no row matches (pos is -1).
                 if (pos >= 0) {

                          if (!useHmsIds) {
                              val participant = participants[pos]
                              // A tutor row marked 2 survives one leave and drops to 1, and the
                              // next leave removes it; join, join, leave therefore leaves the row
                              // in place.
                              if (leftStudent.userType == 0 && participant.countDuplicateTutorSpecific == 2) {
                                  participant.countDuplicateTutorSpecific = 1
                                  participants[pos] = participant
                              } else {
                                  Log.i("ChatManager", "participantLeftSession: removing participant: ${participant.name}")
                                  participants.removeAt(pos)
                              }
                          }else {
                              participants.removeAt(pos)
                          }
              }

            val sizeRoom = participants.size

            // The leaver's id goes in the event's first field, where joins and roster updates send
            // 0.
            eventBus.post(
                ParticipantCountEvent(
                    leftStudent.userId.toInt(),
                    sizeRoom
                )
            )
            // Passes the leaver's userId, which removeRaisedHand compares against each row's
            // connectionID.
            removeRaisedHand(leftStudent.userId)
            participantCountLive.value = sizeRoom
            updateStudentCount(participants.size)

        } else {

            // Removing a uid that was never added leaves the set and the published size as they
            // were.
            joinedCount--
            studentIds.remove(leftStudent.userId)
            eventBus.post(
                ParticipantCountEvent(
                    0,
                    studentIds.size
                )
            )
            removeRaisedHand("0")
            participantCountLive.value = studentIds.size
            updateStudentCount(studentIds.size)

        }
    }

    /**
     * Serializes the given submission unchanged into a poll_submitted emit.
     */
    fun submitPoll(pollSubmissionData: SubmitPollData) {
        mSocket.emit(
            "poll_submitted",
            JSONObject(gson.toJson(pollSubmissionData))
        )
    }

    /**
     * initSession has to run first, because error reporting and listener registration read
     * sessionID, userType, isTutor and orgId.
     */
    fun initSocket() {
        // Drawn from the range 1000000000000 inclusive to 10000000000000 exclusive, so the id has
        // 13 digits, for example 4821093357712.
        connectionId = ThreadLocalRandom.current().nextLong(
            1000000000000L, 10000000000000L
        ).toString()
        try {
            val options = IO.Options()
            // forceNew builds a new manager instead of reusing one cached for the same URL, and
            // the transport list restricts the connection to WebSocket with no polling fallback.
            options.forceNew = true

            options.transports = arrayOf("websocket")

            // The auth token goes onto the socket URL as a query parameter.
            mSocket = IO.socket(
                Uri.parse(NetworkUrls.getSocketUrl()).buildUpon()
                    .appendQueryParameter("authToken", authToken)
                    .build()
                    .toString(),
                options
            )
        } catch (e: Exception) {
            // Failure to build the socket is reported to the view-model callback and posted as an
            // ErrorEvent.
            e.printStackTrace()
            val eventObject = Bundle()
            eventObject.putString("liveSessionID", sessionID)
            eventObject.putString("methodName", "initSocketConnection()")
            eventObject.putString("userType", userType.toString())
            eventObject.putString("error", e.printStackTrace().toString())
            LiveSessionViewModel.getEventCallback()?.invoke("try_catch", eventObject)

            Log.d("fail", "Failed to connect")
            eventBus.post(
                ErrorEvent(
                    "e",
                    "initSocketConnection",
                    e.message.toString()
                )
            )
        }
        // Tutors get registerStudentListeners and everyone else gets registerTutorListeners;
        // listeners are attached before connect so the first connect event is handled.
        if (isTutor)
            registerStudentListeners()
        else
            registerTutorListeners()
        mSocket.connect()
    }

    /**
     * Emits type 93 with connectionID as given. The receiver appends a notice only for allowed
     * true; allowed false goes to notifyHandRaise, which removes that connection's pending rows
     * and lowers the count.
     */
    fun sendHandRaise(
        connectionID: String,
        allowed: Boolean
    ) {
        mSocket.emit(
            "student_events",
            JSONObject(
                gson.toJson(
                    Events(
                        userId.toString(),
                        sessionID, "",
                        93,
                        allowed,
                        userType,
                        userName, connectionID
                    )
                )
            )
        )
    }


    /**
     * Set used when this side is not the tutor: it includes class start and end events but not
     * session_details.
     */
    fun registerTutorListeners() {
        mSocket.on("connect", connectListener)
        mSocket.on("connect_error", connectErrorListener)
        mSocket.on("update_chat", updateChatListener)
        mSocket.on("class_started", classStartedListener)
        mSocket.on("class_ended", classEndedListener)
        mSocket.on("student_events", studentEventsListener)
        // Poll listeners attach only when isTutor is false.
        if (!isTutor) {
            mSocket.on("poll_created", pollCreatedListener)
            mSocket.on("poll_results", pollResultsListener)
        }
        // student_joined and session_students are skipped for this one orgId value; chat_msgs is
        // registered in every case.
        if (orgId != "318954") {
            mSocket.on("student_joined", studentJoinedListener)
            mSocket.on("session_students", sessionStudentsListener)
        }

        mSocket.on("chat_msgs", chatMessagesListener)
    }

    /**
     * Emits join_room for the current session and logs the first ack argument.
     */
    fun joinRoom() {
        mSocket.emit(
            "join_room",
            JSONObject(
                gson.toJson(JoinRoom(sessionID))
            ),
            Ack { logJoinRoomAck(it) }
        )
    }

    /**
     * Set used for tutors: it includes session_details and never attaches class or poll listeners.
     */
    fun registerStudentListeners() {

        mSocket.on("connect", connectListener)
        mSocket.on("connect_error", connectErrorListener)
        mSocket.on("update_chat", updateChatListener)

        mSocket.on("student_events", studentEventsListener)

        mSocket.on("student_joined", studentJoinedListener)
        mSocket.on("session_students", sessionStudentsListener)

        mSocket.on("session_details", sessionDetailsListener)

        mSocket.on("chat_msgs", chatMessagesListener)
    }

    /**
     * Stores identity and mode for the next initSocket and clears isJoined so the next connect
     * sends the roster or details request again; messages, participants and counts are left as
     * they are.
     */
    fun initSession(
        sessionID: String,
        userId: Int,
        orgId: String,
        isTutor: Boolean,
        userType: Int,
        userName: String,
        batchName: String,
        authToken: String?,
        useHmsIds: Boolean = false
    ) {
        this.sessionID = sessionID
        this.userId = userId
        this.orgId = orgId
        this.isTutor = isTutor
        this.userType = userType
        this.userName = userName
        this.batchName = batchName
        this.authToken = authToken
        this.useHmsIds = useHmsIds
        isJoined = false
    }

    fun resetHandRaiseCount() {
        handRaiseCountLive.value = 0
    }

    fun resetStudentCount() {
        studentCountLive.value = 0
    }

    /**
     * Generic student_events sender stamped with this connection's id; isMuted goes in the slot
     * where sendStudentEvent puts allowed.
     */
    fun sendParticipantEvent(
        isMuted: Boolean,
        eventType: Int,
        participantMessage: String
    ) {
        mSocket.emit(
            "student_events",
            JSONObject(
                gson.toJson(
                    Events(
                        this.userId.toString(),
                        sessionID,
                        participantMessage,
                        eventType,
                        isMuted,
                        userType,
                        userName,
                        connectionId
                    )
                )
            )
        )
    }

    companion object {

        /**
         * Lives in the companion, so it survives the instance reset in disconnect.
         */
        var raiseHandIndexes = LinkedHashMap<String?, Int>()

        var tag: String = ""

        private var instance: ChatManager? = null

        /**
         * Creates the instance on first use, or after a non-persistent disconnect has cleared it.
         */
        fun getInstance(): ChatManager {
            if (instance == null) {
                synchronized(ChatManager::class) { instance = ChatManager() }
            }
            return instance!!
        }

        /**
         * Each ack logger prints only the first ack argument.
         */
        private fun logSendMessageAck(data: Array<Any>) {
            Log.e("log", data[0].toString())
        }

        private fun logJoinAck(data: Array<Any>) {
            Log.e("log", data[0].toString())
        }

        private fun logGetStudentsAck(data: Array<Any>) {
            Log.e("log", data[0].toString())
        }

        private fun logSessionDetailsAck(data: Array<Any>) {
            Log.e("log", data[0].toString())
        }

        private fun logJoinRoomAck(data: Array<Any>) {
            Log.e("log", data[0].toString())
        }
    }

}
