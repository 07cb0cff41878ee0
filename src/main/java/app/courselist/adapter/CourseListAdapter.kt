/*
 * Shows live courses in a RecyclerView, each row with a name and a selection checkbox, and reports
 * selection changes to a listener. The course whose id equals defaultCourseId gets a different
 * background and a disabled checkbox, and it cannot be deselected. Selection state is stored on
 * each LiveCourseModel, so rebinding a row restores its checkbox from the model.
 */
package app.courselist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.liveClasses.courseList.LiveCourseModel
import app.inject.payactivity.isNo
import app.inject.payactivity.isYes

class CourseListAdapter(internal var liveCourseModelList: ArrayList<LiveCourseModel>, internal var courseListAdapterListener: CourseListAdapterListener, internal val defaultCourseId: Int) : RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {
    interface  CourseListAdapterListener {
        fun onCourseSelected(model: LiveCourseModel, position: Int, isSelected: Boolean)
    }

    override fun getItemCount(): Int = liveCourseModelList.size

    /**
     * When clear is true the rows are replaced, otherwise the new ones are appended. Either way,
     * notifyDataSetChanged redraws the whole list.
     */
    fun updateCourses(clear: Boolean, liveCourseModelList: ArrayList<LiveCourseModel>){
        if(clear)this.liveCourseModelList.clear()
        this.liveCourseModelList.addAll(liveCourseModelList)
        notifyDataSetChanged()
    }

    /**
     * This returns the adapter's own backing list, so changes the caller makes to it also change
     * what the adapter shows.
     */
    fun getCourses(): ArrayList<LiveCourseModel> = liveCourseModelList

    inner class CourseViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        val nameView: TextView = itemView.findViewById(R.id.tv_course_name_live)!!
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_course_selection)!!
        val container: LinearLayout = itemView.findViewById(R.id.ll_course_live)!!

        fun bind(model: LiveCourseModel) {
            nameView.text = model.getName()
            // The checked-change listener is removed before isChecked is set, so a listener left
            // on a recycled row cannot fire for the new model.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = model.isSelected().isYes()
            if(model.getCourseId() == defaultCourseId){
                container.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_ECECEC))
                checkBox.isEnabled = false
            }else{
                container.setBackgroundColor(ContextCompat.getColor(itemView.context, co.valmera.app.R.color.color_white))
                checkBox.isEnabled = true
            }
            // The click has already toggled the checkbox. The model is flipped to match, and the
            // listener receives the checkbox's new state.
            checkBox.setOnClickListener {
                // The default course always stays selected
                if(model.getCourseId() == defaultCourseId){
                    model.setSelected(1)
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.cant_remove_default_course), Toast.LENGTH_SHORT).show()
                }else{
                    model.setSelected(if(model.isSelected().isNo()) 1 else 0)
                    // The position is read when the click happens rather than captured at bind
                    // time, so a row that has moved reports its current index. NO_POSITION stops
                    // the callback, but only after the model has already been toggled.
                    val position = absoluteAdapterPosition
                    if(position == RecyclerView.NO_POSITION) return@setOnClickListener
                    courseListAdapterListener.onCourseSelected(liveCourseModelList[position],position,checkBox.isChecked)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        if(position == -1)return
        holder.bind(liveCourseModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_course_list_live,parent,false)
        return CourseViewHolder(binding)
    }
}
