/*
 * Shows a row of share targets for a course and reports taps through ShareListener. updateLinks
 * replaces the list and, if the list is not empty, appends one extra MOREAPPS entry at the end.
 * bind draws that entry with a fixed label and icon. Every other entry gets its app name and an
 * initials fallback avatar.
 */
package app.videostore.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

import app.inject.payactivity.isNotEmpty
import app.util.AppHelper.ShareTarget
import app.util.ViewUtils

class ShareCourseAdapter(shareCourseAdapterListener: ShareListener) :
    RecyclerView.Adapter<ShareCourseAdapter.ShareViewHolder>() {

    interface ShareListener {
        fun onShareClick(links: GetOverviewModel.Links)
    }

    private lateinit var listener: ShareListener
    private lateinit var links: ArrayList<GetOverviewModel.Links>

    init {
        listener = shareCourseAdapterListener
        links = ArrayList()
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val link = links[position]
        holder.bind(link)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        return ShareViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_share_icons, parent, false)
        )
    }

    override fun getItemCount() = links.size

    inner class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_share_icon)!!
        val name: TextView = itemView.findViewById(R.id.tv_share_name)!!
        val container: View = itemView.findViewById(co.april2019.raksha.R.id.ll_share_course)!!

        init {
            // Clicks use the holder's current adapterPosition and are ignored while it is
            // NO_POSITION, so a tap during a layout change does not index a stale slot.
            container.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onShareClick(links[adapterPosition])
            }
        }

        fun bind(linkModel: GetOverviewModel.Links) {

            // Clearing the image first stops a recycled holder from showing the previous row's
            // icon while the new one loads.
            icon.setImageDrawable(null)

            // The MOREAPPS branch applies only at the last position; a MOREAPPS entry anywhere
            // else is drawn like any other link.
            if (linkModel.type == ShareTarget.MOREAPPS.name
                && adapterPosition == itemCount - 1
            ) {

                name.text = itemView.getContext().getString(R.string.more_apps)

                val fallbackIcon = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_more_icon
                )

                ViewUtils.loadImageWithDrawable(icon, linkModel.iconUrl, fallbackIcon)
            } else {

                name.text = linkModel.appName

                ViewUtils.loadUserAvatarWithFallback(
                    icon, linkModel.iconUrl,
                    ViewUtils.getInitialsAvatar(linkModel.type)
                )
            }
        }

    }

    /**
     * Appends without notifying, so any caller other than updateLinks must trigger a redraw
     * itself.
     */
    fun addMoreAppsLink(s: String?) {
        val link = GetOverviewModel.Links()
        link.type = ShareTarget.MOREAPPS.name
        link.shareText = s
        links.add(link)
    }

    fun updateLinks(linkModelList: ArrayList<GetOverviewModel.Links>, s: String?) {
        links.clear()
        links.addAll(linkModelList)
        if (links.size > 0)
            // The extra entry's share text is s when isNotEmpty holds for it, otherwise the first
            // link's shareText. For example, an empty s with links A and B gives three rows, and
            // the third carries A's text.
            addMoreAppsLink(if (s.isNotEmpty()) s else linkModelList[0].shareText)
        notifyDataSetChanged()
    }

}
