/*
 * Binds each NameId to a row and keeps the single choice in selectedId as text, starting from the
 * first item flagged selected. A click on the row or its box sets selectedId, then redraws every
 * row so only the matching box stays ticked. It then calls onSelected with the id text.
 */
package co.valmera.app.ui.common.videostore.editCourse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId

/**
 * A single-choice list of names; a tap on a row or its box hands the item's id, as text, to
 * onSelected. showCheck shows a check box on each row, ticked on the chosen item only.
 */
class SelectSingleItemAdapterNew(
    private val context: Context?,
    private val items: ArrayList<NameId>,
    private val showCheck: Boolean,
    private val onSelected: (String) -> Unit
) : RecyclerView.Adapter<SelectSingleItemAdapterNew.ItemViewHolder>() {

    /**
     * Null when no item is flagged, so no box starts ticked; the items' isSelected flags are not
     * changed afterwards.
     */
    private var selectedId: String? = items.firstOrNull { it.isSelected }?.id?.toString()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_select_single, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.check.visibility = if (showCheck) View.VISIBLE else View.GONE
        // Ids are compared as text, the same form that selectedId holds.
        holder.check.isChecked = item.id.toString() == selectedId
        val select = View.OnClickListener {
            selectedId = item.id.toString()
            // A full refresh clears the tick on the previously chosen row, whose position is not
            // tracked.
            notifyDataSetChanged()
            onSelected(item.id.toString())
        }
        holder.itemView.setOnClickListener(select)
        // The box gets the same listener, so tapping it takes the same path as tapping the row.
        holder.check.setOnClickListener(select)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val check: CheckBox = itemView.findViewById(R.id.cb_selection)
    }
}
