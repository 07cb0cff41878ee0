/*
 * Shows the presenter's contacts in a text list and opens a chat window for the one tapped. The
 * presenter is attached before loadContacts starts the request and reports back through
 * showPlaceholder, showLoader and showContacts; onDestroy detaches it.
 */
package co.valmera.app.ui.common.chat.contacts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.contacts.ChatContactsMvpPresenter
import app.chat.contacts.ChatContactsMvpView
import co.valmera.app.R
import co.valmera.app.data.model.chat.ChatContact
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chat.TextListAdapter
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity

/** The people the user already chats with; tapping one opens the chat with that person. */
class ChatContactsActivity : BaseActivity(), ChatContactsMvpView {

    lateinit var presenter: ChatContactsMvpPresenter<ChatContactsMvpView>

    private lateinit var adapter: TextListAdapter<ChatContact>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_contacts)
        activityComponent.injectChatContactsActivity(this)
        presenter.attachPresenter(this)
        // The label falls back to the user id as text when a contact has no name; the second
        // lambda handles a tap on a row.
        adapter = TextListAdapter({ it.name ?: it.userId.toString() }, { openChat(it) })
        findViewById<RecyclerView>(R.id.rv_contacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_contacts).adapter = adapter
        // Runs after attachPresenter so the results have a view to reach.
        presenter.loadContacts()
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    private fun openChat(contact: ChatContact) {
        val participant = DbParticipant()
        participant.userId = contact.userId
        participant.name = contact.name
        // The chat window gets a participant built from the contact's id and name under the
        // Participant_Parcel extra.
        startActivity(Intent(this, ChatWindowActivity::class.java).putExtra("Participant_Parcel", participant))
    }

    override fun showPlaceholder() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun showLoader() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun showContacts(users: ArrayList<ChatContact>?) {
        adapter.setItems(users)
        // The empty-state text shows for a null list as well as an empty one.
        findViewById<TextView>(R.id.tv_empty).visibility = if (users.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
