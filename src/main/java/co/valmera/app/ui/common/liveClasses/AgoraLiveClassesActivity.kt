/*
 * Reads the class's context from intent extras or from a JSON ParamList, fills the form, then asks
 * the injected presenter for any existing details. The presenter answers through the
 * LiveSessionView callbacks below. Saving and deleting also go through the presenter, and which of
 * its methods is called depends on whether a ParamList was passed. Each success callback sets
 * RESULT_OK and closes. The chosen time lives in scheduleTime, which only the pickers or a loaded
 * session set, and save passes it every time.
 */
package co.valmera.app.ui.common.liveClasses

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.agora.factory.DeeplinkPresenter
import app.agora.factory.LiveSessionView
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.valmera.app.data.model.liveClasses.LiveDataResponseModel
import co.valmera.app.data.model.liveClasses.LiveSessionResponse
import co.valmera.app.data.model.meltedor.createSessionRM.CreateData
import co.valmera.app.data.model.meltedor.getExistingSession.ExistingData
import co.valmera.app.ui.base.BaseActivity
import com.google.gson.Gson
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Creates or edits a live class of a batch or course (its title, now or at a scheduled time,
 * attendable from the web, SMS to students), shows an existing one's details and deletes it. The
 * class comes from the deeplink's entity (PARAM_ENTITY_ID, PARAM_ENTITY_TYPE, PARAM_SESSION_ID) or
 * from its PARAM_LIST (the newer stacks).
 */
class AgoraLiveClassesActivity : BaseActivity(), LiveSessionView {

    /**
     * Injected in onCreate before attachPresenter and detached in onDestroy.
     */
    lateinit var presenter: DeeplinkPresenter<LiveSessionView>

    private var paramList: ParamList? = null
    /**
     * -1 marks an id as absent, and the branches in onCreate and save test for that value.
     */
    private var entityId = -1
    private var entityType = -1
    private var sessionId = -1
    /**
     * Null until a time is picked or loaded; save refuses a scheduled class while it is still
     * null.
     */
    private var scheduleTime: Long? = null

    companion object {
        @JvmStatic
        fun getIntent(context: Context, entityId: String?, entityType: String?, liveClassType: Int?, title: String?, isLive: Int, source: String?): Intent {
            return Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_ENTITY_ID", entityId)
                .putExtra("PARAM_ENTITY_TYPE", entityType)
                .putExtra("PARAM_LIVE_CLASS_TYPE", liveClassType ?: -1)
                .putExtra("PARAM_TITLE", title)
                .putExtra("PARAM_IS_LIVE", isLive)
                .putExtra("PARAM_SOURCE", source)
        }

        @JvmStatic
        fun getParamListIntent(context: Context, paramList: String?, source: String?): Intent {
            return Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_LIST", paramList)
                .putExtra("PARAM_SOURCE", source)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agora_live_classes)
        activityComponent.injectAgoraLiveClassesActivity(this)
        presenter.attachPresenter(this)

        paramList = intent.getStringExtra("PARAM_LIST")?.let { Gson().fromJson(it, ParamList::class.java) }
        // A non-numeric string parses to null and falls back to -1, just like a missing one: "42"
        // gives 42, while "abc" gives -1.
        entityId = intent.getStringExtra("PARAM_ENTITY_ID")?.toIntOrNull() ?: -1
        // An explicit entity type wins over the ParamList's; with neither, the type is -1.
        entityType = intent.getStringExtra("PARAM_ENTITY_TYPE")?.toIntOrNull() ?: paramList?.entityType ?: -1
        // The ParamList's session id is used only as the default when PARAM_SESSION_ID is absent.
        sessionId = intent.getIntExtra("PARAM_SESSION_ID", paramList?.sessionId ?: -1)
        val liveClassType = intent.getIntExtra("PARAM_LIVE_CLASS_TYPE", -1)
        if (liveClassType != -1) presenter.presetType = liveClassType
        paramList?.stackType?.let { presenter.setSourceName(it) }
        findViewById<EditText>(R.id.et_title).setText(intent.getStringExtra("PARAM_TITLE") ?: paramList?.entityName)
        val schedule = findViewById<CheckBox>(R.id.cb_schedule)
        // PARAM_IS_LIVE defaults to 1, so the schedule box starts unticked unless 0 is passed.
        schedule.isChecked = intent.getIntExtra("PARAM_IS_LIVE", 1) == 0
        // Ticking the box opens the pickers. Unticking keeps any picked time, which save still
        // passes along with isSchedule 0.
        schedule.setOnCheckedChangeListener { _, checked -> if (checked) pickScheduleTime() }
        findViewById<TextView>(R.id.tv_schedule_time).setOnClickListener { pickScheduleTime() }
        findViewById<Button>(R.id.btn_save).setOnClickListener { save() }
        val delete = findViewById<Button>(R.id.btn_delete)
        // Delete is shown only for an existing session.
        delete.visibility = if (sessionId != -1) View.VISIBLE else View.GONE
        delete.setOnClickListener {
            val list = paramList
            // With a ParamList the whole list goes to the presenter; without one, only the session
            // id does.
            if (list != null) presenter.handleParamList(list) else presenter.setContentId(sessionId)
        }
        // an existing class's details (the newer stacks read them from the v3 session), else the entity's classes so far
        val list = paramList
        // A ParamList's entity type is sent as text, and as an empty string when it has none. With
        // no session and no entity id, nothing is requested.
        if (sessionId != -1 && list != null) presenter.setFilterLabel(list.entityType?.toString() ?: "", sessionId)
        else if (sessionId != -1) presenter.setCourseId(sessionId)
        else if (entityId != -1) presenter.setSelectedRange(entityId, entityType)
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    private fun pickScheduleTime() {
        val calendar = Calendar.getInstance()
        // The date dialog opens the time dialog once a date is set, so a time is stored only after
        // both are chosen; cancelling either leaves scheduleTime unchanged. Seconds are zeroed,
        // but milliseconds keep the value getInstance gave them.
        DatePickerDialog(this, { _, year, month, day ->
            TimePickerDialog(this, { _, hour, minute ->
                calendar.set(year, month, day, hour, minute, 0)
                showScheduleTime(calendar.timeInMillis)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun showScheduleTime(time: Long) {
        scheduleTime = time
        // Shown in the device's default locale and time zone, while scheduleTime holds epoch
        // milliseconds.
        findViewById<TextView>(R.id.tv_schedule_time).text = DateFormat.getDateTimeInstance().format(Date(time))
    }

    /** The saved class's time (shown, and sent again on save) and whether it is attended from the web. */
    private fun showSaved(time: String?, isWeb: Int?) {
        // A time that is not a number is ignored and any picked time stays. A null isWeb leaves
        // the checkbox as it is.
        time?.toLongOrNull()?.let { showScheduleTime(it) }
        isWeb?.let { findViewById<CheckBox>(R.id.cb_web).isChecked = it == 1 }
    }

    private fun save() {
        val title = findViewById<EditText>(R.id.et_title).text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            showNameError(getString(R.string.please_enter_title))
            return
        }
        // The checkboxes become 0/1 flags for the presenter.
        val isSchedule = if (findViewById<CheckBox>(R.id.cb_schedule).isChecked) 1 else 0
        if (isSchedule == 1 && scheduleTime == null) {
            showErrorMessage(getString(R.string.please_select_schedule_time))
            return
        }
        val isWeb = if (findViewById<CheckBox>(R.id.cb_web).isChecked) 1 else 0
        val sendSms = findViewById<CheckBox>(R.id.cb_sms).isChecked
        // A known session id is what makes this save an edit.
        val isEdit = sessionId != -1
        val list = paramList
        if (list != null) {
            // Only the ParamList path shows the progress bar before calling. isWeb goes to the
            // presenter both as a flag and as a boolean.
            showPlaceholder()
            presenter.openTestBatches(entityId, entityType, title, scheduleTime, isSchedule, isWeb, isEdit, sessionId, sendSms, isWeb == 1, list)
        } else {
            // Without an entity id, the array of ids is null.
            presenter.openLeaderboardWithBatches(if (entityId != -1) intArrayOf(entityId) else null, entityId, entityType, title,
                scheduleTime, isSchedule, isWeb, isEdit, sessionId, sendSms, isWeb == 1)
        }
    }

    override fun showPlaceholder() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    /**
     * Hides the same progress bar that showPlaceholder shows.
     */
    override fun showLoader() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun showLiveData(baseModel: LiveDataResponseModel) {
        findViewById<TextView>(R.id.tv_details).text = baseModel.message
    }

    override fun showCreatedSession(baseModel: CreateLiveSessionResponseModel) {
        // Shows the response's own message when there is one, otherwise a local default.
        showToast(baseModel.message ?: getString(R.string.live_class_saved))
        setResult(RESULT_OK)
        finish()
    }

    override fun showSessionDetails(liveSessionResponse: LiveSessionResponse) {
        findViewById<TextView>(R.id.tv_details).text = getString(R.string.live_class_loaded)
        liveSessionResponse.title?.let { findViewById<EditText>(R.id.et_title).setText(it) }
        showSaved(liveSessionResponse.scheduleTime, liveSessionResponse.isWeb)
    }

    override fun showOvSession(session: CreateData?) {
        showToast(getString(R.string.live_class_saved))
        setResult(RESULT_OK)
        finish()
    }

    override fun showExistingSession(existingData: ExistingData?) {
        existingData?.let {
            findViewById<EditText>(R.id.et_title).setText(it.title)
            showSaved(it.scheduleTime, it.isWeb)
        }
    }

    override fun onActionSuccess() {
        // A successful delete also returns RESULT_OK, just as a save does.
        showToast(getString(R.string.live_class_deleted))
        setResult(RESULT_OK)
        finish()
    }
}
