/*
 * Lists faculties as round avatars with names, and the list is always ended by an extra
 * add-a-faculty entry. setFaculties replaces the contents and then appends that entry, marked with
 * id -11, while clear removes everything, including that entry. Taps on any entry, the add entry
 * included, go to FacultyListener, so the receiver tells them apart by id.
 */
package app.videostore.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.faculty.FacultiesInfoModel
import com.github.siyamed.shapeimageview.CircularImageView

class FacultiesAdapter(var listener: FacultyListener) : RecyclerView.Adapter<FacultiesAdapter.FacultyViewHolder>() {
    var faculties: ArrayList<FacultiesInfoModel> = ArrayList(0)

    override fun getItemCount(): Int {
        return faculties.size
    }

    // Appends the trailing placeholder item (id -11) used to add a faculty
    fun addAddFacultyItem(context: Context) {
        val addFaculty = FacultiesInfoModel()
        addFaculty.name = context.getString(R.string.add_a_faculty)
        addFaculty.id = -11
        addFaculty.image = null
        faculties.add(addFaculty)
    }

    /**
     * The models are copied into the adapter's own list, so later changes to the argument list do
     * not show here until setFaculties is called again.
     */
    fun setFaculties(context: Context, facultiesModelList: java.util.ArrayList<FacultiesInfoModel>) {
        faculties.clear()
        faculties.addAll(facultiesModelList)
        addAddFacultyItem(context)
        notifyDataSetChanged()
    }

    fun clear() {
        faculties.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FacultyViewHolder, position: Int) {
        val facultyItem = faculties[position]
        holder.bind(facultyItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacultyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_overview_faculties, parent, false)
        return FacultyViewHolder(view)
    }

    inner class FacultyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<CircularImageView>(R.id.iv_faculty_course)!!
        val name = itemView.findViewById<TextView>(R.id.tv_faculty_course)!!
        val container = itemView.findViewById<View>(R.id.ll_faculty_course)!!
        fun bind(facultiesInfoModel: FacultiesInfoModel) {
                name.text = facultiesInfoModel.name
              // The old drawable is cleared first so a recycled holder does not show the previous
              // faculty's picture while the new image loads.
              image.setImageDrawable(null)
              // The add icon is the placeholder only for an id -11 item in the last position. Any
              // other item, including a -11 item that is not last, gets an avatar built from the
              // initials of its name.
              if(facultiesInfoModel.id == -11 && adapterPosition == itemCount-1){
              ViewUtils.loadCircularImage(image, facultiesInfoModel.image, ContextCompat.getDrawable(itemView.context,R.drawable.ic_add_circle_thin_outline))
            }else{
                ViewUtils.loadCircularImage(image, facultiesInfoModel.image, ViewUtils.getInitialsAvatar(facultiesInfoModel.name))
            }
        }
        init {
            container.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(view: View) {
            // adapterPosition is NO_POSITION when the item was removed or a layout is pending, and
            // indexing faculties with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION)
                return
            listener.onFacultyClick(faculties[adapterPosition])
        }
    }

    interface FacultyListener {
        fun onFacultyClick(facultiesInfoModel: FacultiesInfoModel)
    }
}
