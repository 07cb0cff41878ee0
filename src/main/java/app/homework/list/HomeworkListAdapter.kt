/*
 * Displays a list of homework entries in a RecyclerView, drawing each entry as a month header or a
 * homework row according to its isOnlyHeader flag. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back
 * before binding. The caller supplies the list, and the adapter hands that same list object to
 * every row holder.
 */
package app.homework.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.homework.list.holder.HomeworkDateViewHolder
import app.homework.list.holder.HomeworkItemViewHolder
import app.ui.binding.ItemBatchHomeworkBinding
import app.ui.binding.SectionItemBinding
import co.valmera.app.data.model.homework.HomeworkDateItem
import java.util.ArrayList

@SuppressLint("NotifyDataSetChanged")
class HomeworkListAdapter(
    private val homeworkClickedListener: HomeworkClickListener,
    private val showStatus: Boolean,
    private val homeworkItems: ArrayList<HomeworkDateItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two values only need to differ from each other. getItemViewType produces them, and both
     * onCreateViewHolder and onBindViewHolder compare against them.
     */
    companion object {
        private const val TYPE_HOMEWORK_HEADER = 1221
        private const val TYPE_HOMEWORK_ITEM = 1121
    }

    interface HomeworkClickListener {
        fun onHomeworkClicked(homeworkItem: HomeworkDateItem)
    }

    override fun getItemCount(): Int = homeworkItems.size

    override fun getItemViewType(position: Int): Int {
        val homeworkItem = homeworkItems[position]
        return if (homeworkItem.isOnlyHeader) TYPE_HOMEWORK_HEADER else TYPE_HOMEWORK_ITEM
    }

    /**
     * Appends after the existing entries, so paged results accumulate. The full rebind that
     * follows is why NotifyDataSetChanged is suppressed above.
     */
    fun addItems(homeworkItems: ArrayList<HomeworkDateItem>) {
        this.homeworkItems.addAll(homeworkItems)
        notifyDataSetChanged()
    }

    fun clearItems() {
        this.homeworkItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Reads index size - 1, so it throws IndexOutOfBoundsException on an empty list.
     */
    fun getLastItem(): HomeworkDateItem = homeworkItems[homeworkItems.size - 1]

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val homeworkItem = homeworkItems[position]
        // Any type other than the row type is treated as a header, which matches the else branch
        // of onCreateViewHolder.
        if (viewHolder.itemViewType == TYPE_HOMEWORK_ITEM)
            (viewHolder as HomeworkItemViewHolder).bind(homeworkItem)
        else
            (viewHolder as HomeworkDateViewHolder).bind(homeworkItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HOMEWORK_ITEM) {
            val binding = ItemBatchHomeworkBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            // The row holder gets the adapter's own list reference, so it sees later addItems and
            // clearItems calls.
            return HomeworkItemViewHolder(binding, homeworkClickedListener, homeworkItems, showStatus)
        } else {
            val binding = SectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return HomeworkDateViewHolder(binding)
        }
    }

}
