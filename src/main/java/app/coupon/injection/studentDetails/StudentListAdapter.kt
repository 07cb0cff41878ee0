/*
 * RecyclerView adapter that shows a coupon's students, one row each with name, mobile number and
 * avatar. Callers fill it through addStudents to append a page or replaceStudents to swap the
 * whole list. Each call refreshes every row, and onBindViewHolder hands the item at the position
 * to the inner holder for binding.
 */
package app.coupon.injection.studentDetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import co.valmera.app.ui.tutor.couponManagement.couponModels.UsersModel
import com.github.siyamed.shapeimageview.CircularImageView
import kotlinx.android.synthetic.main.coupon_studentlist_item.view.*

class StudentListAdapter(private val context: Context) : RecyclerView.Adapter<StudentListAdapter.StudentViewHolder>() {

    var students = ArrayList<UsersModel?>()

    override fun getItemCount(): Int = students.size

    // Appends after the current entries. A null list is ignored and triggers no refresh.
    fun addStudents(studentList: ArrayList<UsersModel?>?) {
        if (studentList != null) {
            students.addAll(studentList)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: StudentListAdapter.StudentViewHolder, position: Int) {
        val student = students[position] as UsersModel
        holder.bind(student)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentListAdapter.StudentViewHolder =
        StudentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.coupon_studentlist_item, parent, false))

    // Keeps the passed list itself rather than a copy, so a later addStudents call grows that same
    // list. A null list leaves the current one in place.
    fun replaceStudents(studentList: ArrayList<UsersModel?>?) {
        if (studentList != null) {
            students = studentList
            notifyDataSetChanged()
        }
    }

    inner class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(studentDetails: UsersModel) {
            // The photo view is looked up by id, while name and number come from the synthetic
            // view properties.
            val ivPhoto = itemView.findViewById<CircularImageView>(R.id.iv_photo)
            itemView.name.text = studentDetails.name
            itemView.number.text = "${studentDetails.mobile}"
            ViewUtils.loadUserAvatar(ivPhoto, studentDetails.imageUrl, studentDetails.name)
        }
    }
}
