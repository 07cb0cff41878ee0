/*
 * Plain notice row that shows the description, the tutor-and-time line and an attachment
 * indicator, and reports each tap to listItemClickListener as a list index.
 */
package app.notice.history.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.presenter.callbacks.IntCallback
import app.ui.binding.ItemNoticeHistoryBinding
import co.valmera.app.data.model.notices.history.NoticeHistoryItem

class NoticeItemViewHolder(
    private val binding: ItemNoticeHistoryBinding,
    isTeacher:Boolean,
    listItemClickListener: IntCallback
) : RecyclerView.ViewHolder(binding.root){
    init {
        itemView.setOnClickListener{
            // NO_POSITION means the holder is no longer tied to a row, so the tap is ignored. The
            // adapter passes its showHeader value as isTeacher.
            if(adapterPosition != RecyclerView.NO_POSITION){
                // the create-notice header takes the first position when it is shown
                if(isTeacher){
                    listItemClickListener.onPositionChanged(adapterPosition-1)
                }else{
                    listItemClickListener.onPositionChanged(adapterPosition)
                }
            }
        }
    }

    fun bind(notice: NoticeHistoryItem,noticeDetailsString:String){
        // maxLines is set on every bind, so a recycled row starts again from two lines.
        binding.tvAnnouncementText.maxLines = 2
        binding.tvAnnouncementText.text = notice.description
        binding.tvAnnouncementDetails.text = noticeDetailsString
        // An empty attachments list hides the indicator with GONE, so it takes no space.
        if (notice.attachments.size > 0) {
            binding.llAttachmentStatus.visibility = View.VISIBLE
        } else {
            binding.llAttachmentStatus.visibility = View.GONE
        }
    }
}
