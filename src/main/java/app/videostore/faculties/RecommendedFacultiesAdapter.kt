/*
 * Shows recommended faculties in a RecyclerView, one row per item with its name and a circular
 * image. A tap on the row's container reports that item to the FacultyClickListener. The adapter
 * uses the list passed to its constructor as its backing list and changes it in place, so the
 * caller's list object always holds what is shown.
 */
package app.videostore.faculties

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.faculty.RecommendedFacultyModel
import com.github.siyamed.shapeimageview.CircularImageView
import app.util.ViewUtils

class RecommendedFacultiesAdapter(private var recommendedFacultyModelList: ArrayList<RecommendedFacultyModel>,
                                  private var recommendedFacultiesAdapterListener: FacultyClickListener) :
    RecyclerView.Adapter<RecommendedFacultiesAdapter.RecommendedFacultyViewHolder>() {

    /**
     * Empties the backing list and refills it from the argument, then redraws every row, because
     * notifyDataSetChanged does not compute which rows changed.
     */
    fun replaceFaculties(recommendedFacultyModelList: ArrayList<RecommendedFacultyModel>) {
        this.recommendedFacultyModelList.clear()
        this.recommendedFacultyModelList.addAll(recommendedFacultyModelList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = recommendedFacultyModelList.size

    override fun onBindViewHolder(holder: RecommendedFacultyViewHolder, position: Int) {
        holder.bind(recommendedFacultyModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedFacultyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_overview_faculties, parent, false)
        return RecommendedFacultyViewHolder(view)
    }

    inner class RecommendedFacultyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById returns null when the inflated layout lacks the id, so `!!` makes a missing
         * view fail here rather than at bind time.
         */
        val image: CircularImageView = itemView.findViewById(R.id.iv_faculty_course)!!
        val name: TextView = itemView.findViewById(R.id.tv_faculty_course)!!
        val container: View = itemView.findViewById(R.id.ll_faculty_course)!!

        init {
            // The listener is set once per holder rather than in bind, so a recycled holder
            // resolves its item from the current position at click time.
            container.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(v: View) {
            // -1 is RecyclerView.NO_POSITION, which means the holder has no current adapter
            // position, for example after its row was removed.
            if (adapterPosition == -1) return
            recommendedFacultiesAdapterListener.onFacultySelected(recommendedFacultyModelList[adapterPosition])
        }

        fun bind(recommendedFacultyModel: RecommendedFacultyModel) {
            name.text = recommendedFacultyModel.name
            // Besides the image, ViewUtils is given an initials avatar made from the faculty name.
            ViewUtils.loadCircularImage(image, recommendedFacultyModel.image,
                    ViewUtils.getInitialsAvatar(recommendedFacultyModel.name))

        }
    }

    interface FacultyClickListener {
        fun onFacultySelected(recommendedFacultyModel: RecommendedFacultyModel)
    }
}
