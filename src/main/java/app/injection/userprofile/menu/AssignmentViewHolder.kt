package app.injection.userprofile.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.Assignment.AssignmentModel

/**
 * A row of AssignmentAdapter: the header (assignment count and the filter button, marked while a
 * filter is on) or one assignment.
 */
class AssignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindHeader(clickListener: (Unit) -> Unit, count: Int, checked: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_assignment_count).text = count.toString()
        itemView.findViewById<ImageView>(R.id.iv_assignment_filter).apply {
            isSelected = checked
            setOnClickListener { clickListener(Unit) }
        }
    }

    fun bindAssignment(model: AssignmentModel) {
        itemView.findViewById<TextView>(R.id.tv_assignment_name).text =
            model.deeplink?.paramTwo ?: model.deeplink?.screen
    }
}
