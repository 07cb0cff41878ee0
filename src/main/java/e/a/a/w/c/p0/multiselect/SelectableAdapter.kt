/*
 * Backs a searchable multi-select list. items holds the full list, filteredItems holds the rows
 * shown for the current query, and selectedById holds the selections keyed by item id. Selections
 * survive filtering because each row reads its checked state from that map. Every checkbox change
 * updates the map and reports its size to the count listener.
 */
package e.a.a.w.c.p0.multiselect

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.base.Selectable
import java.util.ArrayList
import java.util.HashMap

class SelectableAdapter (data: ArrayList<Selectable>) :
    RecyclerView.Adapter<SelectableViewHolder>() {
    interface OnCountChangedListener {
        fun onCountChanged(selectedItemsCount: Int)
    }

    private var items: ArrayList<Selectable>? = null
    /**
     * Declared before the init block that reads it, so the map already exists when seeding runs.
     */
    private val selectedById: HashMap<String, Selectable> = HashMap()
    private var countListener: OnCountChangedListener? = null
    private val filteredItems: ArrayList<Selectable>

    init {
        items = data
        for (item in items!!) {
            // Seeds the selection from the items' own flags; for duplicate ids the first selected
            // item is kept.
            if (item.isSelected() && !selectedById.containsKey(item.getItemId())) {
                selectedById[item.getItemId()] = item
            }
        }
        filteredItems = ArrayList()
        // An empty query copies every item; no listener is set yet, so no count is reported.
        filter("")
    }

    fun setCountListener(listener: OnCountChangedListener) {
        countListener = listener
    }

    fun addSelections(selectedItems: ArrayList<Selectable>) {
        for (selectable in selectedItems) {
            // Overwrites entries by id; it neither refreshes the list nor reports the count until
            // the next filter or toggle.
            selectedById[selectable.getItemId()] = selectable
        }
    }

    fun filter(query: String) {
        if (TextUtils.isEmpty(query)) {
            filteredItems.clear()
            filteredItems.addAll(items!!)
        } else {
            filteredItems.clear()
            for (item in items!!) {
                // Case-insensitive substring match: the query "MAT" over Math, Maths and Art keeps
                // Math and Maths.
                if (item.getItemName().contains(query, true)) {
                    filteredItems.add(item)
                }
            }
        }
        // Reports the number of selected items, not the number visible.
        if (countListener != null) countListener!!.onCountChanged(selectedById.size)
        notifyDataSetChanged()
    }

    fun getSelected(): HashMap<String, Selectable> {
        // Returns the field itself, so a caller's changes alter which rows show as checked.
        return selectedById
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        val item = filteredItems[position]
        // The checked state comes from the selection map, not from item.isSelected.
        holder.bind(item, selectedById.containsKey(filteredItems[position].getItemId()),
            object : SelectionListener {
                override fun onSelectionChanged(item: Selectable, selected: Boolean) {
                    if (selected) {
                        getSelected()[item.getItemId()] = item
                    } else {
                        getSelected().remove(item.getItemId())
                    }
                    if (countListener != null) countListener!!.onCountChanged(selectedById.size)
                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_multiple_selectable_item_with_image, parent, false)
        return SelectableViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }
}
