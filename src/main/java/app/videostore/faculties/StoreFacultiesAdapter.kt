/*
 * Lists store faculties in a RecyclerView, each row showing the faculty name, a circular image and
 * a delete icon. Pages can be appended to the backing list or can replace it. A tap on the delete
 * icon reports the item and its current position to the StoreFacultyListener, and the adapter
 * leaves the response to the listener. The backing list is the constructor's list and is changed
 * in place.
 */
package app.videostore.faculties

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.faculty.FacultiesInfoModel
import com.github.siyamed.shapeimageview.CircularImageView
import app.util.ViewUtils

class StoreFacultiesAdapter(private var facultiesInfoModelList: ArrayList<FacultiesInfoModel>,
                            private var storeFacultyListener: StoreFacultyListener) :
    RecyclerView.Adapter<StoreFacultiesAdapter.StoreFacultyViewHolder>() {

    /**
     * With clear false the new items are appended, so 20 shown plus 20 new gives 40 rows. With
     * clear true the list is replaced. Either way every row is redrawn.
     */
    fun replaceFaculties(clear: Boolean, facultiesInfoModelList: ArrayList<FacultiesInfoModel>) {
        if (clear)
            this.facultiesInfoModelList.clear()
        this.facultiesInfoModelList.addAll(facultiesInfoModelList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = facultiesInfoModelList.size

    override fun onBindViewHolder(holder: StoreFacultyViewHolder, position: Int) {
        holder.bind(facultiesInfoModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreFacultyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_store_faculty, parent, false)
        return StoreFacultyViewHolder(view)
    }

    inner class StoreFacultyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: CircularImageView = itemView.findViewById(R.id.iv_store_faculty)!!
        val deleteButton: ImageView = itemView.findViewById(R.id.iv_faculty_delete)!!
        val name: TextView = itemView.findViewById(R.id.tv_store_faculty)!!
        val container: View = itemView.findViewById(R.id.ll_store_faculty)!!

        init {
            // Only the delete icon gets a click handler; taps elsewhere on the row, including the
            // container, do nothing here.
            deleteButton.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(v: View) {
            // -1 is RecyclerView.NO_POSITION; a holder that is no longer bound to a row ignores
            // the tap.
            if (adapterPosition == -1) return
            // The reported position is the holder's adapter position at click time, which is the
            // item's index in the backing list.
            storeFacultyListener.onFacultyDeleteRequested(facultiesInfoModelList[adapterPosition], adapterPosition)
        }

        fun bind(facultiesInfoModel: FacultiesInfoModel) {
            name.text = facultiesInfoModel.name
            // Besides the image, ViewUtils is given an initials avatar made from the faculty name.
            ViewUtils.loadCircularImage(image, facultiesInfoModel.image,
                    ViewUtils.getInitialsAvatar(facultiesInfoModel.name))

        }
    }

    interface StoreFacultyListener {
        fun onFacultyDeleteRequested(facultiesInfoModel: FacultiesInfoModel, position: Int)
    }
}
