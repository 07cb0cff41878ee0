/*
 * Shows a header row followed by assignment rows in a RecyclerView. Position 0 is the header,
 * bound with the item count and the headerChecked flag. Position n shows items[n - 1]; for
 * example, with three items the count is four and position 2 shows items[1]. Clicking an
 * assignment notifies the listener and logs an analytics event.
 */
package app.injection.userprofile.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProfileAnalytics
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.Assignment.AssignmentModel

class AssignmentAdapter(private val clickListener: (Unit) -> Unit) : RecyclerView.Adapter<AssignmentViewHolder>()  {

    private val items = ArrayList<AssignmentModel>(0)
    var listener: OnAssignmentClickListener? = null
    /**
     * Setting this rebinds only row 0, so the header reflects the new state.
     */
    var headerChecked = false
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    fun setItems(newItems: ArrayList<AssignmentModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still shows one row.
        return items.size + 1
    }

    override fun onBindViewHolder(holder: AssignmentViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if(viewType == 0) {
            holder.bindHeader(clickListener, items.size, headerChecked)
        }else{
            val model = items[position - 1]
            holder.bindAssignment(model)
            // The listener captures the position at bind time and uses it to look the model up
            // again when the row is clicked.
            holder.itemView.setOnClickListener {
                listener?.onAssignmentSelected(items[position - 1])
                val context = holder.itemView.context
                trackClick(context, "Profile_Assignment_Click")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssignmentViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_assignment_profile_header, parent, false)
            AssignmentViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_student_profile_assignment_item, parent, false)
            AssignmentViewHolder(view)
        }
    }

    private fun trackClick(context: Context, action: String) {
        val map = HashMap<String, Any>()
        map[ACTION] = action
        ProfileAnalytics.trackUserProfile(
            context,
            map,
            -1
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so onCreateViewHolder inflates the header layout
        // only for type 0 and the item layout for every other value.
        return position
    }

    //On Item Click listener
    interface OnAssignmentClickListener {
        fun onAssignmentSelected(assignment: AssignmentModel)
    }

    companion object {
        private const val ACTION = "ACTION"
    }
}
