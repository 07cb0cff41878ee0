package co.valmera.app.ui.meltedor.ui.session.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.events.FragmentSwitchEvent
import app.live.session.menu.ChatFragment
import app.live.session.menu.RoomFragment
import app.live.session.menu.SessionMenuFragment
import app.live.session.menu.SessionSettingsFragment
import app.chat.adapters.OptionListAdapter
import app.livechat.events.LiveChatEvents
import chat.socket.ChatManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.meltedor.session.viewmodels.LiveSessionViewModel
import app.network.api.ApiDelegate
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.meltedor.OptionData
import co.valmera.app.data.model.meltedor.SubmitPollData
import co.valmera.app.ui.meltedor.events.PollCreatedEvent
import co.valmera.app.ui.meltedor.events.PollResultsEvent
import app.ui.binding.QuizQuestionBinding
import org.json.JSONObject
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import live.hms.video.sdk.HMSSDK
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.role.HMSRole

/**
 * The live class on the 100ms stack with the live server's socket: the tutor opens (or resumes)
 * the class, switches its mic, camera and class chat (bottom menu) and ends it, a student joins it
 * (PARAM_LIST), raises a hand and answers the live server's polls; the session menu (class chat,
 * participants, the tutor's settings) runs beside, the clock and participant count on top. On the 100ms
 * stack the screen makes the room's SDK once the class is joined.
 */
class LiveSessionActivity : BaseActivity() {

    lateinit var compositeDisposable: CompositeDisposable
    lateinit var apiDelegate: ApiDelegate

    private lateinit var viewModel: LiveSessionViewModel
    private var isTutor = false
    private var sessionId = ""
    private var agora: Int? = null
    private var paramList: ParamList? = null
    private var handRaised = false
    private val pollView by lazy { QuizQuestionBinding(DataBindingUtil.getDefaultComponent(), findViewById(R.id.poll_layout)) }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun startLiveSession(context: Context, isTutor: Boolean, sessionId: String, fromDeeplink: Boolean, rejoinFlag: String?,
                             source: String?, isRejoin: Boolean?, agora: Int?, paramList: String? = null): Intent {
            return Intent(context, LiveSessionActivity::class.java)
                .putExtra("PARAM_IS_TUTOR", isTutor)
                .putExtra("PARAM_SESSION_ID", sessionId)
                .putExtra("PARAM_FROM_DEEPLINK", fromDeeplink)
                .putExtra("PARAM_REJOIN_FLAG", rejoinFlag)
                .putExtra("PARAM_SOURCE", source)
                .putExtra("PARAM_IS_REJOIN", isRejoin ?: false)
                .putExtra("PARAM_AGORA", agora ?: -1)
                .putExtra("PARAM_LIST", paramList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_session)
        activityComponent.injectLiveSessionActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[LiveSessionViewModel::class.java]
        isTutor = intent.getBooleanExtra("PARAM_IS_TUTOR", false)
        sessionId = intent.getStringExtra("PARAM_SESSION_ID") ?: ""
        agora = intent.getIntExtra("PARAM_AGORA", -1).takeIf { it != -1 }
        paramList = intent.getStringExtra("PARAM_LIST")?.let { Gson().fromJson(it, ParamList::class.java) }
        viewModel.setSessionId(sessionId)
        viewModel.updateSocketSession(agora)
        viewModel.setPageIndex(if (isTutor) 0 else 1) // the chat manager's user type: 0 the tutor, 1 a student
        viewModel.setUserName(apiDelegate.getUserDisplayName() ?: "")

        findViewById<Button>(R.id.btn_end).apply {
            visibility = if (isTutor) View.VISIBLE else View.GONE
            setOnClickListener {
                LiveChatEvents.sendEndLiveSession()
                viewModel.endClass(sessionId.toIntOrNull() ?: -1, null, agora)
            }
        }
        // the tutor's mic, camera and class chat switches (the bottom menu): each tells the room
        findViewById<View>(R.id.bottom_menu).visibility = if (isTutor) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ivMuteStatus).setOnClickListener { it.isSelected = !it.isSelected; LiveChatEvents.postTutorAudioStatus(!it.isSelected) }
        findViewById<View>(R.id.ivVideoStatus).setOnClickListener { it.isSelected = !it.isSelected; LiveChatEvents.postTutorVideoStatus(!it.isSelected) }
        findViewById<View>(R.id.ivChat).setOnClickListener { it.isSelected = !it.isSelected; LiveChatEvents.postParticipantChatStatus(!it.isSelected) }
        findViewById<Button>(R.id.btn_raise_hand).apply {
            visibility = if (isTutor) View.GONE else View.VISIBLE
            setOnClickListener {
                handRaised = !handRaised
                viewModel.sendHandRaiseRequest(handRaised)
                text = getString(if (handRaised) R.string.lower_hand else R.string.raise_hand)
            }
        }

        // Recreated (rotated) in a class already joined: the view model keeps the session and the chat
        // runs on, so the class is not joined again.
        val joined = viewModel.existingSessionLiveData.value ?: viewModel.joinSessionLiveData.value ?: viewModel.joinSessionV3LiveData.value
        viewModel.existingSessionLiveData.observe(this) { response ->
            title = response.existingData.title
            if (response !== joined) onJoined()
        }
        viewModel.joinSessionLiveData.observe(this) { if (it !== joined) onJoined() }
        viewModel.joinSessionV3LiveData.observe(this) { if (it !== joined) onJoined() }
        viewModel.errorMessageLiveData.observe(this) { message ->
            findViewById<TextView>(R.id.tv_status).text = message ?: getString(R.string.some_error_occurred_please_try_again)
        }
        viewModel.errorResponses.observe(this) { error -> showErrorMessage(error.message) }
        viewModel.toastMessageLiveData.observe(this) { message -> showToast(message) }
        viewModel.getParticipantCountLiveData().observe(this) { count ->
            findViewById<TextView>(R.id.tv_participants).text = getString(R.string.students_in_class, count)
        }
        // a pinned message or a blocked user (chat, room) goes to the room's session metadata; the chat shows it once set
        viewModel.getHmsMetaData().observe(this) { LiveChatEvents.updateSessionMetaData(it, viewModel::updateAdminMetaData) {} }
        viewModel.endClassLiveData.observe(this) {
            showToast(getString(R.string.class_ended))
            setResult(RESULT_OK)
            finish()
        }

        compositeDisposable.add(ChatManager.getInstance().eventBus.toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is FragmentSwitchEvent -> showMenuPage(event)
                    is PollCreatedEvent -> showPoll(event.data, true)
                    is PollResultsEvent -> showPoll(event.data, false)
                }
            })

        findViewById<TextView>(R.id.tv_status).text = getString(if (joined != null) R.string.class_is_live else R.string.joining_class)
        if (joined != null) return
        val list = paramList
        if (isTutor) {
            val id = sessionId.toIntOrNull() ?: -1
            if (list != null) viewModel.createSession(id, intent.getStringExtra("PARAM_REJOIN_FLAG") == "1",
                list.entityIds?.firstOrNull()?.toString(), -1, agora ?: 0, list.entityName ?: "", agora, list)
            else viewModel.fetchExistingSession(id, agora)
        } else if (list != null) {
            viewModel.joinSession(list)
        } else {
            viewModel.fetchExistingSession(sessionId.toIntOrNull() ?: -1, agora)
        }
    }

    private fun onJoined() {
        findViewById<TextView>(R.id.tv_status).text = getString(R.string.class_is_live)
        viewModel.setTutorRoleAndInit()
        // the 100ms room (a socket session has none): LiveChatEvents sends the class chat and the metadata through it
        LiveChatEvents.getHmsSdk()?.leave(null)
        LiveChatEvents.setHmsSdk(if (viewModel.isSocketSession) null else HMSSDK(sessionId,
            HMSPeer(apiDelegate.getUserDisplayName() ?: "", apiDelegate.getUserId().toString(), HMSRole(if (isTutor) "tutor" else "student"), null)))
        LiveChatEvents.setLocalChatMode(viewModel.isSocketSession) // without a room, chat and poll answers go over the socket
        viewModel.markStartTime()
        viewModel.startTimer()
        if (supportFragmentManager.findFragmentById(R.id.session_menu_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.session_menu_container, SessionMenuFragment.newInstance(0, apiDelegate.getUserType(), isTutor))
                .commitAllowingStateLoss()
        }
    }

    /** The session menu's tabs: page 1 is the room (participants), 2 the settings, any other the class chat. */
    private fun showMenuPage(event: FragmentSwitchEvent) {
        if (isFinishing || findViewById<View>(event.containerId) == null) return
        supportFragmentManager.beginTransaction()
            .replace(event.containerId, when (event.fragmentId) { 1 -> RoomFragment.newInstance(); 2 -> SessionSettingsFragment(); else -> ChatFragment.create() })
            .commitAllowingStateLoss()
    }

    /** A poll of the live server (or its results): its question and options over the menu; the option picked is the answer. */
    private fun showPoll(data: String, voting: Boolean) {
        val poll = JSONObject(data)
        pollView.titleText.text = poll.optString("question")
        pollView.recyclerView.layoutManager = LinearLayoutManager(this)
        pollView.recyclerView.adapter = OptionListAdapter { option ->
            LiveChatEvents.submitPoll(SubmitPollData(sessionId, poll.optString("pollId"), option.index, apiDelegate.getUserId()))
            pollView.root.visibility = View.GONE
        }.apply { setListMode(voting); submitList(Gson().fromJson(poll.optString("options"), Array<OptionData>::class.java).toList()) }
        pollView.imageIcon.setOnClickListener { pollView.root.visibility = View.GONE }
        pollView.root.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        if (isFinishing) {
            viewModel.stopSession()
            LiveChatEvents.getHmsSdk()?.leave(null)
            LiveChatEvents.reset()
        }
        super.onDestroy()
    }
}
