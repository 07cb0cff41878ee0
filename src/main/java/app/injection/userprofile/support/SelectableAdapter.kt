/*
 * Keeps a set of selected option ids apart from the list shown, so selections survive a new items
 * list. Bulk changes go through refresh, which redraws and reports; a checkbox tap updates the set
 * and reports without redrawing.
 */
package app.injection.userprofile.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO

/**
 * Checkable batch or course options of the performance filter sheet, kept by id; the listener hears
 * the selected count and whether all are selected after every change.
 */
class SelectableAdapter : RecyclerView.Adapter<SelectableAdapter.OptionViewHolder>() {

    interface SelectionListener {
        fun onAllSelectedChanged(isAllSelected: Boolean)
        fun onSelectionCountChanged(count: Int)
    }

    /**
     * Assigning a list redraws but keeps selectedIds and does not notify the listener.
     */
    var items: List<MyBottomSheetDTO> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * May hold ids absent from items: setSelectedIds([2, 5]) with items 1 and 2 reports a count of
     * 2 and isAllSelected false.
     */
    private val selectedIds = HashSet<Int>()
    private var listener: SelectionListener? = null

    /**
     * False for an empty list, even with nothing to select.
     */
    val isAllSelected: Boolean
        get() = items.isNotEmpty() && items.all { selectedIds.contains(it.id) }

    fun setSelectionListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    fun getSelectedIds(): HashSet<Int> = HashSet(selectedIds)

    fun setSelectedIds(ids: Collection<Int>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        refresh()
    }

    fun clearSelections() {
        selectedIds.clear()
        refresh()
    }

    fun selectAll() {
        // Adds to any existing ids instead of replacing them.
        items.forEach { selectedIds.add(it.id) }
        refresh()
    }

    fun deselectAll() = clearSelections()

    fun refresh() {
        notifyDataSetChanged()
        listener?.onAllSelectedChanged(isAllSelected)
        listener?.onSelectionCountChanged(selectedIds.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_payment_filter_batch_item, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.nameView?.text = item.name
        // The old listener is detached first, since a recycled CheckBox would otherwise report
        // this isChecked change against the item it showed before.
        holder.checkBox?.setOnCheckedChangeListener(null)
        holder.checkBox?.isChecked = selectedIds.contains(item.id)
        holder.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedIds.add(item.id) else selectedIds.remove(item.id)
            listener?.onAllSelectedChanged(isAllSelected)
            listener?.onSelectionCountChanged(selectedIds.size)
        }
        // A row tap toggles the CheckBox, which goes through the same listener.
        holder.itemView.setOnClickListener { holder.checkBox?.toggle() }
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_batch_name)
        val checkBox: CheckBox? = itemView.findViewById(R.id.cb_batch)
    }
}
