/*
 * Drives a live class screen: it calls the session REST endpoints through ApiDelegate (create,
 * fetch existing, start, join, end, stream URL) and publishes each result or error through
 * LiveData, mostly from the UI scheduler. Chat, participant and hand-raise state live in the
 * ChatManager singleton; this class configures it from fields set by the screen's setters, saves
 * or restores its messages, and turns events from its event bus into local flags and system chat
 * messages. Room metadata (blocked users, pinned message, private-chat status) is kept in one
 * shared HMSMetaDataValues instance that local edits mutate and repost and that incoming JSON
 * overwrites. It also builds the video quality list from the player's track selector, runs a
 * one-second elapsed-time timer, watches connectivity, and writes session events to Crashlytics
 * and Analytics.
 */
package app.meltedor.session.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableField
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import app.network.api.ApiDelegate
import app.config.model.ApiUrls
import co.valmera.app.data.model.meltedor.ErrorResponses
import co.valmera.app.data.model.meltedor.Messages
import co.valmera.app.data.model.meltedor.RoomParticipants
import co.valmera.app.data.model.meltedor.SubmitPollData
import co.valmera.app.data.model.meltedor.VideoQuality
import co.valmera.app.data.model.meltedor.createSessionRM.CreateOVLiveSessionResponseModel
import co.valmera.app.data.model.meltedor.models.getExistingSession.GetExistingSessionResponseModel
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.hms.HMSMetaData
import co.valmera.app.data.model.hms.HMSMetaDataValues
import co.valmera.app.data.model.hms.HmsStudentMetaData
import co.valmera.app.data.model.hms.joinHMSSession.Data
import co.valmera.app.data.model.hms.responseModel.HmsStreamUrlData
import co.valmera.app.data.model.hms.responseModel.HmsStreamUrlResponse
import co.valmera.app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import co.valmera.app.data.model.hms.v3.JoinHmsSessionResponseV3
import co.valmera.app.data.model.liveClasses.EndLiveClassResponseModel
import co.valmera.app.data.model.liveClasses.GetLiveSessionDetailsResponse
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.meltedor.events.AudioDisabledEvent
import co.valmera.app.ui.meltedor.events.AudioEnabledEvent
import co.valmera.app.ui.meltedor.events.BaseSocketEvent
import co.valmera.app.ui.meltedor.events.ChatDisableEvent
import co.valmera.app.ui.meltedor.events.ChatDisabledEvent
import co.valmera.app.ui.meltedor.events.ChatEnableEvent
import co.valmera.app.ui.meltedor.events.ChatEnabledEvent
import co.valmera.app.ui.meltedor.events.HandRaiseEvent
import co.valmera.app.ui.meltedor.events.ParticipantCountEvent
import co.valmera.app.ui.meltedor.events.SessionEvent
import co.valmera.app.ui.meltedor.events.SessionTimeEvent
import co.valmera.app.ui.meltedor.events.VideoDisabledEvent
import co.valmera.app.ui.meltedor.events.VideoEnabledEvent
import co.valmera.app.ui.meltedor.network.NetworkHelper
import app.network.NetworkMonitor
import co.valmera.app.ui.meltedor.network.SingleLiveEvent
import app.threads.HeartbeatThread
import app.threads.WatchdogThread
import app.nordavel.HandRaiseStatus
import chat.socket.ChatManager
import app.livechat.events.LiveChatEvents
import app.ui.base.BaseView
import app.ui.base.SessionViewModel
import co.valmera.app.ui.common.player.tracks.Presenter
import app.chat.model.request.DeleteSessionsRequest
import app.chat.model.request.DeviceDetails
import app.chat.model.request.JoinSessionRequest
import app.chat.model.request.StartSessionRequest
import app.util.AppHelper
import app.util.AppLog
import app.util.DateFormatUtils
import app.util.SchedulerProvider
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.media.tracks.HMSVideoTrack
import live.hms.video.sdk.models.HMSHLSConfig
import live.hms.video.sdk.models.role.HMSRole

private const val TAG = "LiveSessionViewModel"

/**
 * Implements BaseView by delegating to the injected SessionViewModel; every Rx subscription
 * started here is held in the injected CompositeDisposable, which onCleared clears.
 */
class LiveSessionViewModel @Inject constructor(
    application: Application,
    private val dataManager: ApiDelegate,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseViewModel: SessionViewModel

) : AndroidViewModel(application), BaseView by baseViewModel {

    init {
        // Registers this instance with the delegate so it can call back in; this runs once per
        // instance, before any other member is used.
        baseViewModel.setListener(this)
    }

    fun getDataManager() = dataManager

    companion object {
        /**
         * Shared by all instances rather than held per instance: it stays null until
         * initEventCallback runs, and afterwards logs through the instance that last set it.
         */
        private var callback: ((String, Bundle) -> Unit)? = null

        fun getEventCallback() = callback
    }

    // websocket
    var pingInMiliseconds: Double = 6.0

    /**
     * The single shared metadata object: the update methods mutate it in place and repost this
     * same instance, updateHmsMetaData copies incoming values into it, and isUserBlocked and
     * getHmsMetaDataValues read it.
     */
    private val metaDataValues: HMSMetaDataValues by lazy { HMSMetaDataValues() }

    /**
     * Display name used as the sender of local system chat messages and passed to ChatManager and
     * the join request; set it through setUserName before initSocketSession or joinSession.
     */
    private var sUserName: String = ""

    private var pageIndex: Int = 1

    private val isLoading = MutableLiveData<Boolean>()
    private val networkConnectedState = MutableLiveData<Int>()
    private val hmsMetaData = MutableLiveData<HMSMetaDataValues>()
    private val hmsMetaDataAdmin = MutableLiveData<HMSMetaDataValues>()
    private val hmsMetaDataTutor = MutableLiveData<HMSMetaDataValues>()
    private val hmsMetaDataPrivateChat = MutableLiveData<HMSMetaDataValues>()
    private val hmsMetaDataStudent = MutableLiveData<HMSMetaDataValues>()
    private val studentCount = MutableLiveData<Int>()

    // Student Role Name
    var studentRoleName: String = ""
        private set

    var userRoleText: String = ""
        private set

    /**
     * Holds the chat-enabled flag that chat events toggle and sendParticipantChatEvent reports;
     * initNetworkState calls its init.
     */
    var networkHelper = NetworkHelper(getApplication<Application>().applicationContext)
        private set

    // Live Session Details
    private var sessionId: String = ""
    private var batchName: String = ""
    /**
     * Created once per view model; stopSession, onCleared and the timer's own task cancel it, and
     * a cancelled java.util.Timer takes no new tasks, so startTimer throws IllegalStateException
     * after that.
     */
    private var sessionTimer: Timer = Timer()
    /**
     * Receives the elapsed-time string from the timer thread once a second.
     */
    var sessionTimeSubject: ObservableField<String> = ObservableField()
        private set
    var sessionTitle: String = ""
    var selectedQualityIndex = -1
    var isChatEnabled: Boolean = true
    private var participantCount = MutableLiveData<Int>()
    var streamKey: String = ""

    private val createSession = MutableLiveData<CreateOVLiveSessionResponseModel>()
    private val joinSession = MutableLiveData<JoinHMSSessionResponseModel>()
    private val eventJoinSession = MutableLiveData<JoinHmsSessionResponseV3>()
    private val eventJoinLTISession = MutableLiveData<HmsStreamUrlResponse>()
    private val existingSession = MutableLiveData<GetExistingSessionResponseModel>()
    private val createSessionResponse = MutableLiveData<CreateOVLiveSessionResponseModel>()
    private val errorMessage = MutableLiveData<String>()
    /**
     * Starts as null and is only ever set, to true, by the 30-second check in initNetworkState.
     */
    private val _isNetworkConnected = MutableLiveData<Boolean?>(null)
    private val endClassData = MutableLiveData<EndLiveClassResponseModel>()
    /**
     * Carries the status string from the startLiveSession and startSessionRequest responses.
     */
    private val sessionStatus: SingleLiveEvent<String> = SingleLiveEvent()
    private val sendErrorMessage = MutableLiveData<ErrorResponses>()
    private val toastMessage = MutableLiveData<String>()

    /**
     * Filled by selectVideoQualities and extended by addAutoQuality; nothing here clears it, so a
     * second selectVideoQualities call appends to and then reverses the existing list.
     */
    var videoQualities = ArrayList<VideoQuality>()

    /**
     * Snapshot of ChatManager's messages taken by resetSessionState and handed back to ChatManager
     * by initSocketSession once the stream has started.
     */
    private var chatComprisedMessagesList = ArrayList<Messages>()

    var username = ""
    var sessionEvents = ""

    // Poll data
    var pollDataList = ArrayList<SubmitPollData>()

    private var tutorLogoUrl: String = ""
    var appLogoUrl: String = ""
        private set

    var isNetworkRecovering: Boolean = false
        private set
    var isRecordingActive: Boolean = false
        private set
    var isNetworkErrorShown: Boolean = false
    var isRecording: Boolean = false
    var isVideoDisabled: Boolean = false
        private set
    /**
     * Guards subscribeBaseEvents so repeated initSocketSession calls add only one event bus
     * subscription.
     */
    private var isStreamEventsSubscribed: Boolean = false
    var textAnimationEnabled = 0
    var isTutorLive: Boolean = false
    var logoAnimationEnabled = 0
    private var isAudioDisabled: Boolean = false
    private var localLogEnabled = 0
    /**
     * True only when updateSocketSession received 0; it decides whether initSocketSession opens a
     * socket and whether hand raises go through ChatManager or through room metadata.
     */
    var isSocketSession: Boolean = false
        private set
    /**
     * Zero until markStartTime runs; getElapsedTime measures from it.
     */
    private var startTimeMillis: Long = 0L
    var localVideoTrack: HMSVideoTrack? = null
    var remoteVideoTrack: HMSVideoTrack? = null
    var isSessionEnded = false
    var isTimerRunning = false
        private set
    var pollCount = 0
        private set
    var isScreenShared: Boolean = false
    var isVideoPublished: Boolean = false
    var isAudioMuted: Boolean = false
    var isWebRtc: Boolean = false
    var isAdmin = false
    var isStudentAllowed: Boolean = false
    var isHmsInitialize = false
    var isNetworkRestore = false
    var currentTrack: HMSTrack? = null
    var isPrivateChatEnabled: Boolean = false
    var isMicEnabled: Boolean = false

    // Network
    private var heartBeatHandler: HeartbeatThread? = null
    private var watchDogHandler: WatchdogThread? = null
    var networkMonitor: NetworkMonitor? = null
        private set

    // HMS
    lateinit var blockedUserName: String

    var isUserBlockState: Boolean = false
    /**
     * Set through setStreamStarted; when true, initSocketSession restores the saved chat messages.
     */
    private var streamStarted: Boolean = false
    var isChatMuted: Boolean = false
        private set
    var isEventCreated = false
    var isTutorRole: Boolean = false
        private set
    lateinit var hlsConfig: HMSHLSConfig
    private var pageSize = 0

    /**
     *  MelteDor
     */

    private fun subscribeBaseEvents() {
        // Subscribes to ChatManager's event bus on the io scheduler and handles events on the ui
        // scheduler, so onBaseEventSuccess can set LiveData values directly. Errors are only
        // logged, and an Rx error ends this subscription for good. The disposable joins
        // compositeDisposable, so onCleared ends it.
        compositeDisposable.add(ChatManager.getInstance().eventBus
            .toObservable()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onBaseEventSuccess(it)
            }, {
                AppLog.errorWithThrowable(TAG, "Observer Error", it)
            })
        )
        // Set after the subscription is added so initSocketSession skips it next time.
        isStreamEventsSubscribed = true
    }

    /**
     * A null id is never blocked; otherwise the answer comes from the shared metadata's
     * blockedUserIds.
     */
    fun isUserBlocked(userId: String?): Boolean {
        userId?.let {
            return metaDataValues.blockedUserIds.contains(it)
        }
        return false
    }


    /**
     * Maps bus events to state: audio and video events only flip local flags, participant counts
     * go to participantCount, and the two chat enable/disable pairs either update networkHelper
     * and add a local system message or switch ChatManager's chat flag directly. SessionEvent and
     * any other type are ignored.
     */
    private fun onBaseEventSuccess(event: BaseSocketEvent) {
        when (event) {
            is SessionEvent -> {
                // nothing to handle
            }
            is HandRaiseEvent -> {
                // A hand-raise event only matters once the network has been restored; it then ends
                // the session and stops connectivity callbacks.
                if (isNetworkRestore) {
                    stopSession()
                    networkMonitor?.unregisterCallback()
                }
            }
            is AudioEnabledEvent -> {
                isAudioDisabled = false
            }
            is AudioDisabledEvent -> {
                isAudioDisabled = true
            }
            is ChatEnabledEvent -> {
                networkHelper.setChatEnabled(true)
                // Builds a local system message stamped with the current time in
                // DateFormatUtils.timeFormat, sent from this user's connection id with type 98 and
                // the flag true; a failed format leaves the time empty.
                val timeStamp = DateFormatUtils.formatMillis(
                    Date().time,
                    DateFormatUtils.timeFormat
                ) ?: ""
                val message = getApplication<Application>().applicationContext.resources.getString(
                    R.string.you_enabled_chat
                )
                val sender = ChatManager.getInstance().connectionId
                val msg = Messages(sUserName, message, timeStamp, 98, sender, true)
                ChatManager.getInstance().addMessage(msg)
            }
            is ChatDisabledEvent -> {
                // Same steps as the enabled branch, but the message carries the disabled text and
                // the flag false.
                networkHelper.setChatEnabled(false)
                val timeStamp = DateFormatUtils.formatMillis(
                    Date().time,
                    DateFormatUtils.timeFormat
                ) ?: ""
                val message = getApplication<Application>().applicationContext.resources.getString(
                    R.string.you_disabled_chat
                )
                val sender = ChatManager.getInstance().connectionId
                val msg = Messages(sUserName, message, timeStamp, 98, sender, false)
                ChatManager.getInstance().addMessage(msg)
            }
            is VideoEnabledEvent -> {
                isVideoDisabled = false
            }
            is VideoDisabledEvent -> {
                isVideoDisabled = true
            }
            is ParticipantCountEvent -> {
                //participant count
                participantCount.value = event.getCount()
            }
            is ChatEnableEvent -> {
                // These events change ChatManager's flag only; no message is added, unlike
                // ChatEnabledEvent and ChatDisabledEvent.
                ChatManager.getInstance().setChatEnabled(true)
            }
            is ChatDisableEvent -> {
                ChatManager.getInstance().setChatEnabled(false)
            }
            else -> {}
        }
    }

    /**
     * For the blocked user
     */
    fun updateBlockedUser(userId: String, name: String?) {
        // Toggles the user's presence in the block list: an id already there is removed and chat
        // is unmuted, otherwise it is added and chat is muted. Calling it twice with the same id
        // therefore leaves the list as it was and isChatMuted false. blockedUserName and
        // isUserBlockState are set either way, and a null name becomes the text "null".
        blockedUserName = name.toString()
        isUserBlockState = true
        if (metaDataValues.blockedUserIds.contains(userId)) {
            metaDataValues.blockedUserIds.remove(userId)
            Log.i(TAG, "updateBlockedUserHmsSessionMetaData: RemovedId--> $userId ::"+" ${metaDataValues.blockedUserIds}")
            isChatMuted = false
        }else {
            Log.i(TAG, "updateBlockedUserHmsSessionMetaData: AddedId--> $userId ::"+" ${metaDataValues.blockedUserIds}")
            isChatMuted = true
            metaDataValues.blockedUserIds.add(userId)
        }
        // postValue may be called from any thread and delivers the same shared instance, so
        // observers also see later in-place edits to it.
        hmsMetaData.postValue(metaDataValues)
    }

    /**
     * An empty message clears the pin and its timestamp; any other message gets the current epoch
     * milliseconds as a string.
     */
    fun updatePinnedMessage(pinnedMessage: String) {
        metaDataValues.pinnedChat.pinnedChatMessage = pinnedMessage
        if (pinnedMessage.isNotEmpty()) {
            metaDataValues.pinnedChat.timeStamp = Date().time.toString()
        } else metaDataValues.pinnedChat.timeStamp = null
        hmsMetaData.postValue(metaDataValues)
    }

    /**
     * Stores the flag locally and as the status string in the shared metadata, then reposts the
     * shared instance.
     */
    fun updatePrivateChatStatus(isEnable: Boolean) {
        isPrivateChatEnabled = isEnable
        metaDataValues.privateChatStatus =
            if (isEnable) "PRIVATE_CHAT_ENABLED" else "PRIVATE_CHAT_DISABLED"
        hmsMetaData.postValue(metaDataValues)
    }

    /**
     * Applies room metadata received as JSON. Malformed JSON is logged and ignored, leaving
     * current values untouched. On success the pinned chat, private-chat status and block list are
     * copied into the shared instance, and the parsed object itself, not the shared one, goes to
     * the admin, tutor and private-chat LiveData for tutors or to the student LiveData for
     * everyone else. It uses setValue, so it must be called on the main thread.
     */
    fun updateHmsMetaData(hmsMetaDataJson: String) {
        val data: HMSMetaDataValues? = try {
            Gson().fromJson(hmsMetaDataJson, HMSMetaDataValues::class.java)
        } catch (e: JsonSyntaxException) {
            AppLog.info(TAG, "Bad Json Format: $hmsMetaDataJson")
            null
        }
        data?.let {
            val values = metaDataValues
            val pinnedChat = values.pinnedChat
            pinnedChat.pinnedChatMessage = it.pinnedChat.pinnedChatMessage
            pinnedChat.timeStamp = it.pinnedChat.timeStamp
            pinnedChat.messageId = it.pinnedChat.messageId
            values.privateChatStatus = it.privateChatStatus
            // Clearing before addAll makes the local list match the incoming one exactly, so ids
            // removed elsewhere drop out here too.
            values.blockedUserIds.clear()
            values.blockedUserIds.addAll(it.blockedUserIds)
            if (isTutorRole) {
                hmsMetaDataAdmin.value = it
                hmsMetaDataTutor.value = it
                hmsMetaDataPrivateChat.value = it
            } else {
                hmsMetaDataStudent.value = it
            }
        }
    }

    /**
     * Publishes the given values to admin observers only; the shared instance is not changed. Main
     * thread only, as it uses setValue.
     */
    fun updateAdminMetaData(hmsMetaDataValues: HMSMetaDataValues) {
        hmsMetaDataAdmin.value = hmsMetaDataValues
    }


    /**
     * Adds user_id and phone to the caller's bundle, so the caller sees these keys afterwards,
     * then mirrors every bundle entry as a Crashlytics custom key, writes a Crashlytics log line
     * and logs the same bundle to Analytics, both named "liveSessionActivity_" plus eventType;
     * eventType "join" logs as "liveSessionActivity_join".
     */
    fun logSessionEvent(context: Context, eventType: String, bundle: Bundle) {
        bundle.putString(
            "user_id",
            dataManager.getUserId().toString()
        )

        bundle.putString(
            "phone",
            dataManager.getUserMobile().toString()
        )
        // Asks Crashlytics to send any queued reports before the new keys are set.
        FirebaseCrashlytics.getInstance().sendUnsentReports()
        for (key in bundle.keySet()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, bundle[key].toString())
        }
        FirebaseCrashlytics.getInstance()
            .log("liveSessionActivity_$eventType")
        FirebaseAnalytics.getInstance(context)
            .logEvent("liveSessionActivity_" + eventType, bundle)
    }


    /**
     * Passes the current session fields to ChatManager, so setSessionId, setUserName,
     * setBatchName, setPageIndex, updateSocketSession and the role must be set first. The order
     * matters: ChatManager is initialised, then saved messages are restored, then the event bus
     * subscription is made once, and the socket is opened last and only for socket sessions.
     */
    fun initSocketSession() {
        ChatManager.getInstance().initSession(
            sessionId,
            dataManager.getUserId(),
            ApiUrls.orgId,
            isTutorRole,
            pageIndex,
            sUserName,
            batchName,
            dataManager.getAuthToken(),
            isSocketSession
        )
        // Messages saved by resetSessionState are put back only when the stream is already
        // running; otherwise ChatManager keeps whatever list it has.
        if (streamStarted) {
            ChatManager.getInstance().messages = chatComprisedMessagesList
            ChatManager.getInstance().notifyChatUpdated()
        }
        if (!isStreamEventsSubscribed) subscribeBaseEvents()

        if (isSocketSession)
            ChatManager.getInstance().initSocket()
    }

    fun setTutorRoleAndInit() {
        // Derives the tutor flag from the stored user type before initialising, since
        // initSocketSession, updateHmsMetaData and getOffset all branch on it.
        isTutorRole = dataManager.getUserType() == AppHelper.UserRole.TUTOR.value
        initSocketSession()
    }

    fun initEventCallback() {
        // The lambda always logs with the application-wide context, not one supplied by the
        // caller.
        callback = { eventType: String, bundle: Bundle ->
            logSessionEvent(ValmeraApplication.context, eventType, bundle)
        }
    }

    /**
     * Starts the class on the server. The body carries the current streamKey, so this should
     * follow the createSession success that sets it. On success the logos, title and animation
     * flags are stored and the status goes to sessionStatus; on failure an ErrorResponses with
     * code 1 goes to errorResponses.
     */
    fun startLiveSession(class_id: Int, course_id: String?, token: Int?) {
        compositeDisposable.add(
            dataManager.startLiveSession(
                dataManager.getAuthToken(), class_id, buildStreamKeyParams(course_id, token)
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        appLogoUrl = response.createData.appLogo
                        tutorLogoUrl = response.createData.tutorLogo
                        sessionTitle = response.createData.title
                        textAnimationEnabled = response.createData.isTextAnimationEnabled
                        logoAnimationEnabled = response.createData.isLogoAnimationEnabled

                        sessionStatus.value = response.status
                    }, {
                        onStartLiveSessionError(it)
                    }
                )
        )
    }

    /**
     * isExisting is added only when course_id is exactly "1" ("12" leaves it out), while streamKey
     * and isAgora are always added. For course_id "1", streamKey "k" and agora 0 the body is
     * {"isExisting":"1","streamKey":"k","isAgora":0}.
     */
    fun buildStreamKeyParams(course_id: String?, agora: Int?): JsonObject {
        val req = JsonObject().apply {
            if (!TextUtils.isEmpty(course_id)) {
                if ("1" == course_id) {
                    addProperty("isExisting", course_id)
                }
            }
            addProperty("streamKey", streamKey)
            addProperty("isAgora", agora)
        }
        return req
    }

    /**
     * HMS
     */


    override fun onCleared() {
        // Ends what this instance owns: the Rx subscriptions, the timer and the connectivity
        // callback. ChatManager is not disconnected here; only stopSession does that.
        AppLog.info(TAG, "OnCleared mainViewModel")
        compositeDisposable.clear()
        sessionTimer.cancel()
        sessionTimer.purge()
        networkMonitor?.unregisterCallback()
        networkMonitor = null
        super.onCleared()
    }


    /**
     * Unlike buildStreamKeyParams, the existing-session flag is set for any course_id starting
     * with "1": class 5 with "12" gives liveSessionId 5 and isExistingSession 1, while "21" or
     * null leaves the flag out.
     */
    fun buildCreateSessionParams(class_id: Int, course_id: String?, token: Int?) =
        JsonObject().apply {
            addProperty("liveSessionId", class_id)
            if (!TextUtils.isEmpty(course_id) && course_id?.startsWith(
                    "1"
                ) == true
            ) addProperty("isExistingSession", 1)
            addProperty("isAgora", token)
        }


    /**
     * Stores the session's title, stream key and display flags before publishing the response, so
     * observers of existingSessionLiveData can read them. The non-null assertion throws if the
     * response has no stream key.
     */
    private fun onExistingSessionSuccess(response: GetExistingSessionResponseModel) {
        sessionTitle = response.existingData.title
        streamKey = response.existingData.streamKey!!
        textAnimationEnabled = response.existingData.isTextAnimationEnabled

        logoAnimationEnabled = response.existingData.isLogoAnimationEnabled
        localLogEnabled = response.existingData.isLocalLogEnabled
        existingSession.value = response
    }

    private fun onExistingSessionError(error: Throwable) {
        // Only a RetrofitException carries a message here; any other failure sets errorMessage to
        // null.
        errorMessage.value = (error as? RetrofitException)?.getErrorMessage()
    }

    private fun onExistingSessionLoaded(response: GetExistingSessionResponseModel) {
        existingSession.value = response
    }

    private fun onCreateSessionError(error: Throwable) {
        errorMessage.value = (error as? RetrofitException)?.getErrorMessage()
    }

    private fun onEndMmSessionError(error: Throwable) {
        // Posts null so observers of endClassLiveData can tell a failed fetchSessions call from a
        // success.
        endClassData.value = null
    }

    // Offset string for the given page; tutor sessions are shifted back by one page
    fun getOffset(page: Int, type: Int): String {
        // Worked values: a student on page 1 gets "11" and on page 2 "22" (page*10 + page%10). A
        // tutor with type 1 gets "0" on page 1 and "22" on page 3 (previous page 2 gives 20+2);
        // with any other type, page 1 gives "1" and page 3 gives "23". Page 0 gives "1" for tutors
        // and "0" for students.
        val offset: String
        if (isTutorRole) {
            if (type == 1 && page == 1) {
                offset = "0"
            } else if (type == 1 && page >= 2) {
                val previousPage = page - 1
                offset = (previousPage * 10 + previousPage % 10).toString()
            } else if (page >= 2) {
                val previousPage = page - 1
                offset = (previousPage * 10 + previousPage % 10 + 1).toString()
            } else {
                offset = "1"
            }
        } else {
            offset = (page * 10 + page % 10).toString()
        }
        return offset
    }

    /**
     * Builds videoQualities from the player's currently mapped tracks. For each supported
     * renderer, group and track that the renderer reports as handled, it asks the library for a
     * readable track name, pulls a number out of it and keeps only tracks whose number is all
     * digits. Numbers in 700..800 and 1000..1100 get styled HD and FHD suffixes; others are shown
     * bare. The list is reversed at the end, and any exception is printed, keeping whatever was
     * already added.
     */
    fun selectVideoQualities(trackSelector: DefaultTrackSelector) {
        try {
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            // Nothing changes when the selector has no mapped track info yet.
            if (mappedTrackInfo != null) {
                for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                    if (Presenter.isRendererSupported(mappedTrackInfo, rendererIndex)) {
                        val type = mappedTrackInfo.getRendererType(rendererIndex)
                        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                        for (groupIndex in 0 until trackGroups.length) {
                            val trackGroup: TrackGroup = trackGroups[groupIndex]
                            val length = trackGroup.length
                            for (trackIndex in 0 until length) {
                                val isTrackSupported =
                                    mappedTrackInfo.getTrackSupport(
                                        rendererIndex,
                                        groupIndex,
                                        trackIndex
                                    ) ==
                                            RendererCapabilities.FORMAT_HANDLED
                                if (isTrackSupported) {
                                    val selectionOverride = DefaultTrackSelector.SelectionOverride(
                                        groupIndex,
                                        trackIndex
                                    )
                                    val trackLabel = DefaultTrackNameProvider(
                                        getApplication<Application>().applicationContext.resources
                                    ).getTrackName(
                                        trackGroup.getFormat(trackIndex)
                                    )

                                    // An "Unknown" name stops the scan of the remaining tracks in
                                    // this group, not just this one.
                                    if (trackLabel.equals("Unknown") && trackLabel.any { !it.isDigit() }) {
                                        break
                                    }

                                    // Takes the number after "×": a name such as "1280 × 720, 1.50
                                    // Mbps" has two comma parts and gives "720"; "1280 × 720"
                                    // without a comma also gives "720"; a name with neither keeps
                                    // its text minus spaces. A two-part name with no "×" throws
                                    // here and ends the method through the catch.
                                    val labels = trackLabel.split(",")
                                    val bitrate = if (labels.size == 2) {
                                        labels[0].split("×")[1].replace(" ", "")
                                    } else if (trackLabel.contains("×")) {
                                        trackLabel.split("×")[1].replace(" ", "")
                                    } else {
                                        trackLabel.replace(" ", "")
                                    }
                                    // Only all-digit results are kept, so toInt below cannot fail
                                    // on format; a duplicate number is looked up first for the
                                    // HD/HQ pairing.
                                    if (bitrate.isNotEmpty() && bitrate.matches(Regex("[0-9]+"))) {
                                        val existingVideoQualityIndex: Int =
                                            videoQualities.indexOfFirst {
                                                bitrate == it.bitrate
                                            }

                                        val label: SpannableStringBuilder

                                        // For numbers 700 to 800 the label is the number, "p " and
                                        // a smaller red "HD"; startIdx marks where the styled part
                                        // begins, e.g. 5 for "720p ". The pairing below reads the
                                        // part after the first comma of both names, so each needs
                                        // one.
                                        if (bitrate.toInt() in 700..800) {
                                            val prefix = bitrate + "p "// highlight it as red and very small
                                            val startIdx = prefix.length
                                            var hqBitrateLabel = prefix + "HD"

                                            //if some other resolution User has, only than asking bitrate as label
                                            if (existingVideoQualityIndex != -1) {

                                                //extracting bitrate of label
                                                val fetchedLabel =
                                                    videoQualities[existingVideoQualityIndex].trackLabel
                                                        .split(",")[1].trim()
                                                        .filter { Character.isDigit(it) }


                                                //extracting bitrate from current label
                                                val currentLabel =
                                                    labels[1].trim().filter { Character.isDigit(it) }

                                                //the higher of the two bitrates gets the HQ label,
                                                //the other one is labelled HD

                                                val labelText: String
                                                // The digits are compared as strings: stored "…,
                                                // 1.50 Mbps" gives "150" and current "…, 3.00 Mbps"
                                                // gives "300", so the current label becomes "720p HD
                                                // HQ" and the stored one is rewritten as "720p HD".
                                                // As strings, "90" would rank above "150".
                                                if (fetchedLabel.compareTo(currentLabel) > 0) {
                                                    labelText = prefix + "HD"
                                                    hqBitrateLabel =
                                                        videoQualities[existingVideoQualityIndex].videoBitrate.toString() + " HQ"
                                                } else {
                                                    labelText = prefix + "HD HQ"
                                                }
                                                // Only the earlier entry's displayed label is
                                                // rewritten; its trackLabel and bitrate stay as they
                                                // were, so later lookups by bitrate still match it.
                                                videoQualities[existingVideoQualityIndex].videoBitrate =
                                                    SpannableStringBuilder(
                                                        createSpannableText(
                                                            hqBitrateLabel,
                                                            startIdx
                                                        )
                                                    )

                                                label = SpannableStringBuilder(
                                                    createSpannableText(
                                                        labelText,
                                                        startIdx
                                                    )
                                                )

                                            } else {
                                                label = SpannableStringBuilder(
                                                    createSpannableText(
                                                        prefix + "HD",
                                                        startIdx
                                                    )
                                                )
                                            }
                                        } else if (bitrate.toInt() in 1000..1100) {
                                            // Same styling as the 700..800 case with an "FHD"
                                            // suffix, e.g. "1080p FHD"; no duplicate pairing is
                                            // done here.
                                            val prefix = bitrate + "p " // highlight it as red and very small
                                            val startIdx = prefix.length
                                            label = SpannableStringBuilder(
                                                createSpannableText(
                                                    prefix + "FHD",
                                                    startIdx
                                                )
                                            )
                                        } else {
                                            // Numbers outside both ranges, such as 480, are shown
                                            // unstyled.
                                            label = SpannableStringBuilder(bitrate)
                                        }

                                        // Every accepted track is appended, including one paired
                                        // with an earlier entry, so two entries can share a
                                        // bitrate.
                                        videoQualities.add(
                                            VideoQuality(
                                                trackLabel,
                                                rendererIndex,
                                                selectionOverride,
                                                type,
                                                label,
                                                bitrate
                                            )
                                        )
                                    }
                                }
                                AppLog.debug(
                                    TAG,
                                    "TrackSelection: track item $groupIndex: isTrackSupported: $isTrackSupported"
                                )
                            }
                        }
                    }
                }
                // Reverses the order in which tracks were found, so the last one found comes
                // first.
                videoQualities.reverse()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Shrinks to 80% and colours red the text from startIdx to the end; "720p HD" with startIdx 5
     * styles only "HD". startIdx must lie between 0 and the text length. On API 23 and above the
     * colour is read with the theme-aware getColor overload, below it with the older one.
     */
    fun createSpannableText(text: String, startIdx: Int): Spannable {
        val spannable: Spannable = SpannableString(text)
        spannable.setSpan(
            RelativeSizeSpan(0.8f),
            startIdx,
            spannable.length,
            0
        ) // set size
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            spannable.setSpan(
                ForegroundColorSpan(
                    getApplication<Application>().applicationContext.resources.getColor(
                        R.color.colorRed,
                        null
                    )
                ), startIdx, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannable.setSpan(
                ForegroundColorSpan(
                    getApplication<Application>().applicationContext.resources.getColor(R.color.colorRed)
                ), startIdx, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Appends to the end a copy of the first entry whose bitrate equals quality, relabelled with
     * the auto string; nothing is added if no entry matches, and calling it twice adds two copies.
     */
    fun addAutoQuality(quality: String) {
        val index = videoQualities.indexOfFirst { it.bitrate == quality }
        if (index >= 0) {
            val autoQuality = VideoQuality(
                videoQualities[index].trackLabel,
                videoQualities[index].rendererIndex,
                videoQualities[index].selectionOverride,
                videoQualities[index].type,
                SpannableStringBuilder(ValmeraApplication.context.getString(R.string.auto)),
                videoQualities[index].bitrate
            )
            videoQualities.add(videoQualities.size, autoQuality)
            AppLog.info(TAG, "Added Auto: addAutoQuality")
        }
    }

    /**
     * Like fetchExistingSession but through the getMmExistingSession endpoint keyed by course id,
     * with the agora value passed before the course id; results go to existingSession, errors to
     * errorMessage.
     */
    fun fetchExistingMmSession(courseId: String?, agora: Int?) {
        compositeDisposable.add(
            dataManager.getMmExistingSession(
                dataManager.getAuthToken(), agora, courseId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response: GetExistingSessionResponseModel ->
                        onExistingSessionMmLoaded(
                            response
                        )
                    }, {
                        onExistingSessionMmError(
                            it
                        )
                    })
        )
    }

    private fun onExistingSessionMmLoaded(response: GetExistingSessionResponseModel) {
        existingSession.value = response
    }

    private fun onExistingSessionMmError(error: Throwable) {
        errorMessage.value = (error as? RetrofitException)?.getErrorMessage()
    }

    /**
     * Must run before startTimer, as getElapsedTime measures from this moment.
     */
    fun markStartTime() {
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Splits the time since markStartTime into hours, minutes and seconds, each padded to two
     * digits. For 3,725,000 ms: hours 1, the remaining 125,000 ms gives minutes 2 and seconds 5,
     * so the result is "01 : 02: 05" (spacing as written). An hour count of three or more
     * characters returns an empty string, which includes the case where markStartTime was never
     * called.
     */
    fun getElapsedTime(): String {
        val msTotal = System.currentTimeMillis() - startTimeMillis
        val hours = (msTotal / (1000 * 60 * 60)).toInt()
        if (hours.toString().length > 2) return ""
        val msRemaining = msTotal - (60 * 60 * 1000) * hours
        val minutes = msRemaining.toInt() / (60 * 1000)
        val seconds = (msRemaining - (60 * 1000) * minutes).toInt() / 1000
        // DecimalFormat("00") pads a single digit, so 5 becomes "05"; the length checks send only
        // one-digit values through it.
        val formatter: NumberFormat = DecimalFormat("00")
        var secN = seconds.toString()
        var minN = minutes.toString()
        var hoursN = hours.toString()
        if (seconds.toString().length == 1) {
            secN = formatter.format(seconds)
        }
        if (minutes.toString().length == 1) {
            minN = formatter.format(minutes)
        }
        if (hours.toString().length == 1) {
            hoursN = formatter.format(hours)
        }
        return "$hoursN : $minN: $secN"
    }

    fun startTimer() {
        isTimerRunning = true
        // Ticks every 1000 ms from now on the Timer's own thread, so sessionTimeSubject is updated
        // off the main thread and a SessionTimeEvent is posted each second. Once isSessionEnded is
        // seen the timer is cancelled, though that tick still posts its event.
        sessionTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val elapsedTime: String = getElapsedTime()
                sessionTimeSubject.set(elapsedTime)
                if (isSessionEnded) {
                    sessionTimer.cancel()
                    sessionTimer.purge()
                }
                ChatManager.getInstance().eventBus.post(SessionTimeEvent(elapsedTime))
            }
        }, 0L, 1000L)
    }

    /**
     * Synchronized so overlapping calls, such as one from a hand-raise event and one from the
     * screen, run one after another. It marks the session ended, stops the timer, interrupts the
     * heartbeat and watchdog threads when present, disconnects ChatManager and drops the network
     * monitor.
     */
    @Synchronized
    fun stopSession() {
        localLogEnabled = 0
        isSessionEnded = true
        isTimerRunning = false
        sessionTimer.cancel()
        sessionTimer.purge()
        heartBeatHandler?.interrupt()
        watchDogHandler?.interrupt()
        ChatManager.getInstance().disconnect()
        networkMonitor?.unregisterCallback()
        networkMonitor = null
    }

    fun initNetworkState() {
        AppLog.debug(TAG, "initNetworkState")
        // Creates and registers a NetworkMonitor, initialises networkHelper and starts pinging;
        // stopSession and onCleared unregister the monitor.
        networkMonitor = NetworkMonitor()
        networkMonitor?.registerCallback(getApplication<Application>().applicationContext)
        networkHelper.init()
        networkMonitor?.startPinging()
        // The check runs once, 30 seconds after this call, inside viewModelScope, so it is dropped
        // if the view model is cleared first.
        viewModelScope.launch {
            delay(30000L)
            // still offline after the wait and no recovery or error dialog in progress
            if (networkMonitor?.networkConnected == false && !isNetworkRecovering && !isNetworkErrorShown) {
                // Observers get true only when the monitor still reports no connection and neither
                // recovery nor an error dialog is already under way.
                _isNetworkConnected.value = true
            }
        }
    }

    private fun onStartLiveSessionError(error: Throwable) {
        // Errors that are not RetrofitException give the message text "null", as toString runs on
        // a null message; code 1 marks start failures.
        val errors = error as? RetrofitException
        AppLog.debug(TAG, "ERROR: startLiveSession: " + errors?.getErrorMessage() + " ")
        sendErrorMessage.value = ErrorResponses(errors?.getErrorMessage().toString(), 1)
    }

    fun setDebugModeAndHandRaise(isDebug: Boolean) {
        // Debug mode is always set on the data manager; local chat mode follows it only for
        // tutors, so the role should be set first.
        dataManager.setDebugMode2(isDebug)
        if (isTutorRole)
            LiveChatEvents.setLocalChatMode(isDebug)
    }

    fun sendParticipantChatEvent() {
        // Reports the current chat-enabled flag with event type 98; sendParticipantStatus sends
        // the given flag with type 108 instead.
        ChatManager.getInstance().sendParticipantEvent(networkHelper.isChatEnabled(), 98, "")
    }

    fun sendParticipantStatus(isEnable: Boolean) {
        ChatManager.getInstance().sendParticipantEvent(isEnable, 108, "")
    }


    /**
     * Starts a session through the request-object endpoint; success forwards only the status to
     * sessionStatus, and failure posts code 1 as startLiveSession does.
     */
    fun startSessionRequest(sessionsRequest: StartSessionRequest) {
        compositeDisposable.add(
            dataManager.startSession(
                dataManager.getAuthToken(), sessionsRequest
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        onLiveSessionDetails(response = it)
                    }, {
                        onStartLiveSessionV3Error(it)
                    })
        )
    }

    private fun onLiveSessionDetails(response: GetLiveSessionDetailsResponse) {
        sessionStatus.value = response.status
    }


    private fun onStartLiveSessionV3Error(error: Throwable) {
        val errors = error as? RetrofitException
        AppLog.debug(TAG, "ERROR: startLiveSessionV3: " + errors?.getErrorMessage() + " ")
        sendErrorMessage.value = ErrorResponses(errors?.getErrorMessage().toString(), 1)
    }

    private fun onJoinSessionV3Success(response: JoinHmsSessionResponseV3) {
        eventJoinSession.value = response
    }

    private fun onJoinSessionV3Error(error: Throwable) {
        // Join failures use code 0, shared with the older join path.
        val errors = error as? RetrofitException
        sendErrorMessage.value = ErrorResponses(errors?.getErrorMessage().toString(), 0)
    }

    fun joinSession(paramListModel: ParamList) {
        // Chooses the join API from the server flag: 1 sends a JoinSessionRequest with device
        // details to joinSessionV3 and publishes to joinSessionV3LiveData; any other value posts
        // the older JSON body and publishes to joinSessionLiveData. In the new flow sessionId must
        // hold an integer, since parseInt throws before any request is made. rejoin becomes null
        // when absent, true for 1 and false otherwise.
        if (dataManager.getNewLiveClassFlow() == 1) {
            val requestModel = JoinSessionRequest(
                entityName = paramListModel.entityName.toString(),
                rejoin = paramListModel.rejoin?.let { it == 1 },
                sessionId = Integer.parseInt(sessionId)
            )
            requestModel.deviceDetails = DeviceDetails().apply {
                // Device name is brand and model joined by an underscore; version is the SDK
                // level, so API 33 gives "33".
                deviceName = Build.BRAND + "_" + Build.MODEL
                deviceType = "Mobile - Android"
                deviceVersion = Build.VERSION.SDK_INT.toString()
            }
            compositeDisposable.add(
                dataManager.joinSessionV3(
                    dataManager.getAuthToken(),
                    requestModel
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        {
                            onJoinSessionV3Success(it)
                        }, {
                            onJoinSessionV3Error(it)
                        })
            )
        } else {
            compositeDisposable.add(
                dataManager.joinHmsSession(
                    dataManager.getAuthToken(),
                    buildJoinSessionParams()
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        {
                            onJoinSessionSuccess(response = it)
                        }, {
                            onJoinSessionError(it)
                        })
            )
        }

    }

    private fun onJoinSessionSuccess(response: JoinHMSSessionResponseModel) {
        joinSession.value = response
    }

    private fun onJoinSessionError(error: Throwable) {
        val errors = error as? RetrofitException
        sendErrorMessage.value = ErrorResponses(errors?.getErrorMessage().toString(), 0)
    }

    /**
     * Serialises the join data through Gson into a JsonObject, using the stored session id, title,
     * role, user id and name, an empty string, the platform "android" and the org id, which must
     * parse as an Int.
     */
    fun buildJoinSessionParams(): JsonObject {
        val joinSessionData = Data(
            sessionId,
            sessionTitle,
            isTutorRole,
            dataManager.getUserId().toString(),
            sUserName,
            "",
            "android",
            ApiUrls.orgId.toInt()
        )
        return JsonParser.parseString(Gson().toJson(joinSessionData)).asJsonObject
    }

    fun resetSessionState() {
        // Saves ChatManager's current message list into chatComprisedMessagesList, then gives
        // ChatManager empty participant and message lists and resets its counts and joined flag.
        // The saved list is the object ChatManager held, so initSocketSession can hand it back
        // once the stream has started.
        val chatManager = ChatManager.getInstance()
        chatComprisedMessagesList = chatManager.messages
        chatManager.participants = CopyOnWriteArrayList()
        chatManager.resetStudentCount()
        chatManager.isJoined = false
        chatManager.messages = ArrayList()
        chatManager.resetHandRaiseCount()
    }

    fun fetchExistingSession(liveSessionId: Int, agora: Int?) {
        // Publishes the stored session unchanged to existingSessionLiveData, unlike
        // onExistingSessionSuccess which also reads its title and stream key; errors set
        // errorMessage.
        val existing = dataManager.getExistingSession(
            dataManager.getAuthToken(), liveSessionId, agora
        )
        compositeDisposable.add(
            existing.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response: GetExistingSessionResponseModel ->
                        onExistingSessionLoaded(
                            response
                        )
                    }, {
                        onCreateSessionError(
                            it
                        )
                    })
        )
    }

    fun createSession(
        liveSessionId: Int,
        isExistingSession: Boolean,
        course_id: String?,
        isEnded: Int,
        agora: Int,
        title: String,
        token: Int?,
        paramListModel: ParamList
    ) {
        // For an existing session, fetches it only when isEnded is -1 or 0 and does nothing for
        // other values, passing token as the agora value. For a new session, posts the create
        // parameters, and on success stores the returned title, stream key and flags before
        // publishing, which startLiveSession then relies on.
        if (isExistingSession) {
            if (isEnded == -1 || isEnded == 0) {
                fetchExistingSession(liveSessionId, token)
            }
        } else {
            compositeDisposable.add(
                dataManager.createSession(
                    dataManager.getAuthToken(),
                    buildCreateSessionParams(liveSessionId, course_id, token)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { response: GetExistingSessionResponseModel ->
                            onExistingSessionSuccess(
                                response
                            )
                        }, {
                            onExistingSessionError(
                                it
                            )
                        })
            )
        }
    }

    private fun onEndClassSuccess(response: EndLiveClassResponseModel) {
        endClassData.value = response
    }

    private fun onEndClassError(error: Throwable) {
        // Unlike the other handlers this uses the throwable's own message, so any error type gives
        // text; code 2 marks end-class failures.
        sendErrorMessage.value = ErrorResponses(error.message.toString(), 2)
    }

    fun buildAgoraParams(agora: Int?): JsonObject {
        // Body with only isAgora, e.g. {"isAgora":1}.
        val req = JsonObject()
        req.addProperty("isAgora", agora)
        return req
    }

    /**
     * Ends the class; the response goes to endClassLiveData, and a failure goes to errorResponses
     * with code 2.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun endClass(sessionId: Int, endEntity: Int?, agora: Int?) {
        compositeDisposable.add(
            dataManager.endLiveClass(
                dataManager.getAuthToken(),
                sessionId,
                endEntity,
                buildAgoraParams(agora)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response: EndLiveClassResponseModel ->
                        onEndClassSuccess(
                            response
                        )
                    }, {
                        onEndClassError(
                            it
                        )
                    })
        )
    }

    /**
     * Calls the delete-sessions endpoint and publishes to endClassLiveData, the same LiveData
     * endClass uses; failure posts null there rather than an error response.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun fetchSessions(sessionsRequest: DeleteSessionsRequest) {
        compositeDisposable.add(
            dataManager.deleteSessions(
                dataManager.getAuthToken(), sessionsRequest
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response: EndLiveClassResponseModel ->
                        onEndMmSessionSuccess(
                            response
                        )
                    }, {
                        onEndMmSessionError(
                            it
                        )
                    })
        )
    }

    private fun onEndMmSessionSuccess(response: EndLiveClassResponseModel) {
        endClassData.value = response
    }


    fun hmsStreamUrl(sessionID: String, url: String) {
        // Runs on viewModelScope's main dispatcher and waits for the suspend call, then posts the
        // response body. A non-2xx response gives a null body, and any exception also posts null,
        // so observers must handle null.
        viewModelScope.launch {
            try {
                val response = dataManager.getStreamUrl(
                    dataManager.getAuthToken(), buildHmsStreamUrlParams(sessionID, url)
                )
                eventJoinLTISession.value = response.body()
            } catch (e: Exception) {
                AppLog.errorWithThrowable(TAG, "getStreamUrl failed", e)
                eventJoinLTISession.value = null
            }
        }
    }

    fun buildHmsStreamUrlParams(sessionId: String, courseId: String): JsonObject {
        val streamRequest = HmsStreamUrlData(
            sessionId,
            courseId
        )
        // Serialises the session and course ids through Gson, so field names follow
        // HmsStreamUrlData.
        return JsonParser.parseString(Gson().toJson(streamRequest)).asJsonObject
    }

    /**
     * HMSSession Ui
     */
    val toastMessageLiveData: LiveData<String> get() = toastMessage
    fun setToastMessage(msg: String) {
        // Uses setValue, so callers must be on the main thread; the same holds for
        // setErrorMessage.
        toastMessage.value = msg
    }

    val errorMessageLiveData: LiveData<String> get() = errorMessage
    fun setErrorMessage(msg: String) {
        errorMessage.value = msg
    }

    fun getHmsStudentRole(): HMSRole? {
        AppLog.debug(TAG, "getHmsStudentRole: ")
        // Picks the role named "studentwebrtc" when isWebRtc is set and "student" otherwise; the
        // result is null when the SDK is not available or no role has that name.
        val roleName = if (isWebRtc) "studentwebrtc" else "student"
        val role = LiveChatEvents.getHmsSdk()?.getRoles()
            ?.filter { it.name == roleName }
            ?.firstOrNull()
        AppLog.debug(TAG, "getHmsStudentRole: " + role?.name)
        return role
    }

    fun sendHandRaiseRequest(isRaised: Boolean) {
        AppLog.debug(TAG, "handRaiseRequest: ")
        // In socket sessions the raise or withdrawal goes through ChatManager with this user's
        // connection id. Otherwise it is written to the local peer's metadata: raising always
        // sends HR_REQ, and lowering reads the current status first, so an accepted hand becomes
        // HR_REQ_ACC_WITHDRAW, a pending request HR_REQ_WITHDRAW and anything else HR_NONE.
        if (!isSocketSession) {
            if (isRaised) {
                // Request a Hand Raise
                val metaData = HMSMetaData(
                    nordavelStatus = (if (isRaised) HandRaiseStatus.HR_REQ else HandRaiseStatus.HR_REQ_WITHDRAW).name,
                    deviceType = "android"
                )
                LiveChatEvents.getHmsSdk()?.changeMetadata(
                    Gson().toJson(metaData),
                    MetaDataChangeLogListener()
                )
            } else {
                // Cancel hand raise
                val studentMetaData = GsonBuilder().create().fromJson(
                    LiveChatEvents.getHmsSdk()?.getLocalPeer()?.metadata, HmsStudentMetaData::class.java
                )
                Gson().toJson(HmsStudentMetaData(HandRaiseStatus.HR_NONE.name))
                var metaData = HMSMetaData(
                    nordavelStatus = HandRaiseStatus.HR_NONE.name,
                    deviceType = "android"
                )
                // The withdrawal kind depends on the status last written to the local peer's
                // metadata JSON.
                if (studentMetaData.nordavelStatus == HandRaiseStatus.HR_ACC.name) {  // if accepted
                    metaData = HMSMetaData(
                        nordavelStatus = HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name,
                        deviceType = "android"
                    )
                    Gson().toJson(HmsStudentMetaData(HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name))
                } else if (studentMetaData.nordavelStatus == HandRaiseStatus.HR_REQ.name) {
                    metaData = HMSMetaData(
                        nordavelStatus = HandRaiseStatus.HR_REQ_WITHDRAW.name,
                        deviceType = "android"
                    )
                    Gson().toJson(HmsStudentMetaData(HandRaiseStatus.HR_REQ_WITHDRAW.name))
                }
                LiveChatEvents.getHmsSdk()?.changeMetadata(
                    Gson().toJson(metaData), MetaDataChangeListener()
                )
            }
        }
        else {
            val chat = ChatManager.getInstance()
            chat.sendHandRaise(chat.connectionId, isRaised)
        }
    }

    fun updateHandRaiseStatus(handRaiseStatus: HandRaiseStatus) {
        AppLog.debug(TAG, "updateHandRaiseStatus: handRaiseStatus: ${handRaiseStatus.name}")
        // Writes the given status as-is with device type "android", without the checks
        // sendHandRaiseRequest makes; nothing happens when the SDK is not available.
        val metaData = HMSMetaData(
            nordavelStatus = handRaiseStatus.name,
            deviceType = "android"
        )
        LiveChatEvents.getHmsSdk()?.changeMetadata(
            Gson().toJson(metaData), MetaDataChangedListener()
        )
    }

    /**
     * Read-only views of the private LiveData; hmsStreamUrlLiveData and endClassLiveData can emit
     * null after failures.
     */
    val hmsStreamUrlLiveData: LiveData<HmsStreamUrlResponse> get() = eventJoinLTISession
    val joinSessionLiveData: LiveData<JoinHMSSessionResponseModel> get() = joinSession
    val joinSessionV3LiveData: LiveData<JoinHmsSessionResponseV3> get() = eventJoinSession
    val existingSessionLiveData: LiveData<GetExistingSessionResponseModel> get() = existingSession
    val endClassLiveData: LiveData<EndLiveClassResponseModel> get() = endClassData
    val errorResponses: LiveData<ErrorResponses> get() = sendErrorMessage
    val isNetworkConnected: LiveData<Boolean?> get() = _isNetworkConnected
    val sessionStatusLiveData: SingleLiveEvent<String> get() = sessionStatus

    fun getNetworkConnectionLiveData(): LiveData<Int> {
        return networkConnectedState
    }

    fun getParticipantCountLiveData(): LiveData<Int> {
        return participantCount
    }

    fun getStudentCountLiveData(): LiveData<Int> {
        return studentCount
    }

    fun getIsLoadingLiveData(): LiveData<Boolean> {
        return isLoading
    }

    override fun handleSuccess(bundle: Bundle?, method: String?) {
        baseViewModel.handleSuccess(bundle, method)
    }

    override fun handleError(error: RetrofitException?, bundle: Bundle?, method: String?) {
        baseViewModel.handleError(error, bundle, method)
    }

    fun getHmsMetaDataValues(): HMSMetaDataValues {
        // Returns the shared instance itself, so callers' changes show up in what the update
        // methods repost.
        return metaDataValues
    }

    fun getHmsMetaDataAdmin(): LiveData<HMSMetaDataValues> {
        return hmsMetaDataAdmin
    }

    fun getHmsMetaDataTutor(): LiveData<HMSMetaDataValues> {
        return hmsMetaDataTutor
    }

    fun getHmsMetaDataPrivateChat(): LiveData<HMSMetaDataValues> {
        return hmsMetaDataPrivateChat
    }

    fun getHmsMetaDataStudent(): LiveData<HMSMetaDataValues> {
        return hmsMetaDataStudent
    }

    fun getHmsMetaData(): LiveData<HMSMetaDataValues> {
        return hmsMetaData
    }

    fun getParticipants(): CopyOnWriteArrayList<RoomParticipants> {
        // Returns ChatManager's current list; resetSessionState replaces it, so a reference held
        // from before keeps the old list.
        return ChatManager.getInstance().participants
    }

    fun getChatMessages(): ArrayList<Messages> {
        return ChatManager.getInstance().getChatList()
    }

    fun setStreamStarted(streamStarted: Boolean) {
        // Also marks the class active in ChatManager, and decides whether initSocketSession
        // restores saved messages.
        this.streamStarted = streamStarted
        ChatManager.getInstance().isClassActive = streamStarted
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun setUserName(sUserName: String) {
        this.sUserName = sUserName
    }

    fun setSessionId(sessionID: String) {
        // Must be set before joinSession and initSocketSession, which read it.
        sessionId = sessionID
    }

    fun setBatchName(batchName: String) {
        this.batchName = batchName
    }

    fun setLocalLogEnabled(localLogEnabled: Int) {
        // Overwritten by onExistingSessionSuccess and reset to 0 by stopSession.
        this.localLogEnabled = localLogEnabled
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun updateSocketSession(isAgora: Int?) {
        // Only 0 makes a socket session; any other value or null does not.
        isSocketSession = isAgora == 0
    }

    fun isNotificationEnabled(): Boolean {
        return dataManager.isNotificationEnabled()
    }
}
