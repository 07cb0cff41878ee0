/*
 * Shows chat participants in a RecyclerView, each row with an avatar, a name, an optional
 * description and a role label. The mode number and the canRemove flag decide whether options and
 * reply markers are drawn and what a row tap does. The permissions values isAdmin and canReply,
 * read as 0, -1 or the tri-state YES, pick the individual markers. Taps go to the
 * ParticipantListener: the avatar reports onUserClick and the row may report onRemoveUser.
 * updateUsers replaces or extends the list in place and redraws every row.
 */
package app.chat.create.group

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import app.util.ViewUtils
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.ChatUser
import com.github.siyamed.shapeimageview.CircularImageView

class ParticipantsAdapter(
    var context: Context,
    var list: java.util.ArrayList<ChatUser>,
    var clistner: ParticipantListener,
    var mode: Int,
    var canRemove: Boolean
) :
    RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder>() {

    /**
     * Views are looked up once per holder; permissionLabel is nullable, so every use of it goes
     * through ?. and a layout without that view shows no label.
     */
    inner class ParticipantViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_participants_name)
        val imageView: CircularImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_user_image)
        val permissionLabel: TextView? = itemView.findViewById(R.id.tv_permmission_label)
        val optionsLayout: LinearLayout =
            itemView.findViewById(R.id.ll_options)
        val descriptionView: TextView =
            itemView.findViewById(co.april2019.raksha.R.id.tv_description)
        val replyStatusIcon: ImageView =
            itemView.findViewById(R.id.ic_reply_status)
        val optionsIcon: ImageView = itemView.findViewById(R.id.ivOptions)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_group_info_new,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val user = list[position]

        // Rows are recycled, so visibility, texts and listeners are set again on every bind.
        holder.itemView.visibility = View.VISIBLE

        holder.imageView.setOnClickListener {
            clistner.onUserClick(user)
        }

        holder.nameView.text = user.name

        ViewUtils.loadUserAvatar(holder.imageView, user.imageUrl, user.name)

        if (TextUtils.isEmpty(user.subName)) {
            holder.descriptionView.visibility = View.GONE
        } else {
            holder.descriptionView.visibility = View.VISIBLE
            holder.descriptionView.text = user.subName

        }

        // Options and permission markers are shown outside modes 1 and 8, and in mode 8 only when removal is allowed
        if (mode != 1 && mode != 8 || mode == 8 && canRemove) {
            // INVISIBLE rather than GONE hides the icon for admins while keeping its space in the
            // row.
            if (user.permissions?.isAdmin == AppHelper.TriState.YES.value) {
                //This is an Admin
                holder.optionsIcon.visibility = View.INVISIBLE
            } else {
                //This is a participant
                holder.optionsIcon.visibility = View.VISIBLE
            }

            // When permissions is null, isAdmin reads as null, which is neither -1 nor 0, so the
            // layout is hidden; a value of -1 leaves its visibility as it was.
            if (user.permissions?.isAdmin != -1) {
                if (user.permissions?.isAdmin == 0) {
                    holder.optionsLayout.visibility = View.VISIBLE
                } else holder.optionsLayout.visibility = View.GONE
            }

            // The reply icon shows only when canReply is exactly 0; a value of 1 or -1, or null
            // permissions, hides it.
            if (user.permissions?.canReply != -1) {
                if (user.permissions?.canReply == 0) {
                    holder.replyStatusIcon.visibility = View.VISIBLE
                } else holder.replyStatusIcon.visibility = View.GONE
            } else {
                holder.replyStatusIcon.visibility = View.GONE
            }
        } else {
            holder.optionsIcon.visibility = View.INVISIBLE
        }

        // Admin status outranks role, so an admin parent still gets the admin label; each branch
        // sets visibility, so a recycled label is reset.
        if (user.permissions?.isAdmin == AppHelper.TriState.YES.value) {
            holder.permissionLabel?.visibility = View.VISIBLE
            holder.permissionLabel?.text = context.getString(R.string.admin_caps)
            holder.permissionLabel?.setBackgroundColor(ContextCompat.getColor(context, R.color.admin_background))
            holder.permissionLabel?.setTextColor(ContextCompat.getColor(context, R.color.admin_text))
        } else if (user.userType == AppHelper.UserRole.PARENT.value) {
            holder.permissionLabel?.visibility = View.VISIBLE
            holder.permissionLabel?.text = user.label
            holder.permissionLabel?.setBackgroundColor(ContextCompat.getColor(context, R.color.parent_background))
            holder.permissionLabel?.setTextColor(ContextCompat.getColor(context, R.color.parent_text))
        } else if (user.userType == AppHelper.UserRole.TUTOR.value) {
            holder.permissionLabel?.visibility = View.VISIBLE
            holder.permissionLabel?.text = user.label
            holder.permissionLabel?.setBackgroundColor(ContextCompat.getColor(context, R.color.faculty_background))
            holder.permissionLabel?.setTextColor(ContextCompat.getColor(context, R.color.faculty_text))
        } else {
            holder.permissionLabel?.visibility = View.GONE
        }

        // Mode 8 removes only when canRemove is set; every other mode, including 1 where options
        // are hidden, removes any non-admin. Example: mode 1 with isAdmin 0 calls onRemoveUser,
        // while mode 8 with canRemove false does nothing.
        holder.itemView.setOnClickListener {
            if (mode == 8 && canRemove) {
                clistner.onRemoveUser(user)
            } else if (mode != 8) {
                if (user.permissions?.isAdmin != AppHelper.TriState.YES.value) {
                    //This is a participant
                    clistner.onRemoveUser(user)
                }
            }

        }

    }

    /**
     * The adapter mutates the very list object it was built with, so its owner sees the change; if
     * that same object is passed with shouldClearPrevious true, the clear empties it before addAll
     * and the list ends up empty.
     */
    fun updateUsers(list: java.util.ArrayList<ChatUser>, shouldClearPrevious: Boolean) {
        if (shouldClearPrevious) {
            this.list.clear()
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Avatar taps reach onUserClick and row taps reach onRemoveUser.
     */
    interface ParticipantListener {
        fun onUserClick(user: ChatUser)
        fun onRemoveUser(user: ChatUser)

    }

}
