/*
 * Binds one homework row: topic, status, tutor name, submission time, a footer shown only for the
 * last row, and a click handler that forwards the item to the listener.
 */
package app.homework.list.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.homework.list.HomeworkListAdapter
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemBatchHomeworkBinding
import app.util.DateFormatUtils
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.homework.HomeworkDateItem
import java.util.ArrayList

class HomeworkItemViewHolder(
    private val binding: ItemBatchHomeworkBinding,
    private val homeworkClickedListener: HomeworkListAdapter.HomeworkClickListener,
    private val homeworkItems: ArrayList<HomeworkDateItem>,
    private val showStatus: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    private fun onItemClick(homeworkItem: HomeworkDateItem, view: View) {
        homeworkClickedListener.onHomeworkClicked(homeworkItem)
    }

    fun bind(homeworkItem: HomeworkDateItem) {
        binding.tvHomeworkName.text = homeworkItem.topic

        // showStatus decides which of two views carries statusToShow: tvSubmissions when it is
        // true, otherwise the coloured tvHwStatus. Each view's visibility comes from the flag or
        // its negation.
        binding.tvHwStatus.visibility = (!showStatus).visibilityFromBoolean()
        binding.tvSubmissions.visibility = showStatus.visibilityFromBoolean()
        if(showStatus) binding.tvSubmissions.text = homeworkItem.statusToShow
        else {
            binding.tvHwStatus.text = homeworkItem.statusToShow
            // statusColor must be a string that Color.parseColor accepts, or binding throws
            // IllegalArgumentException.
            ViewUtils.setDrawableColorFilter(
                binding.tvHwStatus.background, Color.parseColor(homeworkItem.statusColor)
            )
        }

        binding.tvAssigneeName.text = itemView.context.getString(R.string.by_person, homeworkItem.tutorName)
        binding.tvTime.text = DateFormatUtils.formatMillisFull(homeworkItem.submissionDate)

        // The footer is shown only under the last item of the list
        binding.layoutFooterRoot.view.visibility = (absoluteAdapterPosition == homeworkItems.size - 1).visibilityFromBoolean()

        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows. onItemClick ignores the view argument.
        itemView.setOnClickListener {
            onItemClick(homeworkItem, it)
        }
    }
}
