/*
 * Shows a checkable list of batches that collapses to five rows, tracking the chosen ids in
 * selectedIds. Tapping a row or changing a checkbox adds or removes an id, rebinds that row and
 * calls notifySelectionChanged. That call tells selectionListener whether every listed batch is
 * selected and how many ids the set holds. selectBatches merges ids into the set and reorders the
 * list so that selected batches come first.
 */
package app.injection.userprofile.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import java.util.Locale

@SuppressLint("UseSparseArrays")
class BatchFilterAdapter : RecyclerView.Adapter<BatchFilterAdapter.BatchViewHolder>() {

    interface BatchSelectionListener {
        fun onAllSelectionChanged(allSelected: Boolean)
        fun onSelectedCountChanged(count: Int)
    }

    var selectionListener: BatchSelectionListener? = null

    private val batches = mutableListOf<MyBottomSheetDTO>()
    val selectedIds = hashSetOf<Int>()
    val selectedNames = hashSetOf<String>()

    private var showAll = false

    /**
     * Read-only view of showAll, which toggleExpanded flips.
     */
    val isExpanded: Boolean
        get() = showAll

    fun selectBatches(selectedBatches: HashSet<Int>) {
        // Ids are added to the existing set rather than replacing it, so earlier selections stay.
        selectedIds.addAll(selectedBatches)
        val listCopy = mutableListOf<MyBottomSheetDTO>()

        listCopy.addAll(batches)
        for (i in listCopy.indices) {
            val dto = listCopy[i]
            if (selectedIds.contains(dto.id)) {
                dto.setIsSelected(true)
            } else {
                dto.setIsSelected(false)
            }
        }
        // Sorts by lowercase name, then stably by the selected flag in descending order, so
        // selected batches come first and each group stays alphabetical; for example, b, c
        // (selected), a becomes c, a, b.
        listCopy.sortWith(Comparator { o1, o2 ->
            o1.name.lowercase(Locale.getDefault()).compareTo(o2.name.lowercase(Locale.getDefault()))
        })
        listCopy.sortWith(Comparator { o1, o2 ->
            o2.isSelected().compareTo(o1.isSelected())
        })

        batches.clear()
        batches.addAll(listCopy)
        setBatches(listCopy)

        notifySelectionChanged()
        notifyDataSetChanged()
    }


    fun toggleExpanded() {
        showAll = !showAll
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // More than five batches are cut to five rows until the list is expanded; for example,
        // eight batches show five rows collapsed and eight expanded.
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

    fun notifySelectionChanged() {
        // Starts true, so an empty batch list reports all selected; any listed batch missing from
        // selectedIds makes it false.
        var isAllSelected = true
        for (i in batches) {
            if (selectedIds.contains(i.id)) {
                selectedIds.add(i.id)
            } else {
                isAllSelected = false
                selectedIds.remove(i.id)
            }
        }
        println(" isAllSelected $isAllSelected")

        selectionListener?.onAllSelectionChanged(isAllSelected)
        // The count is the size of selectedIds, which can include ids that are not in the current
        // batch list.
        selectionListener?.onSelectedCountChanged(selectedIds.size)
    }

    fun clearSelection() {
        println(" clearBatchIds ")
        selectedIds.clear()
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val dto = batches[position]

        // click full item
        holder.nameView?.apply {
            text = dto.name
            setOnClickListener {
                // Tapping the name inverts the checkbox's current state in selectedIds;
                // notifyItemChanged then rebinds the row so the checkbox matches.
                if (holder.checkBox?.isChecked == false) {
                    selectedIds.add(dto.id)
                } else {
                    selectedIds.remove(dto.id)
                }
                notifyItemChanged(position)
                notifySelectionChanged()
            }
        }

        // click checkbox directly
        holder.checkBox?.apply {
            // Clearing the listener first stops the programmatic isChecked below from firing a
            // listener left over from an earlier binding of this recycled holder.
            setOnCheckedChangeListener(null)
            isChecked = selectedIds.contains(dto.id)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedIds.add(dto.id)
                } else {
                    selectedIds.remove(dto.id)
                }
                notifyItemChanged(position)
                notifySelectionChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_payment_filter_batch_item, parent, false)
        return BatchViewHolder(view)
    }

    fun selectAll() {
        for (i in batches) {
            selectedIds.add(i.id)
        }
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    fun deselectAll() {
        selectedIds.clear()
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    fun setBatches(data: List<MyBottomSheetDTO>) {
        batches.clear()
        batches.addAll(data)
        notifyDataSetChanged()
    }

    class BatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? =
            itemView.findViewById(R.id.tv_batch_name)
        val checkBox: CheckBox? =
            itemView.findViewById(R.id.cb_batch)
    }
}
