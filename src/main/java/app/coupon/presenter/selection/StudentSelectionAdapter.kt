/*
 * Selectable RecyclerView list of students, each row with avatar, name, number, a checkbox and an
 * info button. Selection lives in selectionMap, keyed by user id, and is separate from the users
 * list. Because of that, a bind shows a checkbox as checked only when its id maps to true.
 * Checkbox taps update the map, report the id and the new selected total to SelectionListener.
 * Info taps copy the row's name, course names and batch names into public fields before invoking
 * callback.
 */
package app.coupon.presenter.selection

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import co.valmera.app.R
import com.github.siyamed.shapeimageview.CircularImageView

class StudentSelectionAdapter(var listener: SelectionListener, var callback: ((Unit) -> Unit)) : RecyclerView.Adapter<StudentSelectionAdapter.SelectionViewHolder>() {

    /**
     * Number of selected entries in selectionMap, recomputed on each checkbox tap.
     */
    var selectedCount = 0
    /**
     * While true, users added through appendUsers are marked selected as they arrive, so later
     * pages join a select-all.
     */
    var selectAll = false
    var showCheckbox = true
    var users = arrayListOf<StudentItem>()
    /**
     * Entries survive setUsers and appendUsers, so an id shown again keeps its earlier checked
     * state.
     */
    var selectionMap = hashMapOf<String?, Boolean>()   //true marks a selected user, false a deselected one
    /**
     * selectedName, courseIds and batchIds are overwritten from the tapped row each time the info
     * button is pressed, just before callback runs.
     */
    var selectedName = ""
    var courseIds = ArrayList<String>()
    var batchIds = ArrayList<String>()

    fun appendUsers(list: List<StudentItem>?) {
        if (list != null) users.addAll(list)
        if (selectAll && list != null) {
            list.forEach { selectionMap[it.user?.id] = true }
        }
        notifyDataSetChanged()
    }

    /**
     * Marks only the users currently listed as unselected. It does not recompute selectedCount or
     * notify the listener.
     */
    fun clearSelection() {
        users.forEach { selectionMap[it.user?.id] = false }
        selectAll = false
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows and drops the select-all mode, but keeps selectionMap, so returning ids
     * still bind as checked.
     */
    fun setUsers(list: List<StudentItem>?) {
        users.clear()
        if (list != null) users.addAll(list)
        selectAll = false
        notifyDataSetChanged()
    }

    /**
     * Marks every listed user selected and turns on select-all, so pages appended later are
     * selected too.
     */
    fun selectAllUsers() {
        users.forEach { selectionMap[it.user?.id] = true }
        selectAll = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val user = users[position]
        val student = user.user

        holder.nameView.text = student?.name
        holder.numberView.text = student?.mobile
        ViewUtils.loadUserAvatar(holder.photoView, student?.imageUrl, student?.name)

        if (showCheckbox) holder.checkBox.visibility = View.VISIBLE else holder.checkBox.visibility = View.GONE

        // Ids with no map entry, or mapped to false, bind unchecked. This also resets recycled
        // holders that were checked for an earlier row.
        if (selectionMap.containsKey(student?.id)) {
            holder.checkBox.isChecked = selectionMap[student?.id] ?: false
        } else {
            holder.checkBox.isChecked = false
        }

        //add user on check
        holder.checkBox.setOnClickListener {
            // The checkbox has already toggled by the time its click listener runs, so isChecked
            // is the state the user just chose.
            val isChecked: Boolean = holder.checkBox.isChecked
            if (isChecked) {
                selectionMap[student?.id] = true
                listener.onStudentSelected(student?.id.toString())
            } else {
                selectionMap[student?.id] = false
                listener.onStudentDeselected(student?.id.toString())
            }
            // Counts true entries across the whole map, including users no longer listed. For
            // example, {a: true, b: false, c: true} gives 2.
            selectedCount = selectionMap.values.count { it }
            listener.onSelectedCountChanged(selectedCount)
        }

        holder.infoButton.setOnClickListener {
            selectedName=student?.name ?: ""
            courseIds.clear()
            // Course and batch entries with a null name are stored as empty strings.
            user.myCourses?.forEach { courseIds.add(it.name ?: "")}
            Log.d("STUDENTCOURSES","studentC : "+ courseIds)
            Log.d("STUDENTCOURSES","baseuser batches : "+ user.batches)
            Log.d("STUDENTCOURSES","baseuser courses : "+ user.myCourses)

            batchIds.clear()
            user.batches?.forEach { batchIds.add(it.name ?: "")}

            // Carries no data. The receiver learns the tapped row only through selectedName,
            // courseIds and batchIds.
            callback(Unit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.coupon_student_selection_item, parent, false)

        return SelectionViewHolder(view)
    }

    interface SelectionListener {
        fun onStudentSelected(id: String?)
        fun onStudentDeselected(id: String?)
        fun onSelectedCountChanged(count: Int)
    }

    class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
        val numberView: TextView = itemView.findViewById(R.id.tv_number)!!
        val photoView: CircularImageView = itemView.findViewById(R.id.iv_photo)!!
        val checkBox: CheckBox = itemView.findViewById(R.id.chkSelected)!!
        val infoButton: ImageView = itemView.findViewById(R.id.aboutStudent)!!
    }

}
