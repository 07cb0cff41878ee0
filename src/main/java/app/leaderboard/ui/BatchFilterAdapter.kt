/*
 * Keeps a list of batches and a set of selected batch ids, drawing each batch as a name with a
 * checkbox and reporting selection changes to one listener. Selection lives only in selectedIds,
 * keyed by NameId.id. Every path that changes it (row taps, checkbox toggles, selectAll,
 * deselectAll, clearSelection and restoreSelection) then calls notifySelection. The bulk
 * operations also rebind all rows so the checkboxes match the set. setBatches replaces the rows
 * but leaves selectedIds untouched.
 */
package app.leaderboard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId

class BatchFilterAdapter : RecyclerView.Adapter<BatchFilterAdapter.BatchViewHolder>() {

    interface SelectionListener {
        fun onSelectionChanged(isAllSelected : Boolean)
        fun onCountChanged(count: Int)
    }

    private val batches = mutableListOf<NameId>()
    /**
     * Ids survive setBatches calls, so this set can hold ids that match no current row, and
     * onCountChanged reports its full size.
     */
    private val selectedIds = hashSetOf<Int>()
    private var listener: SelectionListener? = null

    override fun getItemCount() = batches.size

    // Reports to the listener whether every batch is selected and how many ids are selected
    fun notifySelection(){
        // Starts true and is cleared by any batch whose id is missing from the set, so an empty
        // batch list reports everything as selected.
        var isAll = true
        for(item in batches){
            if(selectedIds.contains(item.id)){
                selectedIds.add(item.id)
            }else{
                isAll = false
                selectedIds.remove(item.id)
            }
        }
        listener?.onSelectionChanged(isAll)
        listener?.onCountChanged(selectedIds.size)
    }

    fun clearSelection() {
        selectedIds.clear()
        notifySelection()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val item = batches[position]
        holder.nameView?.apply {
            text = item.name
            setOnClickListener {
                // Tapping the name sets the opposite of the checkbox's current state.
                // notifyItemChanged then rebinds this row so the checkbox shows the new set
                // contents.
                if (holder.checkBox?.isChecked == false) {
                    selectedIds.add(item.id)
                } else {
                    selectedIds.remove(item.id)
                }
                notifyItemChanged(position)
                notifySelection()
            }
        }

        holder.checkBox?.apply {
            // The listener is removed before isChecked is set so that restoring a recycled
            // checkbox does not fire the previous row's listener and change the set.
            setOnCheckedChangeListener(null)
            isChecked = selectedIds.contains(item.id)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedIds.add(item.id)
                } else {
                    selectedIds.remove(item.id)
                }
                notifyItemChanged(position)
                notifySelection()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_payment_filter_batch_item, parent, false)
        return BatchViewHolder(view)
    }

    fun selectAll() {
        for (item in batches) {
            selectedIds.add(item.id)
        }
        notifySelection()
        notifyDataSetChanged()
    }

    fun deselectAll() {
        selectedIds.clear()
        notifySelection()
        notifyDataSetChanged()
    }

    fun setBatches(data: List<NameId>) {
        batches.clear()
        batches.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(interaction: SelectionListener) {
        listener = interaction
    }

    /**
     * Returns the adapter's own set, so any change the caller makes to it alters the selection
     * without notifying the listener.
     */
    fun getSelectedIds(): HashSet<Int> {
        return selectedIds
    }

    /**
     * Merges the given ids into the current selection rather than replacing it. It then writes
     * each batch's selected flag from the merged set before reporting to the listener and
     * rebinding.
     */
    fun restoreSelection(selectedBatches: HashSet<Int>) {
        this.selectedIds.addAll(selectedBatches)
        val arrayList = arrayListOf<NameId>()
        arrayList.addAll(batches)
        for(item in arrayList){
            if(selectedIds.contains(item.id)){
                item.setIsSelected(true)
            }else{
                item.setIsSelected(false)
            }
        }
        batches.clear()
        batches.addAll(arrayList)
        notifySelection()
        notifyDataSetChanged()
    }

    class BatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_batch_name)
        val checkBox: CheckBox? = itemView.findViewById(R.id.cb_batch)
    }

}
