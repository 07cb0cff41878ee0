/*
 * Shows a list of chat users, each with name, sub-title, avatar, an optional checkbox and a role
 * label, and tracks which users are selected. Selection is kept in one of two ways, chosen by
 * whether the type string contains "broadcast". Broadcast lists use includedUsers, excludedUsers
 * and the inverted flag. Other lists use the plain selectedUsers map. Row checkbox changes come
 * back through a RecipientSelectionListener built in onBindViewHolder, which updates these maps
 * and then reports counts, select-all state or clicks to the RecipientListener set by setListener.
 */
package app.chat.recipient

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.ChatUser
import com.github.siyamed.shapeimageview.CircularImageView

class ChatRecipientAdapter(val context: Context, private val multiSelectEnabled: Boolean, private val type: String) :
    RecyclerView.Adapter<ChatRecipientAdapter.RecipientViewHolder>() {

    /**
     * Rows currently shown; replaced or extended only through addUsers.
     */
    private val users: ArrayList<ChatUser> = arrayListOf()
    /**
     * Selection for non-broadcast lists, keyed by userId, so a user stays selected across reloads
     * of the user list.
     */
    var selectedUsers: HashMap<Int, ChatUser> = hashMapOf()

    var groupSelection = false
    /**
     * When true, every user counts as selected except those in excludedUsers, including users
     * loaded later; when false, only users in includedUsers count.
     */
    var inverted = false
    var includedUsers: HashMap<Int, ChatUser> = hashMapOf()
    var excludedUsers: HashMap<Int, ChatUser> = hashMapOf()

    private var listener: RecipientListener? = null

    interface RecipientSelectionListener {
        fun onUserChecked(selectable: ChatUser, isChecked: Boolean)
        fun onBroadcastChecked(isChecked: Boolean, user: ChatUser)
        fun onUserClick(selectable: ChatUser)
    }

    interface RecipientListener {
        fun onSelectionCountChanged(count: Int)
        fun onSelectAllChanged(allChecked: Boolean)
        fun onRecipientClicked(selectable: ChatUser)
    }

    fun setListener(listener: RecipientListener) {
        this.listener = listener
    }

    /**
     * Example: with inverted true and excludedUsers holding 7, user 7 reads unselected and user 8
     * selected; with inverted false and includedUsers empty, both read unselected.
     */
    private fun isUserSelected(selectableId: Int): Boolean {
        return if (inverted) {
            !excludedUsers.containsKey(selectableId)
        } else {
            includedUsers.containsKey(selectableId)
        }
    }

    /**
     * In group mode, inverted is left alone and each loaded user is marked by hand; otherwise the
     * flag itself is flipped, so select-all also covers pages not loaded yet.
     */
    fun selectAll(isSelected: Boolean) {
        if (groupSelection) {
            if (isSelected) {
                users.forEach {
                    includedUsers[it.userId] = it
                    excludedUsers.remove(it.userId)
                }
            } else {
                users.forEach {
                    includedUsers.remove(it.userId)
                    excludedUsers[it.userId] = it
                }
            }
        } else {
            inverted = isSelected
            if (isSelected) {
                // includedUsers is kept here; with inverted on, it has no effect on
                // isUserSelected.
                excludedUsers.clear()
            } else {
                includedUsers.clear()
                excludedUsers.clear()
            }
        }
        // The full redraw updates every visible checkbox to the new state before select-all is
        // recomputed.
        notifyDataSetChanged()
        updateSelectAllState()
    }

    /**
     * Checking always adds the user to includedUsers and removes them from excludedUsers;
     * unchecking records an exclusion in inverted mode, or drops the inclusion otherwise. Example:
     * with inverted on, unchecking user 5 puts 5 in excludedUsers, so isUserSelected(5) becomes
     * false.
     */
    private fun updateUserSelection(isSelected: Boolean, selectable: ChatUser) {
        if (isSelected) {
            includedUsers[selectable.userId] = selectable
            excludedUsers.remove(selectable.userId)
        } else {
            if (inverted) {
                excludedUsers[selectable.userId] = selectable
            } else {
                includedUsers.remove(selectable.userId)
            }
        }
    }

    /**
     * Resets only the broadcast state; selectedUsers is left unchanged.
     */
    fun clearSelection() {
        includedUsers.clear()
        excludedUsers.clear()

        inverted = false
        groupSelection = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Selection maps are keyed by userId and are not touched here, so selections survive a reset
     * or an appended page.
     */
    fun addUsers(append: Boolean, users: ArrayList<ChatUser>) {
        if (!append) this.users.clear()
        this.users.addAll(users)
        notifyDataSetChanged()
    }

    /**
     * Preloads non-broadcast selections; a repeated userId overwrites the earlier entry. No redraw
     * is requested, so rows show this on their next bind.
     */
    fun addSelectedUsers(selectedItems: ArrayList<ChatUser>) {
        selectedItems.forEach {
            selectedUsers[it.userId] = it
        }
    }

    /**
     * Uses the same rule as isUserSelected for every loaded user; an empty list reports true.
     */
    fun updateSelectAllState() {
        var isAllSelected = true
        for (user in users) {
            if ((!inverted && !includedUsers.containsKey(user.userId)))
                isAllSelected = false
            else if ((inverted && excludedUsers.containsKey(user.userId))) {
                isAllSelected = false
            }
        }
        listener?.onSelectAllChanged(isAllSelected)
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        // Any type containing "broadcast" reads the include/exclude state; all other types read
        // selectedUsers.
        val isSelected = if (type.contains("broadcast", false)) {
            isUserSelected(users[position].userId)
        } else {
            selectedUsers.containsKey(users[position].userId)
        }

        // A new callback object is made on each bind, so it always refers to this adapter's
        // current maps.
        holder.bind(users[position], isSelected, type, object : RecipientSelectionListener {
            override fun onUserChecked(selectable: ChatUser, isChecked: Boolean) {
                if (isChecked) {
                    selectedUsers[selectable.userId] = selectable
                } else {
                    selectedUsers.remove(selectable.userId)
                }
                // The reported count is the size of selectedUsers, which can include users not
                // currently in the list.
                listener?.onSelectionCountChanged(selectedUsers.size)
            }

            override fun onBroadcastChecked(isChecked: Boolean, user: ChatUser) {
                updateUserSelection(isChecked, user)
                updateSelectAllState()
            }

            override fun onUserClick(selectable: ChatUser) {
                listener?.onRecipientClicked(selectable)
            }
        })
        // Admin status is checked first, so an admin parent or tutor shows the admin label.
        if (users[position].permissions != null && users[position].permissions?.isAdmin == AppHelper.TriState.YES.value) {
            holder.labelView?.visibility = View.VISIBLE
            holder.labelView?.text = context.getString(R.string.admin_caps)
            holder.labelView?.setBackgroundColor(context.resources.getColor(R.color.admin_background))
            holder.labelView?.setTextColor(context.resources.getColor(R.color.admin_text))
        } else if (users[position].userType == AppHelper.UserRole.PARENT.value) {
            // parent
            holder.labelView?.visibility = View.VISIBLE
            holder.labelView?.text = context.getString(R.string.parent_caps)
            holder.labelView?.setBackgroundColor(context.resources.getColor(R.color.parent_background))
            holder.labelView?.setTextColor(context.resources.getColor(R.color.parent_text))
        } else if (users[position].userType == AppHelper.UserRole.TUTOR.value) {
            // faculty
            holder.labelView?.visibility = View.VISIBLE
            holder.labelView?.text = context.getString(R.string.faculty_caps)
            holder.labelView?.setBackgroundColor(context.resources.getColor(R.color.faculty_background))
            holder.labelView?.setTextColor(context.resources.getColor(R.color.faculty_text))
        } else {
            // Hidden explicitly so a recycled row does not keep a label from an earlier user.
            holder.labelView?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_chat_recipient, parent, false)
        return RecipientViewHolder(v, multiSelectEnabled)
    }

    /**
     * selectable comes from the adapter's multiSelectEnabled and decides whether the checkbox is
     * shown and what a row tap does.
     */
    class RecipientViewHolder(itemView: View, private val selectable: Boolean) :
        RecyclerView.ViewHolder(itemView) {

        private val textView: TextView? = itemView.findViewById(R.id.tv_recipient_name)
        private val subText: TextView? = itemView.findViewById(co.april2019.raksha.R.id.tv_sub_title)
        val labelView: TextView? = itemView.findViewById(co.april2019.raksha.R.id.tv_label)
        private val imageView: CircularImageView? = itemView.findViewById(co.april2019.raksha.R.id.iv_user_image)
        private val checkbox: CheckBox? = itemView.findViewById(R.id.cb_selectable)

        fun bind(
            user: ChatUser,
            isSelected: Boolean,
            type: String,
            listener: RecipientSelectionListener
        ) {
            textView?.text = user.name
            subText?.text = user.subName

            ViewUtils.loadUserAvatar(imageView, user.imageUrl, user.name)

            if (selectable) {
                checkbox?.visibility = View.VISIBLE
            } else {
                checkbox?.visibility = View.GONE
            }
            // The old listener is removed first, so setting the bound state on a recycled row does
            // not fire the previous user's callback.
            checkbox?.setOnCheckedChangeListener(null)
            checkbox?.isChecked = isSelected
            checkbox?.setOnCheckedChangeListener { _, isChecked ->
                if (type == "broadcast")
                    listener.onBroadcastChecked(isChecked, user)
                else
                    listener.onUserChecked(user, isChecked)
            }
            itemView.setOnClickListener {
                if (selectable) {
                    // Toggling the box fires the listener above, so a row tap and a checkbox tap
                    // take the same path.
                    checkbox?.let { it.isChecked = !it.isChecked }
                } else {
                    listener.onUserClick(user)
                }
            }
        }
    }
}
