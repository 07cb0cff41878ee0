/*
 * Shows resell permissions as rows with a label, a description and a switch, and routes switch
 * changes by mode. onBindViewHolder fills the row, sets the switch from the model's status through
 * updateSwitch, then attaches the change listener. With mode 1, a toggle writes 0 or 1 into the
 * model's status. With any other mode, the switch snaps back to the stored status and the model
 * goes to CourseResellListener. In that mode the rows change only when setPermissions or a later
 * bind supplies new statuses.
 */
package app.resell.coupons

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel

/**
 * mode defaults to 0, so the listener path runs unless 1 is passed explicitly.
 */
class CourseResellPermissionAdapter(
    private val context: Context,
    val permissionList: ArrayList<ResellPermissionModel>,
    private val courseResellListener: CourseResellListener,
    private val mode: Int = 0,
    private val inflater: LayoutInflater = LayoutInflater.from(context)
) :
    RecyclerView.Adapter<CourseResellPermissionAdapter.PermissionViewHolder>() {

    override fun getItemCount(): Int {
        return permissionList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPermissions(permission: ArrayList<ResellPermissionModel>) {
        // The contents are replaced in place, so the list given to the constructor is the one that
        // changes; notifyDataSetChanged then rebinds every row.
        permissionList.clear()
        permissionList.addAll(permission)
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(
        holder: PermissionViewHolder,
        position: Int
    ) {
        val model = permissionList[position]
        holder.labelView.text = model.label
        holder.descriptionView.text = model.description
        // Must run while no listener is set, or setting isChecked would fire the previous
        // row's listener on a recycled holder.
        holder.switchView.setOnCheckedChangeListener(null)
        updateSwitch(holder, model.status)
        holder.switchView.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            onPermissionSwitchChanged(
                model,
                holder,
                button,
                isChecked
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PermissionViewHolder {
        val view = inflater.inflate(R.layout.item_course_resell_permission, parent, false)
        return PermissionViewHolder(view)
    }

    private fun updateSwitch(
        holder: PermissionViewHolder,
        status: Int
    ) {
        // 0 shows the switch off, 1 shows it on, any other status hides it
        when (status) {
            0 -> {
                holder.switchView.visibility = View.VISIBLE
                holder.switchView.isChecked = false
            }
            1 -> {
                holder.switchView.visibility = View.VISIBLE
                holder.switchView.isChecked = true

            }
            else -> {
                // INVISIBLE keeps the switch's space in the row, and isChecked keeps whatever
                // value the recycled view last had.
                holder.switchView.visibility = View.INVISIBLE
            }
        }

    }

    private fun onPermissionSwitchChanged(
        permission: ResellPermissionModel,
        holder: PermissionViewHolder,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (mode != 1) {
            // The revert below fires this listener again with the stored state; ignore that call.
            if (isChecked == (permission.status == 1)) return
            // Example: status 0 and the user turns the switch on. isChecked true differs from the
            // stored off state, so updateSwitch sets it back to false. That change fires the
            // listener again with false, which matches and returns.
            updateSwitch(holder, permission.status)
            // The model passed here still holds its old status.
            courseResellListener.onPermissionChanged(permission)
        } else {
            // Example: the user turns the switch off, so status becomes 0. updateSwitch then sets
            // isChecked to the value it already has, which does not fire the listener again.
            if (isChecked) {
                permission.status = 1
            } else {
                permission.status = 0
            }

            updateSwitch(holder, permission.status)

        }
    }

    inner class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(R.id.tv_permission_name)!!
        val descriptionView: TextView = itemView.findViewById(R.id.tv_permission_description)!!
        /**
         * The !! makes creating the holder throw if the layout lacks any of the three ids.
         */
        val switchView: Switch = itemView.findViewById(R.id.permission_switch)!!
    }

    interface CourseResellListener {
        fun onPermissionChanged(permission: ResellPermissionModel)
    }
}
