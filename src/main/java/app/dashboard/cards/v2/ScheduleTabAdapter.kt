/*
 * Lists schedule tabs and tracks the selected one by index. The selection shows through each row's
 * selected state, and the dot appears only when the item's showDotLocal is true. The selection
 * changes from outside through update and from inside through taps.
 */
package app.dashboard.cards.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wellenia.ScheduleCardListener
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.revampModels.YourScheduleCardsDataModel

/** The schedule card's tabs: a title and a dot each; a tap selects the tab and tells the listener. */
class ScheduleTabAdapter(
    private var items: List<YourScheduleCardsDataModel>,
    private val listener: ScheduleCardListener,
    private var selectedIndex: Int
) : RecyclerView.Adapter<ScheduleTabAdapter.TabHolder>() {

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title_card)!!
        val dot: TextView = view.findViewById(R.id.tv_content_dot)!!
    }

    /**
     * Replaces both the list and the selected index and redraws every row, since either change can
     * alter any row's look.
     */
    fun update(items: List<YourScheduleCardsDataModel>, selectedIndex: Int) {
        this.items = items
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_your_schedule_main_title, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.emblem?.text
        holder.itemView.isSelected = position == selectedIndex
        holder.dot.visibility = if (item.showDotLocal) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val pos = holder.absoluteAdapterPosition
            // A tap during a layout change can report NO_POSITION, which is not a valid index, so
            // the tap is ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedIndex = pos
            // Every row is rebound so the old tab loses its selected state: with selectedIndex 0,
            // a tap on tab 2 turns row 0 unselected and row 2 selected.
            notifyDataSetChanged()
            listener.onScheduleItemClicked(selectedIndex, items[selectedIndex])
        }
    }
}
