/*
 * Shows a batch co-owner's permissions as rows with a switch, and writes switch changes back into
 * the models of the list it was given. Each bind turns the permission name into a label and sets
 * the switch on only when the value is 1. A toggle sets the value to 1 or 0 and then passes the
 * model to the listener, unless the hosting BatchSettingsActivity disallows edits.
 * setSelectedPosition rebinds every row, and the value 1 disables every switch.
 */
package app.ui.batch.detail.settings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity

class BatchCoownerSettingsAdapter constructor(
    val context: Context,
    private val batchSettingsList: ArrayList<BatchCoownerSettingsModel>,
    private val batchSettingsListner: BatchSettingsListener
) :
    RecyclerView.Adapter<BatchCoownerSettingsAdapter.BatchCoownerViewHolder>() {
    /**
     * Built once from the adapter's context and reused for every row.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Only the value 1 matters: it disables all switches, and any other value, including the
     * starting 0, leaves them enabled.
     */
    private var selectedPosition: Int = 0


    interface BatchSettingsListener {
        /**
         * Gets the model after its value has already been set to 1 or 0.
         */
        fun onSettingChanged(settings:BatchCoownerSettingsModel)
    }

    override fun getItemCount(): Int {
        return batchSettingsList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BatchCoownerViewHolder, position: Int) {
        val batchSettings = batchSettingsList[position]
        // The row layout is shared with the tabs list, so every bind shows the switch and hides
        // the icon.
        holder.toggle.visibility = View.VISIBLE
        holder.iconView.visibility = View.GONE
        // the permission's key (its name) shown as its words
        holder.label.text = when (batchSettings.name) {
            BatchCoownerSettings.PERMISSIONS.ATTENDANCE.value -> context.getString(R.string.permission_attendance)
            BatchCoownerSettings.PERMISSIONS.BATCH_EDIT.value -> context.getString(R.string.permission_batch_edit)
            BatchCoownerSettings.PERMISSIONS.RESOURCE_MANAGEMENT.value -> context.getString(R.string.permission_resource_management)
            BatchCoownerSettings.PERMISSIONS.STUDENT_MANAGEMENT.value -> context.getString(R.string.permission_student_management)
            BatchCoownerSettings.PERMISSIONS.STUDY_MATERIAL.value -> context.getString(R.string.permission_study_material)
            // A name that matches none of these permissions is shown as it is.
            BatchCoownerSettings.PERMISSIONS.TEST.value -> context.getString(R.string.permission_test)
            else -> batchSettings.name
        }
        // Cleared first, so that setting the bound value does not call the previous bind's listener.
        holder.toggle.setOnCheckedChangeListener(null)
        // Only exactly 1 counts as on, so a value of 2 shows the switch off.
        holder.toggle.isChecked = batchSettings.value == 1
        holder.label.setTextColor(context.resources.getColor(R.color.black))

        holder.toggle.setOnCheckedChangeListener { _, isChecked ->

            // Ignore the change unless the settings screen allows it
            if (context is BatchSettingsActivity) {
                if (!context.isEditAllowed()) {
                    return@setOnCheckedChangeListener
                }
            }

            if (isChecked) {
                batchSettings.value = 1
            } else {
                batchSettings.value = 0
            }
            // Looks the model up by the position captured at bind time, which gives batchSettings
            // while the list is unchanged.
            batchSettingsListner.onSettingChanged(batchSettingsList[position])
        }
        // Set on every bind, so setSelectedPosition takes effect through notifyDataSetChanged.
        holder.toggle.isEnabled = if(selectedPosition == 1) false else true

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchCoownerViewHolder {
        val it = inflater.inflate(R.layout.item_batch_tabs, parent, false)
        return BatchCoownerViewHolder(it)
    }

    inner class BatchCoownerViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        private val layout: LinearLayout = itemview.findViewById(R.id.ll_batch_tabs_parent)
        val label: TextView = itemview.findViewById(R.id.tv_batch_tabs_label)
        private val indicator: View = itemview.findViewById(R.id.v_batch_tabs_indicator)
        val iconView: ImageView = itemview.findViewById(R.id.iv_batch_tabs_icon)
        val toggle: Switch = itemview.findViewById(R.id.switch_batch_tab)

        init {
            // The background is set once per holder, when it is created, not on each bind.
            layout.setBackgroundResource(R.drawable.shape_rectangle_elevated)
            itemview.setOnClickListener {
                // Without an adapter position, the click returns at once; with one, it does
                // nothing more.
                if (adapterPosition == -1) {
                    return@setOnClickListener
                }
            }
        }
    }

    fun setSelectedPosition(position: Int)
    {
        this.selectedPosition = position
        // Rebinds every row, so each switch picks up the new enabled state.
        this.notifyDataSetChanged()
    }
}
