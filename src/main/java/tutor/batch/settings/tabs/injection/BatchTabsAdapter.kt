/*
 * Lists a batch's tabs so they can be reordered by dragging and switched on or off. Drag callbacks
 * from ItemTouchHelperListener move items in the backing list, and each switch writes 1 or 0 into
 * its tab's isActive. getTabs hands back that same list, so it reflects both the new order and the
 * switch states. A tab whose id is Int.MAX_VALUE is shown dimmed and disabled, with no switch.
 * batchType only selects which analytics event a toggle logs.
 */
package tutor.batch.settings.tabs.injection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import app.util.ItemTouchHelperListener
import co.valmera.app.R
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings

class BatchTabsAdapter constructor(
    private val context: Context,
    private val batchtabs: ArrayList<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel>
) :
    RecyclerView.Adapter<BatchTabsAdapter.BatchTabViewHolder>(), ItemTouchHelperListener {

    /**
     * Any value other than "ONLINE" logs the offline event.
     */
    private var batchType: String = "OFFLINE"

    /**
     * Keeps the last non-null holder, so that a later call with null reuses it; if the first call
     * passes null, the !! below throws.
     */
    private var lastViewHolder: RecyclerView.ViewHolder? = null
    /**
     * Shows or hides the drag handle on the remembered row, depending on the position given.
     */
    override fun updateIndicator(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (viewHolder != null) {
            lastViewHolder = viewHolder
        }
        with(lastViewHolder!!.itemView) {
            // No drag handle on the first position
            if (position == 0) {
                findViewById<View>(R.id.v_batch_tabs_indicator).visibility = View.GONE
                findViewById<View>(R.id.iv_batch_tabs_icon).visibility = View.GONE
            } else {
                // Rows after the first get the hamburger icon, together with the indicator.
                findViewById<ImageView>(R.id.iv_batch_tabs_icon).also { icon ->
                    icon.setImageResource(R.drawable.ic_hamburger_menu)
                }
                findViewById<View>(R.id.v_batch_tabs_indicator).visibility = View.VISIBLE
                findViewById<View>(R.id.iv_batch_tabs_icon).visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return batchtabs.size
    }

    /**
     * Both parameters are view holders, and their positions are read from adapterPosition; for
     * example, moving 1 to 3 turns [A,B,C,D] into [A,C,D,B].
     */
    override fun onItemMove(
        fromPosition: RecyclerView.ViewHolder,
        toPosition: RecyclerView.ViewHolder
    ): Boolean {
        val temp = batchtabs[fromPosition.adapterPosition]
        // Compares the holders, not the positions; the move is reported as handled either way.
        if (fromPosition != toPosition) {
            batchtabs.removeAt(fromPosition.adapterPosition)
            batchtabs.add(toPosition.adapterPosition, temp)
            notifyItemMoved(fromPosition.adapterPosition, toPosition.adapterPosition)
        }
        return true
    }

    /**
     * Returns the backing list itself, so it already holds every drag and toggle.
     */
    fun getTabs(): ArrayList<BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel> {
        return batchtabs
    }

    override fun onBindViewHolder(holder: BatchTabViewHolder, position: Int) {
        // Cleared before any isChecked write, so that the previous bind's listener does not fire
        // for this row.
        holder.toggle.setOnCheckedChangeListener(null)
        val batchTab = batchtabs[position]
        // This row keeps no listener, and its iconView visibility is left as it was.
        if (batchTab.id == Int.MAX_VALUE) {
            holder.layout.isEnabled = false
            holder.layout.alpha = 0.5f
            holder.toggle.visibility = View.GONE
        } else {
            holder.layout.isEnabled = true
            holder.layout.alpha = 1f
            holder.toggle.visibility = View.VISIBLE
            holder.iconView.visibility = View.GONE
            // For example, an isActive of 2 is set off here and then on below, which fires the
            // listener and stores 1.
            holder.toggle.isChecked = batchTab.isActive == 1
            // The listener writes to the tab bound to this row, so it follows drags that move
            // items without rebinding.
            holder.toggle.setOnCheckedChangeListener { _, isChecked ->

                if (batchType == "ONLINE")
                {
                    AppHelper.trackEvent(context, "Edit tabs click - online")
                }
                else
                    AppHelper.trackEvent(context, "Edit tabs click - offline")


                if (isChecked) {
                    batchTab.isActive = 1

                } else {
                    batchTab.isActive = 0
                }
            }
        }
        // Labels are always shown in upper case.
        holder.label.isAllCaps = true
        holder.label.text = batchTab.label
        // Runs after the listener is set, so it fires the listener only if this value differs
        // from the one set above; the Int.MAX_VALUE row has no listener, as it was cleared first.
        holder.toggle.isChecked = batchTab.isActive != 0

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchTabViewHolder {
        // A new row view is inflated from the context for each holder.
        val view = LayoutInflater.from(context).inflate(R.layout.item_batch_tabs, parent, false)
        return BatchTabViewHolder(view)
    }

    fun setBatchType(batchType: String) {
          // Affects only the events logged by later toggles.
          this.batchType = batchType
    }

    inner class BatchTabViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val layout: LinearLayout = itemview.findViewById(R.id.ll_batch_tabs_parent)
        val label: TextView = itemview.findViewById(R.id.tv_batch_tabs_label)
        private val indicator: View = itemview.findViewById(R.id.v_batch_tabs_indicator)
        val iconView: ImageView = itemview.findViewById(R.id.iv_batch_tabs_icon)
        val toggle: Switch = itemview.findViewById(R.id.switch_batch_tab)

        init {
            // The background is set once per holder, when it is created.
            layout.setBackgroundResource(R.drawable.shape_rectangle_elevated)
        }
    }
}
