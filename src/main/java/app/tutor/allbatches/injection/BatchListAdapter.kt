/*
 * Renders a list of batches, one card per batch, showing the batch name, an optional label, up to
 * three student avatars, the student count and a footer on the last row only. Rows are created
 * from ItemBatchListBinding, and onBindViewHolder fills every view each time, so recycled cards
 * keep no earlier content. The list is replaced or extended through updateBatches, which redraws
 * every row. A tap on a card passes that batch to the optional BatchClickListener.
 */
package app.tutor.allbatches.injection

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemBatchListBinding
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.batchV2.BatchesListingModel

/**
 * batchesList is the adapter's live backing list: updateBatches changes it in place, and
 * getItemCount and onBindViewHolder read it directly. When listener is null, taps on a card do
 * nothing.
 */
class BatchListAdapter(var batchesList:ArrayList<BatchesListingModel.BatchNew>,var listener:BatchClickListener?):RecyclerView.Adapter<BatchListAdapter.BatchViewHolder>(){

    override fun getItemCount(): Int {
        return batchesList.size
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batch = batchesList[position]
        holder.binding.tvArchiveStatus.visibility = View.VISIBLE
        holder.binding.tvBatchName.text = batch.name
        // TextUtils.isEmpty treats both null and "" as empty. Both branches set the visibility so
        // that a recycled card never keeps an earlier batch's label.
        if(!TextUtils.isEmpty(batch.labelDesc)){
            holder.binding.tvLabel1.visibility = View.VISIBLE
            holder.binding.tvLabel1.text = batch.labelDesc
        }else{
            holder.binding.tvLabel1.visibility = View.GONE
        }

        val students = batch.students
        bindStudentAvatars(students, holder)

        // The count is shown only when the preview list is non-empty, but its number comes from
        // currentStudentsCount rather than the list size. For example, three preview students with
        // currentStudentsCount 25 format R.string.x_students with 25.
        if(students != null && students.size > 0){
            holder.binding.tvStudentsCount.text = holder.itemView.context.getString(R.string.x_students,batch.currentStudentsCount)
            holder.binding.tvStudentsCount.visibility = View.VISIBLE
        }else{
            holder.binding.tvStudentsCount.visibility = View.GONE
        }

        // These two views are hidden on every row of this list.
        holder.binding.tvAddStudent.visibility = View.GONE
        holder.binding.tvAskedToJoin.visibility = View.GONE

        // The footer appears only on the last row. With 5 batches, only position 4 gets it.
        holder.binding.commonLayoutFooter.root.visibility = (position == batchesList.size - 1).visibilityFromBoolean()

        // The lambda captures the batch bound here, so the listener receives the item that was on
        // screen when the row was bound.
        holder.binding.cardView.setOnClickListener {
            listener?.onBatchSelected(batch)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemBatchListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BatchViewHolder(binding)
    }

    /**
     * Fills at most three avatar slots from the front of the list and ignores any students after
     * the third. Every slot is explicitly set to VISIBLE or GONE, so recycled rows drop old
     * avatars. With 2 students, slots 1 and 2 show and slot 3 is GONE. With a null or empty list,
     * all three are GONE.
     */
    fun bindStudentAvatars(
        students: ArrayList<StudentBaseModel>?,
        holder: BatchViewHolder
    ) {
        if (students != null && students.size > 0) {
            val firstStudent = students[0]
            ViewUtils.loadUserAvatar(
                holder.binding.ivStudent1,
                firstStudent.imageUrl,
                firstStudent.name
            )
            holder.binding.ivStudent1.visibility = View.VISIBLE

            // The third slot is checked only inside this branch, so it is filled only when the
            // second one was.
            if (students.size >= 2 && students[1] != null) {
                val secondStudent = students[1]
                ViewUtils.loadUserAvatar(
                    holder.binding.ivStudent2,
                    secondStudent.imageUrl,
                    secondStudent.name,
                )
                holder.binding.ivStudent2.visibility = View.VISIBLE

                if (students.size >= 3 && students[2] != null) {
                    val thirdStudent = students[2]
                    ViewUtils.loadUserAvatar(
                        holder.binding.ivStudent3,
                        thirdStudent.imageUrl,
                        thirdStudent.name,
                    )
                    holder.binding.ivStudent3.visibility = View.VISIBLE
                } else {
                    holder.binding.ivStudent3.visibility = View.GONE
                }
            } else {
                holder.binding.ivStudent2.visibility = View.GONE
                holder.binding.ivStudent3.visibility = View.GONE
            }
        } else {
            holder.binding.ivStudent1.visibility = View.GONE
            holder.binding.ivStudent2.visibility = View.GONE
            holder.binding.ivStudent3.visibility = View.GONE
        }
    }

    /**
     * When clear is true, the current items are replaced, and a null batches leaves the list
     * empty. When clear is false, batches are appended and null adds nothing. A full
     * notifyDataSetChanged is needed because the footer follows the last position: after an
     * append, the old last row must be rebound to hide its footer.
     */
    fun updateBatches(batches: ArrayList<BatchesListingModel.BatchNew>?, clear: Boolean){
        if(clear){
            this.batchesList.clear()
            batches?.let {
                this.batchesList.addAll(it)
            }
        }else{
            if(this.batchesList == null){
                this.batchesList = ArrayList()
            }

            batches?.let {
                this.batchesList.addAll(it)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Holds the row's binding so that onBindViewHolder can reach each view without lookups.
     */
    inner class BatchViewHolder(val binding: ItemBatchListBinding):RecyclerView.ViewHolder(binding.root){

    }

    /**
     * Implemented by the screen that hosts the list to react to a chosen batch.
     */
    interface BatchClickListener{
        fun onBatchSelected(batch:BatchesListingModel.BatchNew)
    }
}
