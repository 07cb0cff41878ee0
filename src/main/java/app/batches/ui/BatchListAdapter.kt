/*
 * Shows a scrolling list of batch cards backed by a list that the adapter keeps and changes in
 * place, and passes card taps to a single optional listener. onBindViewHolder fills in the name,
 * owner, optional label and avatar. It shows the footer only on the final row and wires each card
 * tap to onItemClick with the bound position. updateBatches appends a page, clearing first when
 * asked, and then redraws everything, so pages should arrive through it rather than through edits
 * to the list from outside.
 */
package app.batches.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.StudentBatchItemBinding
import app.util.ViewUtils
import co.valmera.app.data.model.batchV2.BatchesListingModel.BatchNew

class BatchListAdapter(private var context: Context, private var batchList: ArrayList<BatchNew>) :
    RecyclerView.Adapter<BatchListAdapter.BatchViewHolder>() {
    private var listener: OnBatchClickListener? = null
    /**
     * Does nothing when no listener is set or the position is NO_POSITION; otherwise it looks up
     * the batch at that position and passes it to the listener.
     */
    private fun onItemClick(position: Int, v: View?) {
        if (listener == null || position == RecyclerView.NO_POSITION) return
        val selectedItem = batchList[position]
        listener?.onBatchClicked(selectedItem)
    }

    inner class BatchViewHolder(val binding: StudentBatchItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    fun interface OnBatchClickListener {
        fun onBatchClicked(batchNew: BatchNew?)
    }

    override fun getItemCount(): Int {
        return batchList.size
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batchNew: BatchNew = batchList[position]
        holder.binding.tvBatchName.text = batchNew.name
        holder.binding.tvTutorName.text = batchNew.ownerName
        // The label row is hidden (GONE, taking no space) when labelDesc is null or empty, and
        // shown with its text otherwise.
        if (!TextUtils.isEmpty(batchNew.labelDesc)) {
            holder.binding.tvLabel.visibility = View.VISIBLE
            holder.binding.tvLabel.text = batchNew.labelDesc
        } else {
            holder.binding.tvLabel.visibility = View.GONE
        }
        ViewUtils.loadUserAvatar(
            holder.binding.ivTutor,
            batchNew.tutorImageUrl,
            batchNew.ownerName
        )
        // The footer shows only on the last row: with 30 batches, only position 29 shows it.
        // updateBatches calls notifyDataSetChanged, so after an append the rows are rebound and
        // the footer moves to the new last row.
        val last = position == batchList.size - 1
        holder.binding.commonLayoutFooter.getRoot().visibility = last.visibilityFromBoolean()
        // The click lambda captures the position passed to this bind call, and onItemClick reads
        // batchList at that index.
        holder.binding.cardView.setOnClickListener { view -> onItemClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = StudentBatchItemBinding.inflate(inflater, parent, false)
        return BatchViewHolder(binding)
    }

    fun setListener(onBatchClickListener: OnBatchClickListener?) {
        listener = onBatchClickListener
    }

    fun updateBatches(batchesNewList: ArrayList<BatchNew>, shouldClear: Boolean?) {
        // A null shouldClear is treated as false, so the new page is added after the existing
        // rows. Passing true replaces the whole list with the new batches.
        if (shouldClear != null && shouldClear) batchList.clear() else if (batchList.isEmpty())
            batchList = ArrayList<BatchNew>()
        batchList.addAll(batchesNewList)
        notifyDataSetChanged()
    }
}
