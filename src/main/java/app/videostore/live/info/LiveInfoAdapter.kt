/*
 * Lists live-class info entries, each as a title, a text and an icon loaded through ViewUtils.
 * onBindViewHolder hands the item at the position to the holder's bind, which sets all three
 * views. The list is held by reference and this adapter never changes it.
 */
package app.videostore.live.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.LiveInfo

class LiveInfoAdapter(private val liveInfoList: ArrayList<LiveInfo>) : RecyclerView.Adapter<LiveInfoAdapter.LiveInfoViewHolder>() {


    override fun getItemCount(): Int {
        return liveInfoList.size
    }

    override fun onBindViewHolder(holder: LiveInfoViewHolder, position: Int) {
        val li = liveInfoList[position]
        holder.bind(li)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_live_video_bottomsheet_info, parent, false)
        return LiveInfoViewHolder(view)
    }

    inner class LiveInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.iv_live_info_icon)!!
        private val title: TextView = itemView.findViewById(R.id.tv_live_info_title)!!
        private val text: TextView = itemView.findViewById(R.id.tv_live_info_text)!!

        private val container: ConstraintLayout = itemView.findViewById(R.id.ll_live_video_info)!!


        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is -1, RecyclerView.NO_POSITION, when the row has no
                // position in the adapter, for example while it is being removed, so such taps are
                // ignored.
                if (bindingAdapterPosition == -1) return@setOnClickListener

            }
        }

        fun bind(liveInfo: LiveInfo) {
            title.text = liveInfo.title
            text.text = liveInfo.text
            // The ic_person drawable is passed to ViewUtils together with the icon value. Because
            // bind sets every view, a recycled row shows no data from its previous item.
            ViewUtils.loadImageWithDrawable(icon, liveInfo.icon, ContextCompat.getDrawable(itemView.context, R.drawable.ic_person))
        }

    }

}
