/*
 * Row for a notice that is waiting for a decision. Tapping the row opens it through
 * listItemClickListener, while the reject and accept icons report TriState NO or YES to the
 * AnnouncementActionListener. Each listener turns the adapter position into a list index by
 * subtracting one when isTeacher is set, and the adapter supplies that flag from showHeader.
 */
package app.notice.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.presenter.callbacks.IntCallback
import app.ui.binding.SelectionNoticeBinding
import app.util.AppHelper

class SelectionNoticeViewHolder constructor(
    itemNoticeHistorySelectionBinding: SelectionNoticeBinding,
    isTeacher:Boolean,
    listItemClickListener: IntCallback,
    onAnnouncementAcceptRejectListener: NoticeHistoryAdapter.AnnouncementActionListener
) : RecyclerView.ViewHolder(itemNoticeHistorySelectionBinding.root) {

    init {
        itemNoticeHistorySelectionBinding.view.setOnClickListener {
            // Taps that arrive while the holder has no position are dropped.
            if(adapterPosition != RecyclerView.NO_POSITION){
                if(isTeacher){
                    listItemClickListener.onPositionChanged(adapterPosition-1)
                }else{
                    listItemClickListener.onPositionChanged(adapterPosition)
                }
            }
        }
        itemNoticeHistorySelectionBinding.rejectIcon.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (isTeacher) {
                    // NO is sent for reject; with the header shown, adapter position 4 reaches the
                    // listener as index 3.
                    onAnnouncementAcceptRejectListener.onAnnouncementActionSelected(
                        AppHelper.TriState.NO.value,
                        adapterPosition - 1
                    )
                } else {
                    onAnnouncementAcceptRejectListener.onAnnouncementActionSelected(
                        AppHelper.TriState.NO.value,
                        adapterPosition
                    )

                }
            }
        }
        itemNoticeHistorySelectionBinding.acceptIcon.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (isTeacher) {
                    // YES is sent for accept, with the same index shift as the reject icon.
                    onAnnouncementAcceptRejectListener.onAnnouncementActionSelected(
                        AppHelper.TriState.YES.value,
                        adapterPosition - 1
                    )
                } else {
                    onAnnouncementAcceptRejectListener.onAnnouncementActionSelected(
                        AppHelper.TriState.YES.value,
                        adapterPosition
                    )

                }
            }
        }
    }
}
