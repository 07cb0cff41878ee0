package app.homework.list.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.homework.list.HomeworkListAdapter
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemBatchHomeworkBinding
import app.util.DateUtils2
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
        binding.homeworkName.text = homeworkItem.topic

        // The status chip and the submissions text are mutually exclusive: showStatus picks
        // submissions, otherwise the colored chip is shown.
        binding.homeworkStatus.visibility = (!showStatus).visibilityFromBoolean()
        binding.submissions.visibility = showStatus.visibilityFromBoolean()
        if(showStatus) binding.submissions.text = homeworkItem.statusToShow
        else {
            binding.homeworkStatus.text = homeworkItem.statusToShow
            // Color.parseColor throws IllegalArgumentException for a null or malformed
            // statusColor.
            ViewUtils.setDrawableColor(
                binding.homeworkStatus.background, Color.parseColor(homeworkItem.statusColor)
            )
        }

        binding.assigneeName.text = itemView.context.getString(R.string.by_person, homeworkItem.tutorName)
        binding.time.text = DateUtils2.formatMillisFull(homeworkItem.submissionDate)

        // The footer is shown only under the last item of the list
        binding.footerLayout.footerView.visibility = (absoluteAdapterPosition == homeworkItems.size - 1).visibilityFromBoolean()

        itemView.setOnClickListener {
            onItemClick(homeworkItem, it)
        }
    }
}
