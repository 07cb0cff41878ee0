/*
 * Row with a name and a checkbox; tapping the row toggles the checkbox, and bind routes each check
 * change to the listener for the bound item.
 */
package e.a.a.w.c.p0.multiselect

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.base.Selectable

class SelectableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var nameText: TextView? = null
    var checkBox: CheckBox? = null

    init {
        nameText = view.findViewById(R.id.tv_selectable_name)
        checkBox = view.findViewById(R.id.cb_selectable)
        view.setOnClickListener {
            checkBox?.let { it.isChecked = !it.isChecked }
        }
    }

    fun bind(item: Selectable, isSelected: Boolean, listener: SelectionListener) {
        nameText?.text = item.getItemName()
        // Clears the old listener first, so setting a recycled checkbox's state does not report a
        // change for the previously bound item.
        checkBox?.setOnCheckedChangeListener(null)
        checkBox?.isChecked = isSelected
        checkBox?.setOnCheckedChangeListener { compoundButton, isChecked -> listener.onSelectionChanged(item, isChecked) }
    }
}
