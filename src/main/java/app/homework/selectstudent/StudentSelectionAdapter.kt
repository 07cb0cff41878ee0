/*
 * Shows students with checkboxes and tracks the selection by student id in two modes. When
 * isSelectAll is false, selectedItemsList holds the checked ids. When it is true, every student
 * counts as checked except the ids in unSelectedItemsList, which also covers students loaded
 * later. Each checkbox toggle runs updateSelection and then notifySelectionChanged, which tells
 * the listener whether every loaded student is checked. setStudents replaces the list and
 * addStudents appends a page; neither clears the selection sets.
 */
package app.homework.selectstudent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.homework.AssignmentStudentInfoModel
import com.github.siyamed.shapeimageview.CircularImageView
import app.util.ViewUtils

class StudentSelectionAdapter(private val data: ArrayList<StudentBaseModel>) : RecyclerView.Adapter<StudentSelectionAdapter.StudentViewHolder>() {

    /**
     * Holds checked ids in normal mode. isSelected ignores it while isSelectAll is true, although
     * updateSelection still adds ids to it then.
     */
    val selectedItemsList = HashSet<Int>()
    val unSelectedItemsList = HashSet<Int>()
    var isSelectAll = false
    /**
     * When true, selectAll edits the sets item by item for the loaded students and leaves
     * isSelectAll as it is.
     */
    var isSelectionEnabled = false
    var listener: OnSelectionChangedListener? = null

    // In select-all mode only the excluded items are tracked
    fun isSelected(itemId: Int): Boolean {
        return if (isSelectAll)
            !unSelectedItemsList.contains(itemId)
        else
            selectedItemsList.contains(itemId)
    }

    /**
     * If isSelectionEnabled is false, this switches the mode instead. With selected true,
     * exclusions are cleared and selectedItemsList is kept; with false, both sets are cleared. If
     * it is true, only loaded ids move between the sets, so students loaded later are not covered.
     */
    fun selectAll(selected: Boolean) {
        if (isSelectionEnabled) {
            if (selected)
                for (item in data) {
                    selectedItemsList.add(item.getStudentId())
                    unSelectedItemsList.remove(item.getStudentId())
                }
            else
                for (item in data) {
                    selectedItemsList.remove(item.getStudentId())
                    unSelectedItemsList.add(item.getStudentId())
                }
        } else {
            isSelectAll = selected
            if (selected)
                unSelectedItemsList.clear()
            else {
                selectedItemsList.clear()
                unSelectedItemsList.clear()
            }
        }
        notifyDataSetChanged()
        notifySelectionChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StudentViewHolder(inflater.inflate(R.layout.homework_student_selection_item, parent, false))
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        val student = data[position]
        // The listener is detached before isChecked is restored, so rebinding a recycled checkbox
        // does not run updateSelection for this student.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = isSelected(student.getStudentId())
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateSelection(isChecked, student)
            notifySelectionChanged()
        }
        // Tapping the row only flips the checkbox, which fires the change listener above, so row
        // and box share one update path.
        holder.itemView.setOnClickListener {
            holder.checkBox.isChecked = !holder.checkBox.isChecked
        }
        holder.bind(student)
    }

    class StudentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox
        val nameView: TextView
        val photoView: CircularImageView
        val answersView: TextView

        init {
            checkBox = view.findViewById<CheckBox>(R.id.cb_selection)!!
            nameView = view.findViewById<TextView>(R.id.tv_name)!!
            photoView = view.findViewById<CircularImageView>(R.id.iv_photo)!!
            answersView = view.findViewById<TextView>(R.id.tv_answers)!!
        }

        @SuppressLint("SetTextI18n")
        fun bind(student: StudentBaseModel) {
            nameView.text = student.getItemName()
            ViewUtils.loadUserAvatarDefault(photoView, student.getName())
            // The answers count is shown only for AssignmentStudentInfoModel and hidden for every
            // other student type.
            if (student is AssignmentStudentInfoModel) {
                answersView.visibility = View.VISIBLE
                answersView.text = itemView.context.getString(R.string.answers_counts, student.attachments)
            } else
                answersView.visibility = View.GONE
        }

    }

    /**
     * Items that are not StudentBaseModel are skipped.
     */
    fun setStudents(list: ArrayList<*>) {
        data.clear()
        for (item in list)
            if (item is StudentBaseModel)
                data.add(item)
        notifyDataSetChanged()
    }

    interface OnSelectionChangedListener {
        /**
         * Called when selection state  has been changed
         * @param isAllItemSelected current selection state
         */
        fun onSelectionChanged(isAllItemSelected: Boolean)
    }

    /**
     * Checking adds the id and drops any exclusion. Unchecking adds an exclusion in select-all
     * mode and otherwise removes the id. Example: in select-all mode, unchecking id 7 gives
     * unSelectedItemsList {7}, so isSelected(7) is false; checking it again removes 7.
     */
    fun updateSelection(isChecked: Boolean, student: StudentBaseModel) {
        if (isChecked) {
            selectedItemsList.add(student.getStudentId())
            unSelectedItemsList.remove(student.getStudentId())
        } else {
            if (isSelectAll)
                unSelectedItemsList.add(student.getStudentId())
            else
                selectedItemsList.remove(student.getStudentId())
        }
    }

    fun notifySelectionChanged() {
        // Starts true, and any loaded student who is not checked in the current mode turns it
        // false. An empty list reports true.
        var isAll = true
        for (student in data)
            if (!isSelectAll && !selectedItemsList.contains(student.getStudentId())) {
                isAll = false
            } else if (isSelectAll && unSelectedItemsList.contains(student.getStudentId()))
                isAll = false
        listener?.onSelectionChanged(isAll)
    }

    /**
     * Appends without a reset, so in select-all mode the new rows bind as checked unless they are
     * excluded.
     */
    fun addStudents(students: ArrayList<*>) {
        for (item in students)
            if (item is StudentBaseModel)
                data.add(item)
        notifyDataSetChanged()
    }
}
