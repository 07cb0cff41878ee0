/*
 * Turns a list of NoticeHistoryItem into RecyclerView rows, optionally preceded by one
 * create-notice header row. getItemViewType picks a holder kind from each item's isOnlyHeader flag
 * and, when the header is shown, from its status; onCreateViewHolder builds the matching holder
 * and onBindViewHolder fills it through bindNotice. While the header is shown, adapter positions
 * run one ahead of list indexes, so binding and the holders' click handlers both subtract one.
 * updateNotices replaces the contents of the backing list in place.
 */
package app.notice.history.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.presenter.callbacks.IntCallback
import app.ui.binding.ItemNoticeHistoryBinding
import app.ui.binding.NoticeHistoryHeaderBinding
import app.ui.binding.RejectedNoticeBinding
import app.ui.binding.SectionItemBinding
import app.ui.binding.SelectionNoticeBinding
import app.util.DateFormatUtils
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.NoticeHistoryItem

class NoticeHistoryAdapter(
    private val context: Context,
    viewmodel: NoticeHistoryViewModel,
    private val noticeHistories: ArrayList<NoticeHistoryItem>,
    val showHeader: Boolean,
    var listItemClickListener:IntCallback,
    var createNoticeListener: NoticeHistoryAdapter.CreateNoticeListener,
    var onAnnouncementAcceptRejectListener: AnnouncementActionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept for formatTime, which turns a notice time into the date text of a section row.
     */
    val viewModel = viewmodel

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters.
     */
    companion object{
        const val TYPE_ITEM = 111
        const val TYPE_HEADER = 121
        const val TYPE_NOTICE_HEADER = 131
        const val TYPE_NOTICE_SELECTION = 141
        const val TYPE_NOTICE_REJECTED = 151
    }
    override fun getItemCount(): Int {
        // One extra row for the header, so five notices with showHeader true give six rows.
        return if(showHeader)
            noticeHistories.size + 1
        else
            noticeHistories.size
    }

    override fun getItemViewType(position: Int): Int {
        // Status picks a layout only while the header is shown: status 0 gives a selection row and
        // 2 a rejected row, and without the header every non-header item is TYPE_ITEM. For
        // example, position 3 with the header reads noticeHistories[2].
        if(showHeader){
            if(position == 0)
                return TYPE_NOTICE_HEADER
            else{
                if(noticeHistories[position-1].isOnlyHeader)
                    return TYPE_HEADER
                else{
                    if(noticeHistories[position-1].status == 0) return TYPE_NOTICE_SELECTION
                    if(noticeHistories[position-1].status == 2) return TYPE_NOTICE_REJECTED
                }
            }
        }else{
            if(noticeHistories[position].isOnlyHeader)
                return TYPE_HEADER
        }
        return TYPE_ITEM
    }

    fun formatTimeWithTutor(time:String?,tutorName:String):String{
        // Appends the converted time to the localized by-tutor text; the time is parsed as an ISO
        // timestamp with milliseconds and a literal Z.
        return context.getString(R.string.by_tutorName_at,tutorName)+DateFormatUtils.convertDateFromGmt(time,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",DateFormatUtils.timeFormat)
    }

    fun bindNotice(holder: RecyclerView.ViewHolder,position: Int){
        // position is already a list index here because onBindViewHolder removed the header
        // offset.
        val notice = noticeHistories[position]
        if(holder is NoticeItemViewHolder){
            val time = notice.time
            val tutorName = notice.tutorName
            holder.bind(notice,formatTimeWithTutor(time,tutorName ?: ""))
        }

        else if(holder is SectionViewHolder){
            holder.bindSectionTitle(viewModel.formatTime(notice.time))
        }
    }

    fun updateNotices(noticeHistories: ArrayList<NoticeHistoryItem>){
        this.noticeHistories.clear()
        this.noticeHistories.addAll(noticeHistories)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(showHeader){
            // The header row has nothing to bind; its button listener was set when it was created.
            if(position == 0){
                return
            }
            bindNotice(viewHolder,position-1)
        }else{
            bindNotice(viewHolder,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_HEADER ->{
                val binding = SectionItemBinding.inflate(LayoutInflater.from(context),parent,false)
                SectionViewHolder(binding)
            }
            TYPE_ITEM ->{
                val binding = ItemNoticeHistoryBinding.inflate(LayoutInflater.from(context),parent,false)
                // showHeader is passed as the holder's isTeacher flag, which decides whether its
                // click positions are shifted by one.
                NoticeItemViewHolder(binding,showHeader,listItemClickListener)
            }
            TYPE_NOTICE_SELECTION ->{
                val binding = SelectionNoticeBinding.inflate(LayoutInflater.from(context),parent,false)
                SelectionNoticeViewHolder(binding,showHeader,listItemClickListener,onAnnouncementAcceptRejectListener)
            }
            TYPE_NOTICE_REJECTED ->{
                val binding = RejectedNoticeBinding.inflate(LayoutInflater.from(context),parent,false)
                RejectedNoticeViewHolder(binding)
            }
            else->{
                // TYPE_NOTICE_HEADER and any other type
                val binding = NoticeHistoryHeaderBinding.inflate(LayoutInflater.from(context),parent,false)
                NoticeHeaderViewHolder(binding,createNoticeListener)
            }
        }
    }

    interface CreateNoticeListener{
        fun onCreateNoticeClicked()
    }

    /**
     * actionType receives a TriState value from SelectionNoticeViewHolder, and the position
     * arrives with the header offset already removed.
     */
    interface AnnouncementActionListener{
        fun onAnnouncementActionSelected(actionType:Int, rawAdapterPosition: Int)
    }
}
