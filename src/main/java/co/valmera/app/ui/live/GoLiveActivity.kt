/*
 * Runs a live class screen. onCreate builds LiveSessionViewModel, reads the session from the
 * intent or from a PARAM_LIST JSON, and asks the view model to create or rejoin the session. When
 * createSessionLiveData emits a new value, joinClass sets up the shared ChatSingleton, connects
 * the socket and adds the chat fragment, plus the room fragment for the tutor. Ending comes back
 * through sessionEndStatusLiveData, which leaves the chat and finishes with RESULT_OK. The
 * companion's socketEventListener is set in onCreate and cleared in onDestroy.
 */
package co.valmera.app.ui.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.agora.ChatSingleton
import app.agora.LiveSessionViewModel
import app.agora.LiveSessionViewModelFactory
import app.chat.message.ui.MessageFragment
import app.chat.model.request.DeleteSessionsRequest
import app.room.view.RoomFragment
import app.util.SchedulerProvider
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable

/**
 * The live class on the Agora stack: the tutor starts (or resumes) it and the students join it
 * (PARAM_LIST rejoins one of the newer stack); once in, the class chat (MessageFragment) runs over
 * RTM and polls come over the live socket. The tutor ends the class and sees the roster and the
 * room (raised hands to accept, refuse or end); a student raises a hand.
 */
class GoLiveActivity : BaseActivity() {

    /**
     * Both fields are read when the view model factory is built, right after injection. A lateinit
     * field still unset at that point throws.
     */
    lateinit var preferences: CompositeDisposable
    lateinit var repository: SchedulerProvider

    private lateinit var viewModel: LiveSessionViewModel
    /**
     * -1 means no session id was given.
     */
    private var liveSessionId = -1
    private var isTutor = false
    private var paramList: ParamList? = null

    companion object {
        /** Socket events of the class (185 poll created, 186 poll results) with their JSON. */
        @JvmField
        var socketEventListener: ((Int, String, Boolean) -> Unit)? = null

        /**
         * A null session id is stored as -1, so the extra is always present in intents from this
         * builder. The fallback in onCreate to PARAM_LIST's session id applies only to intents
         * without that extra.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, liveSessionId: Int?, fromDeeplink: Boolean, existingSessionFlag: String?,
                      isTutor: Boolean, isRejoin: Boolean = false): Intent {
            return Intent(context, GoLiveActivity::class.java)
                .putExtra("PARAM_LIVE_SESSION_ID", liveSessionId ?: -1)
                .putExtra("PARAM_FROM_DEEPLINK", fromDeeplink)
                .putExtra("PARAM_EXISTING_SESSION", existingSessionFlag)
                .putExtra("PARAM_IS_TUTOR", isTutor)
                .putExtra("PARAM_IS_REJOIN", isRejoin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_live)
        activityComponent.injectGoLiveActivity(this)
        viewModel = ViewModelProvider(this, LiveSessionViewModelFactory(dataManager, preferences, repository))[LiveSessionViewModel::class.java]
        // PARAM_LIST is a JSON string parsed with Gson. Without it paramList stays null and the
        // plain session id path is taken.
        paramList = intent.getStringExtra("PARAM_LIST")?.let { Gson().fromJson(it, ParamList::class.java) }
        liveSessionId = intent.getIntExtra("PARAM_LIVE_SESSION_ID", paramList?.sessionId ?: -1)
        isTutor = intent.getBooleanExtra("PARAM_IS_TUTOR", false)

        findViewById<Button>(R.id.btn_end).apply {
            visibility = if (isTutor) View.VISIBLE else View.GONE
            setOnClickListener { endClass() }
        }
        findViewById<Button>(R.id.btn_raise_hand).apply {
            visibility = if (isTutor) View.GONE else View.VISIBLE
            setOnClickListener {
                ChatSingleton.getInstance()?.raiseHand()
                showToast(getString(R.string.hand_raised))
            }
        }
        // The text is set on the UI thread whichever thread the socket calls from. Type 185 shows
        // a fixed text, any other type shows its raw data, and the Boolean is ignored. The static
        // field points at this activity until onDestroy clears it.
        socketEventListener = { type, data, _ ->
            runOnUiThread { findViewById<TextView>(R.id.tv_poll).text = if (type == 185) getString(R.string.poll_started) else data }
        }

        // The value is taken before observing because LiveData hands a new observer its current
        // value at once. Comparing by identity skips that replay, so joinClass runs only for a
        // value the view model sets after this point.
        val created = viewModel.createSessionLiveData.value
        viewModel.createSessionLiveData.observe(this) { if (it !== created) joinClass(it.data?.tutorId) }
        viewModel.updateStatusLiveData.observe(this) { findViewById<TextView>(R.id.tv_status).text = getString(R.string.class_is_live) }
        viewModel.sessionEndStatusLiveData.observe(this) {
            showToast(getString(R.string.class_ended))
            leaveClass()
            setResult(RESULT_OK)
            finish()
        }
        viewModel.errorMessageLiveData.observe(this) { message ->
            findViewById<TextView>(R.id.tv_status).text = when (message) {
                viewModel.liveErrorMessage, viewModel.sessionErrorMessage -> getString(R.string.some_error_occurred_please_try_again)
                else -> message
            }
        }
        viewModel.studentsLiveData.observe(this) { students ->
            findViewById<TextView>(R.id.tv_students).text = getString(R.string.students_in_class, students.size)
        }

        findViewById<TextView>(R.id.tv_status).text = getString(R.string.joining_class)
        // Recreated (rotated) in a class already joined: the chat kept running (onDestroy leaves it
        // only when finishing), so the class is not joined again.
        if (created != null) {
            if (!isTutor) findViewById<TextView>(R.id.tv_status).text = getString(R.string.class_is_live)
            return
        }
        val list = paramList
        // Rejoining needs PARAM_LIST plus either its rejoin value of 1 or the PARAM_IS_REJOIN
        // extra. Otherwise a session is created, and PARAM_EXISTING_SESSION is passed through even
        // when it is null.
        if (list != null && (list.rejoin == 1 || intent.getBooleanExtra("PARAM_IS_REJOIN", false))) viewModel.rejoinLiveSession(list)
        else viewModel.createLiveSession(liveSessionId, isTutor, intent.getStringExtra("PARAM_EXISTING_SESSION"))
    }

    private fun joinClass(tutorId: Int?) {
        val userId = dataManager.getUserId()
        // The session id as a string names both the RTM channel and the chat fragment's channel,
        // so the two match.
        val channelName = liveSessionId.toString()
        val chat = ChatSingleton.getOrCreateInstance()
        chat.init(getString(R.string.valmera_app_id), liveSessionId, this)
        chat.setTutor(isTutor)
        // The tutor's own user id is used when tutoring; a student uses the created session's
        // tutorId, or -1 when it has none.
        chat.setTutorId(if (isTutor) userId else tutorId ?: -1)
        chat.setUserName(dataManager.getUserDisplayName())
        if (isTutor) chat.setTutorName(dataManager.getUserDisplayName()) else chat.setStudentName(dataManager.getUserDisplayName())
        chat.addClientListener()
        chat.loginClient(null, userId, channelName, isTutor)
        // The socket gets the activity title, or an empty string when there is none, together with
        // the session id and the auth token.
        chat.connectSocket(title?.toString() ?: "", "", liveSessionId.toString(), dataManager.getAuthToken())
        if (isTutor) {
            viewModel.updateSessionStatus(liveSessionId)
            val list = paramList
            // Only the first entity id from PARAM_LIST is sent. Without PARAM_LIST both the name
            // and the id are null.
            viewModel.loadStudents(list?.entityName, liveSessionId, list?.entityIds?.firstOrNull()?.toString())
        } else {
            findViewById<TextView>(R.id.tv_status).text = getString(R.string.class_is_live)
        }
        // Containers are filled only when empty, so a later emission does not add fragments twice.
        // commitAllowingStateLoss lets the commit go through even when it comes from an observer
        // after the state was saved.
        if (isTutor && supportFragmentManager.findFragmentById(R.id.room_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.room_container, RoomFragment.newInstance(null)).commitAllowingStateLoss()
        }
        if (supportFragmentManager.findFragmentById(R.id.chat_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_container, MessageFragment.newInstance(Bundle().apply {
                    putString("userId", userId.toString())
                    putString("channelName", channelName)
                }))
                .commitAllowingStateLoss()
        }
    }

    private fun endClass() {
        val list = paramList
        // With PARAM_LIST the session is ended through the bulk request, using the list's own
        // session id and entity name. Otherwise it is ended by this screen's id.
        if (list != null) viewModel.endLiveSessions(DeleteSessionsRequest(entityName = list.entityName, sessionId = list.sessionId))
        else viewModel.endLiveSession(liveSessionId)
    }

    private fun leaveClass() {
        // Leave, logout and release run in that order; when no instance exists nothing happens.
        ChatSingleton.getInstance()?.let {
            it.leaveChannel()
            it.logout()
            it.release()
        }
    }

    override fun onDestroy() {
        // Cleared on every destroy so the static field stops pointing at this activity.
        socketEventListener = null
        if (isFinishing) leaveClass()
        super.onDestroy()
    }
}
