/*
 * Binds a list of course batches to RecyclerView rows and passes taps to a BatchClickListener. The
 * list passed in is kept and changed in place by addBatches and clear, and each of them rebinds
 * every row. onCreateViewHolder inflates a row, BatchViewHolder looks up its views once, and
 * onBindViewHolder fills them from the batch at that position. A tap reads the batch at the
 * holder's current position, so it gets what the list holds when the tap happens.
 */
package app.course.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseDetailModel.CourseDetailBatchModel

/**
 * inflater defaults to one built from context, but it comes before courseBatchListener, so a
 * caller that wants the default must pass the listener by name.
 */
class CourseBatchAdapter(private var context: Context, private var batches: ArrayList<CourseDetailBatchModel>, private var inflater: LayoutInflater = LayoutInflater.from(context), private var courseBatchListener: BatchClickListener) :
        RecyclerView.Adapter<CourseBatchAdapter.BatchViewHolder>() {

    override fun getItemCount(): Int {
        return batches.size
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each batch twice;
     * notifyDataSetChanged then rebinds all rows.
     */
    fun addBatches(batchList: ArrayList<CourseDetailBatchModel>){
        batches.addAll(batchList)
        notifyDataSetChanged()
    }

    fun clear(){
        batches.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        val batch = batches[position]

        holder.batchName.text = batch.name
        holder.courseName.text = batch.course
        holder.subjectName.text = batch.subject
        // A batch with no tutor gives null here, which leaves the name empty.
        holder.tutorName.text = batch.tutor?.name

        // The count both picks the plural form and fills the placeholder, so 1 gives the singular
        // string and 5 the plural one; with no resources the text is set to null and the row shows
        // no count.
        holder.videosCount.text = batch.resources?.let { resources ->
            context.resources.getQuantityString(R.plurals.x_videos_no, resources.videos, resources.videos)
        }

        holder.filesCount.text = batch.resources?.let { resources ->
            context.resources.getQuantityString(R.plurals.x_files_no, resources.files, resources.files)
        }

        holder.testsCount.text = batch.resources?.let { resources ->
            context.resources.getQuantityString(R.plurals.x_test_no, resources.tests, resources.tests)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row layout's params apply.
        val view = inflater.inflate(R.layout.item_video_course_overview_batch, parent, false)
        return BatchViewHolder(view)
    }

    inner class BatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val batchName: TextView = itemView.findViewById(R.id.tv_batch_name)!!
        val courseName: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_course_name)!!
        val subjectName: TextView = itemView.findViewById(R.id.tv_subject_name)!!
        private val tutorImage: ImageView = itemView.findViewById(R.id.iv_tutor_dp)!!
        val tutorName: TextView = itemView.findViewById(R.id.tv_tutor_name)!!

        val videosCount: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_num_videos)!!
        val filesCount: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_num_files)!!
        val testsCount: TextView = itemView.findViewById(co.april2019.raksha.R.id.tv_num_tests)!!

        init {
            itemView.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            // NO_ID is -1, the position a holder reports once it no longer maps to an item, as
            // during removal; without this check the list lookup would throw.
            if (adapterPosition == View.NO_ID) return
            courseBatchListener.onBatchClicked((batches[adapterPosition]))
        }

    }

    interface BatchClickListener {
        fun onBatchClicked(batch: CourseDetailBatchModel)
    }
}
