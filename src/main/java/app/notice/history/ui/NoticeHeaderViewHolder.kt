/*
 * Row holder for the list header that contains the add-notice button; the click listener is
 * attached once at creation and forwards each tap to createNoticeListener.
 */
package app.notice.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NoticeHistoryHeaderBinding

class NoticeHeaderViewHolder constructor(
    itemNoticeHistoryHeaderBinding: NoticeHistoryHeaderBinding,
    createNoticeListener: NoticeHistoryAdapter.CreateNoticeListener
) : RecyclerView.ViewHolder(itemNoticeHistoryHeaderBinding.root) {

    init {
        itemNoticeHistoryHeaderBinding.addNoticeButton.setOnClickListener {
            createNoticeListener.onCreateNoticeClicked()
        }
    }

}
