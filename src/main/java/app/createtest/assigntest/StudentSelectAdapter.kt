/*
 * Shows students with a check circle each and tracks which are chosen, in one of two ways.
 * Normally a student is checked only if its id is in selectedIds. In deselectMode every student
 * counts as checked except those in deselectedIds, so "select all" also covers rows not yet
 * loaded. A tap flips the row's state, updates the id sets through updateSelection, and then tells
 * the listener whether every loaded student is now checked. setAllSelected either edits the sets
 * for each loaded student (multiSelect) or switches the mode.
 */
package app.createtest.assigntest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel

class StudentSelectAdapter(
    val studentList: ArrayList<StudentBaseModel>,
    private val interactionListener: OnSelectionChangedListener
) : RecyclerView.Adapter<StudentSelectAdapter.StudentViewHolder>() {
    val selectedIds // student ids
            : HashSet<Int?> = HashSet()

    // purpose of this hash set is to save those item id which are unchecked under 'deselect all' mode
    val deselectedIds // student ids
            : HashSet<Int?> = HashSet()
    /**
     * When true, setAllSelected marks or unmarks each loaded student by id instead of switching
     * deselectMode.
     */
    var multiSelect = false
    var deselectMode = false

    override fun getItemCount(): Int {
        return studentList.size
    }

    fun addStudents(students: List<*>) {
        for (studentObj: Any? in students) {
            if (studentObj is StudentBaseModel) {
                studentList.add(studentObj)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Stops at the first unchecked student. An empty list reports true.
     */
    fun notifySelectionChanged() {
        var selectedAll = true
        for (student: StudentBaseModel in studentList) {
            if ((!deselectMode && !selectedIds.contains(student.studentId)) || (deselectMode && deselectedIds.contains(
                    student.studentId
                ))
            ) {
                selectedAll = false
                break
            }
        }
        interactionListener.onSelectionChanged(selectedAll)
    }

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        val student = studentList[position]

        holder.nameView!!.setText(student.name)
        holder.clickArea.setOnClickListener(null)

        val isSelected = isChecked(student.studentId)
        updateCheckState(holder, isSelected)

        // The tag holds the state the row was drawn with, and onItemClicked flips that value, so
        // it must be set again on every bind.
        holder.clickArea.setTag(isSelected)
        holder.clickArea.setOnClickListener { view: View ->
            onItemClicked(holder, position, student, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_single, parent, false)
        return StudentViewHolder(itemView)
    }

    fun replaceStudents(list: List<*>) {
        studentList.clear()
        addStudents(list)
    }

    private fun onItemClicked(
        holder: StudentViewHolder,
        position: Int,
        student: StudentBaseModel,
        view: View?
    ) {
        var isSelected = false
        // A missing or non-Boolean tag counts as unchecked, so the click selects the row.
        if (view!!.getTag() is Boolean) isSelected = view.getTag() as Boolean
        val toSelect = !isSelected
        updateCheckState(holder, toSelect)
        notifyItemChanged(position)
        updateSelection(toSelect, student)
        notifySelectionChanged()
    }

    /**
     * Selecting always adds the id to selectedIds and drops it from deselectedIds, so it works in
     * either mode. Unselecting touches only the set for the current mode.
     */
    fun updateSelection(toSelect: Boolean, student: StudentBaseModel) {
        if (toSelect) {
            selectedIds.add(student.studentId)
            deselectedIds.remove(student.studentId)
        } else {
            if (deselectMode) deselectedIds.add(student.studentId) else selectedIds.remove(student.studentId)
        }
    }

    fun updateCheckState(holder: StudentViewHolder, isSelected: Boolean) {
        val checkImageId =
            if (isSelected) R.drawable.shape_circle_filled_green else R.drawable.shape_circle_filled_white_gray_outline
        holder.selectedView.setBackgroundDrawable(
            ErrorLogger.getDrawable(
                checkImageId,  /* context */
                holder.itemView.context
            )
        )
    }

    /**
     * In deselectMode with deselectedIds {7}, student 7 is unchecked and student 8 is checked,
     * even if selectedIds is empty.
     */
    fun isChecked(studentId: Int): Boolean {
        return if (deselectMode) !deselectedIds.contains(studentId) else selectedIds.contains(
            studentId
        )
    }

    fun setAllSelected(allSelected: Boolean) {
        if (multiSelect) {
            if (allSelected) {
                for (student: StudentBaseModel in studentList) {
                    selectedIds.add(student.studentId)
                    deselectedIds.remove(student.studentId)
                }
            } else {
                for (student: StudentBaseModel in studentList) {
                    selectedIds.remove(student.studentId)
                    deselectedIds.add(student.studentId)
                }
            }
        } else {
            // Turning all on clears the exceptions. Turning all off returns to normal mode with
            // both sets empty, so nothing is checked.
            deselectMode = allSelected
            if (allSelected) {
                deselectedIds.clear()
            } else {
                selectedIds.clear()
                deselectedIds.clear()
            }
        }
        // Redraws every row, since the check state of any row may have changed.
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(allSelected: Boolean)
    }

    inner class StudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView?
        var selectedView: RelativeLayout
        var clickArea: LinearLayout

        init {
            nameView = itemView.findViewById(co.april2019.raksha.R.id.tv_name)
            selectedView = itemView.findViewById(R.id.rl_selected)!!
            clickArea = itemView.findViewById(R.id.ll_select_item_top)!!
        }
    }
}
