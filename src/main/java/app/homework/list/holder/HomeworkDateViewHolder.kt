/*
 * Binds a month header row that shows the entry's sortByDateLong formatted with the pattern "MMM
 * yyyy".
 */
package app.homework.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SectionItemBinding
import app.util.DateFormatUtils
import co.valmera.app.data.model.homework.HomeworkDateItem

class HomeworkDateViewHolder(private val binding: SectionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

        /**
         * The filter and sort controls of the shared section layout are hidden once per holder,
         * because bind never touches them.
         */
        init {
            binding.filterLayout.visibility = View.GONE
            binding.sortTypeLayout.visibility = View.GONE
        }

        fun bind(homework: HomeworkDateItem) {
            binding.headingText.text = DateFormatUtils.formatMillis(homework.sortByDateLong, "MMM yyyy")
        }

}
