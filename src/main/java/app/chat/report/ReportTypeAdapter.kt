/*
 * Shows report types as checkable rows and keeps the IDs of the checked types in one set. Each
 * checkbox change updates the set and passes the whole set to the ReportSelectionListener. Tapping
 * anywhere on a row toggles its checkbox, which goes through the same change path.
 */
package app.chat.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReportTypeBinding
import co.valmera.app.data.model.chatV2.ReportAbuseType

class ReportTypeAdapter(private val reportTypes: ArrayList<ReportAbuseType>, private val listener: ReportSelectionListener) : RecyclerView.Adapter<ReportTypeAdapter.ReportTypeViewHolder>() {

    /**
     * The same set instance is passed on every change, so the receiver sees later updates too.
     */
    private val selectedIds = hashSetOf<Int>()

    interface ReportSelectionListener {
        fun onSelectionChanged(selectedIds: HashSet<Int>)
    }

    interface ReportItemCheckListener {
        fun onItemChecked(checked: Boolean,position: Int)
    }

    override fun getItemCount(): Int = reportTypes.size

    override fun onBindViewHolder(holder: ReportTypeViewHolder, position: Int) {
        // A type whose id is null is always shown unchecked.
        holder.bind(reportTypes[position], reportTypes[position].id?.let { selectedIds.contains(it) } == true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTypeViewHolder {
        val binding = ReportTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One callback per holder, created with the holder; it maps the row position back to a
        // type in reportTypes.
        return ReportTypeViewHolder(binding, object : ReportItemCheckListener {
            override fun onItemChecked(checked: Boolean, position: Int) {
                if (checked) {
                    // A type with a null id can be ticked but never enters the set.
                    reportTypes[position].id?.let { selectedIds.add(it) }
                } else {
                    reportTypes[position].id?.let { selectedIds.remove(it) }
                }
                listener.onSelectionChanged(selectedIds)
            }
        })
    }

    class ReportTypeViewHolder(private val binding: ReportTypeBinding, private val listener: ReportItemCheckListener) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once per holder rather than on each bind; toggle() then triggers whichever change
         * listener bind last installed.
         */
        init {
            binding.root.setOnClickListener {
                binding.cbReportType.toggle()
            }
        }

        fun bind(reportAbuseType: ReportAbuseType, checked: Boolean) {
            binding.tvReportType.text = reportAbuseType.text
            // The old listener is removed first, so showing this row's state reports no change.
            binding.cbReportType.setOnCheckedChangeListener(null)
            binding.cbReportType.isChecked = checked
            binding.cbReportType.setOnCheckedChangeListener { buttonView, isChecked ->
                listener.onItemChecked(isChecked,position)
            }
        }
    }
}
