/*
 * A RecyclerView adapter that shows StatusFilterModel entries as a single-choice radio list, each
 * labelled with its value. The choice is held as an index. Clicking a row assigns
 * selectedPosition, whose setter informs the listener and rebinds every row, so only the chosen
 * row is checked.
 */
package app.homework.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.homework.StatusFilterModel

class StatusFilterAdapter(dataList: ArrayList<StatusFilterModel>, fragmentInteraction: OnStatusSelectedListener) : RecyclerView.Adapter<StatusFilterAdapter.StatusViewHolder>() {

    private val dataList: ArrayList<StatusFilterModel>
    private val fragmentInteraction: OnStatusSelectedListener
    /**
     * Every assignment, even of the current value, calls onStatusSelected and refreshes the whole
     * list. The value is not range-checked, and the default 0 selects the first entry.
     */
    var selectedPosition = 0
        set(selectedPosition) {
            field = selectedPosition
            fragmentInteraction.onStatusSelected(this.selectedPosition)
            notifyDataSetChanged()
        }

    /**
     * Null when the list is empty. Otherwise it indexes with selectedPosition, so a position past
     * the end throws.
     */
    val selectedItem: StatusFilterModel?
        get() = if (dataList.size > 0) dataList[selectedPosition] else null

    init {
        this.dataList = dataList
        this.fragmentInteraction = fragmentInteraction
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val statusFilterModel = dataList[position]
        holder.radioButton.text = statusFilterModel.value
        // The checked state is set on every bind because recycled holders keep the state of
        // earlier rows.
        holder.radioButton.isChecked = selectedPosition == position
        // The lambda captures the position of this bind, which becomes the new selection.
        holder.radioButton.setOnClickListener((View.OnClickListener { selectedPosition = position }))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StatusViewHolder(inflater.inflate(R.layout.item_filter_radio, parent, false))
    }

    interface OnStatusSelectedListener {
        fun onStatusSelected(position: Int)
    }

    class StatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton

        init {
            // The !! fails at creation if item_filter_radio has no rb_item view.
            radioButton = itemView.findViewById<RadioButton>(R.id.rb_item)!!
        }
    }
}
