/*
 * Renders a notification list in a RecyclerView, with a row layout that depends on type. For
 * "RECEIVED", each row maps one-to-one to the notifications list. For any other type, including
 * the default null, row 0 is an empty header card and row n shows notifications[n - 1].
 * getItemCount, getItemViewType, bindNormalViewHolder and notifyItemClicked all apply this same
 * offset, so they must change together. The adapter mutates the list it was given in place and
 * refreshes everything after each change.
 */
package app.di.notificationpanel

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.visibilityFromBoolean
import app.util.DateFormatUtils
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.notifications.NotificationData

internal class NotificationListAdapter(
    private val context: Context,
    private val notifications: ArrayList<NotificationData>,
    private val type: String? = null,
    private val notificationListListner: NotificationListener,
    private val inflater: LayoutInflater = LayoutInflater.from(context)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Example: 3 notifications with type "SENT" give 4 rows, with row 3 showing notifications[2];
     * with "RECEIVED" they give 3 rows.
     */
    override fun getItemCount(): Int {
        // Every type other than RECEIVED adds a slot for the header at row 0.
        return when (type) {
            "RECEIVED" -> notifications.size
            else -> notifications.size + 1
        }
    }

    /**
     * Only row 0 of a non-RECEIVED list gets the header type; every other row is a normal card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && type != "RECEIVED") {
            NOTIFICATION_CARD_DEFAULT
        } else {
            NOTIFICATION_CARD_NORMAL
        }
    }

    /**
     * A view type other than the two constants throws IllegalArgumentException; onCreateViewHolder
     * does the same.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            NOTIFICATION_CARD_NORMAL -> bindNormalViewHolder(holder, position)
            NOTIFICATION_CARD_DEFAULT -> bindDefaultViewHolder(holder, position)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Both layouts are inflated with attachToRoot false, since RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            NOTIFICATION_CARD_NORMAL -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_notification_panel,
                    parent, false
                )
                holder = NormalViewHolder(view)
            }
            NOTIFICATION_CARD_DEFAULT -> {
                val emptyView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_notification_default, parent, false)
                holder = DefaultViewHolder(emptyView)
            }
            else -> throw IllegalArgumentException()
        }
        return holder
    }

    /**
     * Appends to the shared list and redraws every row; no per-item change events are sent, so
     * item animations do not run.
     */
    fun appendNotifications(notificationList: ArrayList<NotificationData>) {
        notifications.addAll(notificationList)
        notifyDataSetChanged()
    }

    /**
     * After clearing, a non-RECEIVED list still shows one row, the header.
     */
    fun clearNotifications() {
        notifications.clear()
        notifyDataSetChanged()
    }

    /**
     * Each field is set or hidden on every bind, because holders are reused and would otherwise
     * keep the previous row's values.
     */
    fun bindNormalViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationData: NotificationData
        val viewHolder = holder as NormalViewHolder
        notificationData = if (type == "RECEIVED") {
            notifications[position]
        } else {
            notifications[position - 1]
        }
        if (!TextUtils.isEmpty(notificationData.type)) {
            viewHolder.tvTitle.text = notificationData.type
            viewHolder.tvTitle.setVisibility(View.VISIBLE)
        } else {
            viewHolder.tvTitle.setVisibility(View.GONE)
        }
        if (!TextUtils.isEmpty(notificationData.message)) {
            viewHolder.tvDetail.text = notificationData.message
            viewHolder.tvDetail.setVisibility(View.VISIBLE)
        } else {
            viewHolder.tvDetail.visibility = View.GONE
        }
        // The date is parsed with a UTC pattern that has milliseconds and a literal Z, then
        // converted to local time for display. With no date, the text is removed from the layout
        // while the icon keeps its space.
        if (!TextUtils.isEmpty(notificationData.notificationDate)) {
            viewHolder.tvTimeAgo.text =
                DateFormatUtils.convertGmtToLocal(notificationData.notificationDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            viewHolder.tvTimeAgo.visibility = View.VISIBLE
            viewHolder.ivTimeAgo.visibility = View.VISIBLE
        } else {
            viewHolder.tvTimeAgo.visibility = View.GONE
            viewHolder.ivTimeAgo.visibility = View.INVISIBLE
        }
        // A null imageUrl and an empty one both hide the image.
        if (notificationData.imageUrl != null) {
            if (!TextUtils.isEmpty(notificationData.imageUrl)) {
                viewHolder.ivNotification.visibility = View.VISIBLE
                ViewUtils.loadImageWithPlaceholder(
                    viewHolder.ivNotification,
                    notificationData.imageUrl,
                    R.drawable.notification_placeholder
                )
            } else {
                viewHolder.ivNotification.visibility = View.GONE
            }
        } else {
            viewHolder.ivNotification.visibility = View.GONE
        }
        val isRead = notificationData.isRead
        // The light blue unread look applies only to RECEIVED rows whose isRead is exactly 0. A
        // null isRead, or any other type, gets the white read look.
        if (!TextUtils.isEmpty(type) && type == "RECEIVED" && isRead != null && isRead == 0) {
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lightblue
                )
            )
            ViewUtils.loadImageWithPlaceholder(
                viewHolder.ivNotificationLogo,
                notificationData.iconUrl, R.drawable.ic_notification_unread
            )
        } else {
            viewHolder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            ViewUtils.loadImageWithPlaceholder(
                viewHolder.ivNotificationLogo,
                notificationData.iconUrl, R.drawable.ic_notification_read
            )
        }
        // Visibility is derived from ctaText through isNotEmpty and visibilityFromBoolean; the
        // text itself is written only when ctaText is non-null.
        viewHolder.tvCtaText.visibility = notificationData.ctaText.isNotEmpty().visibilityFromBoolean()
        val ctaText = notificationData.ctaText
        if (ctaText != null) {
            viewHolder.tvCtaText.text = ctaText
        }
    }

    /**
     * The header card has no data to bind.
     */
    fun bindDefaultViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * Looks up its views once at creation and wires both click listeners; either click ends in
     * notifyItemClicked.
     */
    internal inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_title)!!
        val tvDetail: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_detail)!!
        val tvTimeAgo: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_time_ago)!!
        val ivNotificationLogo: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_notification_logo)!!
        val ivNotification: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_notification)!!
        val ivTimeAgo: ImageView = itemView.findViewById(co.april2019.raksha.R.id.iv_time_ago)!!
        val tvCtaText: TextView = itemView.findViewById(R.id.tv_cta_text)!!

        init {
            itemView.setOnClickListener { onRowClick(this@NormalViewHolder, it) }
            tvCtaText.setOnClickListener { onCtaClick(this@NormalViewHolder, it) }
        }

        /**
         * When the CTA button is shown, tapping the row does nothing, so only the button opens the
         * item. Clicks while adapterPosition is NO_POSITION are also ignored.
         */
        private fun onRowClick(holder: NormalViewHolder, v: View) {
            if (holder.adapterPosition == RecyclerView.NO_POSITION || holder.tvCtaText.visibility == View.VISIBLE) {
                return
            }

            holder.notifyItemClicked()
        }

        private fun onCtaClick(holder: NormalViewHolder, v: View) {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            holder.notifyItemClicked()
        }

        /**
         * Resolves the data with the same header offset as binding. For RECEIVED, it also repaints
         * the row white and gives the logo a gray circle background. isRead in the data is not
         * changed, so a later bind picks colors from isRead again.
         */
        fun notifyItemClicked() {
            if (type.isNotEmpty() && type == "RECEIVED") {
                val notificationData = notifications[adapterPosition]
                notificationListListner.onNotificationClicked(notificationData)
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                ivNotificationLogo.setBackgroundResource(R.drawable.shape_circle_gray_no_outline)
            } else {
                val notificationData = notifications[adapterPosition - 1]
                notificationListListner.onNotificationClicked(notificationData)
            }
        }
    }

    internal inner class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

    /**
     * Receives the NotificationData of a clicked row.
     */
    internal interface NotificationListener {
        fun onNotificationClicked(data: NotificationData)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val NOTIFICATION_CARD_NORMAL = 1
        private const val NOTIFICATION_CARD_DEFAULT = 2
    }
}
