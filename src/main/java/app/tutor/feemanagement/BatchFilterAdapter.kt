/*
 * Lists batches with check boxes and keeps the ids of checked batches in selectedBatchIds. Taps on
 * a row's name or check box change that set, redraw the row, and then call notifySelectionChanged.
 * That method prunes the set to the current batches and tells the listener whether every batch is
 * checked and how many are. applySelection merges outside ids into the set, sorts checked batches
 * to the top, and then refreshes the list. Until toggleShowAll expands it, the list shows at most
 * five rows.
 */
package app.tutor.feemanagement

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchList

@SuppressLint("UseSparseArrays")
class BatchFilterAdapter : RecyclerView.Adapter<BatchFilterAdapter.BatchViewHolder>() {

    private var batches: MutableList<BatchList> = mutableListOf()
    /**
     * This can hold ids not present in batches until notifySelectionChanged drops them.
     */
    var selectedBatchIds: HashSet<Int> = hashSetOf()
        private set
    private var listener: SelectionListener? = null
    var showAll = false
        private set

    fun applySelection(selectedBatches: HashSet<Int>) {
        // The given ids are added to the current selection rather than replacing it.
        selectedBatchIds.addAll(selectedBatches)
        val clone = ArrayList<BatchList>().apply {
            addAll(batches)
        }
        clone.forEach { batch ->
            batch.setIsSelected(if (selectedBatchIds.contains(batch.batchId)) {
                true
            } else {
                false
            })
        }
        // Sorted by name first, then selected batches are moved to the top
        clone.sortWith(::compareByName)
        // Each sort is stable, so name order survives within each group. For example, names B, a
        // and C with C selected become a, B, C and then C, a, B.
        clone.sortWith(::compareBySelected)
        batches.clear()
        batches.addAll(clone)
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    fun toggleShowAll() {
        showAll = !showAll
        notifyDataSetChanged()
    }

    // Only the first five batches are shown until the list is expanded
    override fun getItemCount(): Int {
        // For example, 8 batches give 5 rows, or 8 once showAll is true, while 3 batches give 3
        // rows.
        return if (batches.size > 5) {
            if (showAll) {
                batches.size
            } else {
                5
            }
        } else {
            batches.size
        }
    }

    /**
     * With an empty batch list the loop never clears allSelected, so the listener hears true with
     * a count of 0.
     */
    fun notifySelectionChanged() {
        var allSelected = true
        batches.forEach { batch ->
            if (selectedBatchIds.contains(batch.batchId)) {
                selectedBatchIds.add(batch.batchId)
            } else {
                allSelected = false
                selectedBatchIds.remove(batch.batchId)
            }
        }
        // This drops ids of batches no longer in the list, so the reported count covers only
        // listed batches.
        selectedBatchIds.retainAll(batches.map { it.batchId })
        listener?.onAllSelectionChanged(allSelected)
        listener?.onSelectedCountChanged(selectedBatchIds.size)

    }

    /**
     * toLowerCase uses the default locale, so the order of names can differ between device
     * locales.
     */
    private fun compareByName(left: BatchList, right: BatchList) = left.name.toLowerCase() compareTo right.name.toLowerCase()

    private fun compareBySelected(left: BatchList, right: BatchList) = right.isSelected compareTo left.isSelected

    class  BatchViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_batch_name)
        val checkBox: CheckBox? = itemView.findViewById(R.id.cb_batch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        return BatchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_payment_filter_batch_item, parent, false))
    }

    fun clearSelection() {
        selectedBatchIds.clear()
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    fun selectAll() {
        batches.forEach { batch ->
            selectedBatchIds.add(batch.batchId)
        }
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val item = batches[position]
        holder.nameView?.apply {
            text = item.name
            // Tapping the name toggles the batch; it is only selected when the check box is present and unchecked
            setOnClickListener {
                if(holder.checkBox?.isChecked != false) {
                    selectedBatchIds.remove(item.batchId)
                } else {
                    selectedBatchIds.add(item.batchId)
                }
                // Rebinding the row makes its check box match the updated set.
                notifyItemChanged(position)
                notifySelectionChanged()
            }
        }

        holder.checkBox?.apply {
            // The old listener is cleared first so that setting isChecked on a recycled view does
            // not change another batch's selection.
            setOnCheckedChangeListener(null)

            isChecked = selectedBatchIds.contains(item.batchId)
            setOnCheckedChangeListener { _, isChecked ->
                if(isChecked) {
                    selectedBatchIds.add(item.batchId)
                } else {
                    selectedBatchIds.remove(item.batchId)
                }
                // The position is captured at bind time, so it can be stale if the list changes
                // before the tap.
                notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    fun deselectAll() {
        selectedBatchIds.clear()
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    /**
     * The selection set is left unchanged and the listener is not told, so stale ids stay until
     * the next notifySelectionChanged.
     */
    fun setBatches(data: List<BatchList>) {
        batches.clear()
        batches.addAll(data)
        notifyDataSetChanged()
    }

    fun setSelectionListener(interaction: SelectionListener) {
        this.listener = interaction
    }

    interface SelectionListener {
        fun onAllSelectionChanged(isAllSelected: Boolean)
        fun onSelectedCountChanged(selectedCount: Int)
    }

}
