/*
 * Shows a list of batch progress rows. setBatches replaces the adapter's own copy of the list and
 * refreshes every row. Each row is inflated and wrapped in a BatchViewHolder that gets the
 * adapter's selectable flag, and binding passes that holder the model at its position plus the
 * current callback.
 */
package app.batches.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.batch.BatchProgressModel

class BatchAdapter(
        private val selectable: Boolean,
) : RecyclerView.Adapter<BatchViewHolder>() {
    private var callback: BatchAdapterCallback? = null

    fun setCallback(callback: BatchAdapterCallback) {
        this.callback = callback
    }

    private val batches: ArrayList<BatchProgressModel> = ArrayList(0)

    fun setBatches(batches: ArrayList<BatchProgressModel>) {
        this.batches.clear()
        this.batches.addAll(batches)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_batch_item, parent, false)
        return BatchViewHolder(holder, selectable)
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        // The callback is read at bind time, so rows bound before setCallback keep a null callback
        // until they are bound again.
        holder.bind(batches[position], callback)
    }

    interface BatchAdapterCallback {
        fun onBatchClicked(fromBatchTab: Boolean, batchCode: String?)
        fun onBatchOptionSelected(batchId: Int, batchCode: String, isInactive: Int, createdDate: String?)
    }

    override fun getItemCount() = batches.size
}
