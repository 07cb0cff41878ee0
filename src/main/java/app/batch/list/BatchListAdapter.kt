/*
 * Shows a list of batch rows. Each row has a name, an optional label, up to three student avatars,
 * either a student count or an add-student prompt, and a line for pending join requests.
 * onBindViewHolder fills each row and wires three tap targets to one optional BatchClickListener.
 * Only the last row shows the shared footer. setBatches either replaces or extends the backing
 * list and then rebinds every row. Taps reach nothing until setBatchClickListener has been called.
 */
package app.batch.list

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isValidInt
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemBatchListBinding
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.batchV2.BatchesListingModel.BatchNew

class BatchListAdapter(
    private val context: Context,
    private var batches: ArrayList<BatchNew>
) : RecyclerView.Adapter<BatchListAdapter.BatchViewHolder>() {

    /**
     * Null until setBatchClickListener is called. Every click path checks it and does nothing
     * while it is null.
     */
    private var batchClickListener: BatchClickListener? = null

    interface BatchClickListener {
        fun onBatchPrimaryAction(batch: BatchNew, fromThreeDots: Boolean)
        fun onBatchSecondaryAction(batch: BatchNew, fromThreeDots: Boolean)
    }

    inner class BatchViewHolder(val binding: ItemBatchListBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount() = batches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val binding = ItemBatchListBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batch = batches[position]
        with(holder.binding) {
            tvBatchName.text = batch.name
            // Visibility is set on every bind, not only when the label shows, because a recycled
            // row would otherwise keep the previous batch's state. The text is left stale when the
            // label is hidden.
            tvLabel1.visibility = (!TextUtils.isEmpty(batch.labelDesc)).visibilityFromBoolean()
            if (!TextUtils.isEmpty(batch.labelDesc))
                tvLabel1.text = batch.labelDesc

            val studentList = batch.students
            bindStudentAvatars(studentList, holder)

            // The position captured here is the one at bind time. It is passed on only for the
            // NO_POSITION check.
            tvAddStudent.setOnClickListener {
                onPrimaryClick(position, batch, it)
            }
            cardView.setOnClickListener {
                onSecondaryClick(position, batch, it)
            }
            tvAskedToJoin.setOnClickListener {
                onRequestClick(position, batch, it)
            }
            // Visibility follows the list, but the count text follows currentStudentsCount. A
            // batch with 3 students in the list and a count of 12 shows 12 next to three avatars.
            // A null count shows 0.
            val hasStudents = studentList != null && studentList.size > 0
            tvStudentsCount.visibility = hasStudents.visibilityFromBoolean()
            tvAddStudent.visibility = (!hasStudents).visibilityFromBoolean()
            if (hasStudents) {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                tvStudentsCount.text = context.resources.getQuantityString(
                    R.plurals.student,
                    batch.currentStudentsCount ?: 0,
                    batch.currentStudentsCount ?: 0
                )
            } else {
                tvAddStudent.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_add_circle_outline_color_primary,
                    0,
                    0,
                    0
                )
            }
            val hasRequests =
                batch.requestedStudentsCount.isValidInt() && batch.requestedStudentsCount.isGreaterThan(
                    0
                )
            tvAskedToJoin.visibility = hasRequests.visibilityFromBoolean()
            if (hasRequests) {
                // Formatted only when the row is shown, with the raw requestedStudentsCount as the
                // argument.
                tvAskedToJoin.text = context.getString(
                    R.string.x_asked_to_join,
                    batch.requestedStudentsCount
                )
            }
            // The footer belongs to the last row alone, so the row at position size - 1 is the
            // only one that shows it.
            val lastItem = position == batches.size - 1
            commonLayoutFooter.root.visibility = lastItem.visibilityFromBoolean()
        }
    }

    /**
     * Fills at most three avatar slots from the front of the list and hides slots that have no
     * student. A list of 2 loads the first two, and ivStudent3 follows size >= 3, which is false.
     * A list of 5 loads the first three and ignores the rest. A null or empty list hides slots two
     * and three, and slot one follows the size check above.
     */
    private fun bindStudentAvatars(
        studentList: ArrayList<StudentBaseModel>?,
        holder: BatchViewHolder
    ) {
        val hasStudent1 = studentList?.size.isGreaterThan(0)
        holder.binding.ivStudent1.visibility = hasStudent1.visibilityFromBoolean()
        when {
            studentList.isNullOrEmpty() -> {
                holder.binding.ivStudent2.visibility = View.GONE
                holder.binding.ivStudent3.visibility = View.GONE
            }
            studentList.size > 1 -> {
                studentList[0].let {
                    ViewUtils.loadUserAvatar(
                        holder.binding.ivStudent1,
                        it.imageUrl,
                        it.name
                    )
                }
                val hasStudent2 = studentList.size >= 2
                holder.binding.ivStudent2.visibility = hasStudent2.visibilityFromBoolean()
                if (hasStudent2) {
                    studentList[1].let {
                        ViewUtils.loadUserAvatar(
                            holder.binding.ivStudent2,
                            it.imageUrl,
                            it.name

                        )
                    }
                    val hasStudent3 = studentList.size >= 3
                    holder.binding.ivStudent3.visibility = hasStudent3.visibilityFromBoolean()
                    if (hasStudent3) {
                        studentList[2].let {
                            ViewUtils.loadUserAvatar(
                                holder.binding.ivStudent3,
                                it.imageUrl,
                                it.name
                            )
                        }
                    }
                } else {
                    holder.binding.ivStudent3.visibility = View.GONE
                }
            }
            studentList.size == 1 -> {
                studentList[0].let {
                    ViewUtils.loadUserAvatar(
                        holder.binding.ivStudent1,
                        it.imageUrl,
                        it.name
                    )
                }
                holder.binding.ivStudent2.visibility = View.GONE
                holder.binding.ivStudent3.visibility = View.GONE
            }
        }
    }

    private fun onPrimaryClick(
        position: Int,
        batch: BatchNew,
        it: View
    ) {
        // Both the add-student tap and the card tap end in onBatchSecondaryAction. Only the flag
        // tells them apart: true here, false for the card.
        notifyBatchAction(position, batch, true)
    }

    private fun onSecondaryClick(
        position: Int,
        batch: BatchNew,
        it: View
    ) {
        notifyBatchAction(position, batch, false)
    }

    private fun onRequestClick(
        position: Int,
        batch: BatchNew,
        it: View
    ) {
        // The asked-to-join tap is the only path to onBatchPrimaryAction, and it always passes
        // true.
        if (batchClickListener != null && position != RecyclerView.NO_POSITION) {
            batchClickListener?.onBatchPrimaryAction(batch, true)
        }
    }

    private fun notifyBatchAction(position: Int, batch: BatchNew, isPrimary: Boolean) {
        if (batchClickListener != null && position != RecyclerView.NO_POSITION) {
            batchClickListener?.onBatchSecondaryAction(batch, isPrimary)
        }
    }

    /**
     * With toClear, the current list is emptied and refilled in place. Otherwise batchList is
     * appended. If the current list is empty, it is first replaced by a new ArrayList, which
     * detaches it from the list given to the constructor.
     */
    fun setBatches(batchList: ArrayList<BatchNew>, toClear: Boolean) {
        if (toClear) {
            batches.clear()
            batches.addAll(batchList)
        } else {
            when {
                batches.isNullOrEmpty() -> {
                    batches = ArrayList()
                    batches.addAll(batchList)
                }
                else -> {
                    batches.addAll(batchList)
                }
            }
        }
        // Rebinding every row also rebinds the former last row after an append, so its footer
        // hides.
        notifyDataSetChanged()
    }

    fun setBatchClickListener(batchClickedListener: BatchClickListener) {
        batchClickListener = batchClickedListener
    }
}
