/*
 * Holder for a rejected notice row; it only wraps the inflated layout and binds no data.
 */
package app.notice.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RejectedNoticeBinding

class RejectedNoticeViewHolder constructor(
    itemNoticeHistoryRejectedBinding: RejectedNoticeBinding
) : RecyclerView.ViewHolder(itemNoticeHistoryRejectedBinding.root) {

}
