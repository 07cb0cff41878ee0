/*
 * Sends one text message to a broadcast's recipient set. The whole recipient set arrives in intent
 * extras: the chosen users, the excluded users, the all-selected flag, and id lists for courses,
 * batches, users and app-download groups. Pressing send checks the text, locks the button and
 * passes everything to the presenter. The presenter then calls hideProgress to unlock the button,
 * onBroadcastSent to set the result, and refreshList to close the screen.
 */
package co.valmera.app.ui.common.chatV2.createBroadcast

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.chat.broadcast.BroadcastPresenter
import app.chat.broadcast.BroadcastView
import co.valmera.app.R
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser

/**
 * Writes one message to a broadcast's recipients: the users, batches, courses, user types and
 * app-download groups picked before (SelectRecipientActivity or the CHAT_BROADCAST deeplink).
 */
class CreateBroadcastActivity : co.valmera.app.ui.base.BaseActivity(), BroadcastView {

    lateinit var presenter: BroadcastPresenter<BroadcastView>

    private var selectedList = ArrayList<ChatUser>()
    private var unselectedList = ArrayList<ChatUser>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_broadcast)
        activityComponent.injectCreateBroadcastActivity(this)
        presenter.attachPresenter(this)
        // Missing lists become empty lists, so send() never passes null lists to the presenter.
        selectedList = intent.getParcelableArrayListExtra<ChatUser>("PARAM_SELECTED_LIST") ?: ArrayList()
        unselectedList = intent.getParcelableArrayListExtra<ChatUser>("PARAM_UNSELECTED_LIST") ?: ArrayList()
        // When the caller sent no count, the shown count falls back to the size of the chosen
        // list.
        val count = intent.getIntExtra("PARAM_SELECTED_COUNT", selectedList.size)
        findViewById<TextView>(R.id.tv_selected_count).text = getString(R.string.recipients_selected, count)
        intent.getStringExtra("extra_message")?.let { findViewById<EditText>(R.id.et_message).setText(it) }
        findViewById<Button>(R.id.btn_send).setOnClickListener { send() }
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    private fun send() {
        val text = findViewById<EditText>(R.id.et_message).text.toString().trim()
        // The text is trimmed first, so a message of only spaces is refused with an error and
        // nothing is sent.
        if (TextUtils.isEmpty(text)) {
            showErrorMessage(getString(R.string.please_enter_message))
            return
        }
        val message = Message()
        message.message = text
        message.messageType = 1
        // The button stays disabled until hideProgress runs, so a second tap cannot start another
        // send while one is in flight.
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_send).isEnabled = false
        presenter.sendBroadcast(
            intArrayList("PARAM_COURSE_IDS"),
            intArrayList("PARAM_BATCH_IDS"),
            intArrayList("PARAM_USER_IDS"),
            intArrayList("PARAM_APP_DOWNLOADS_IDS"),
            selectedList,
            unselectedList,
            intent.getBooleanExtra("PARAM_ALL_SELECTED", false),
            message,
            ""
        )
    }

    /**
     * A missing id list comes back as an empty list, so each of the four id arguments is non-null.
     */
    private fun intArrayList(key: String): ArrayList<Int> = intent.getIntegerArrayListExtra(key) ?: ArrayList()

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        findViewById<Button>(R.id.btn_send).isEnabled = true
    }

    override fun onBroadcastSent() {
        showToast(getString(R.string.broadcast_sent))
        // The result is set here, but the activity stays open until the presenter calls
        // refreshList.
        setResult(RESULT_OK)
    }

    override fun refreshList() {
        finish()
    }
}
