/*
 * Shows categories as tappable chips and tracks which ones are selected in selectedItems. Each
 * bind styles a row as filled or outlined depending on whether it is in that set. A tap flips its
 * membership, reports the new state to the listener, then rebinds every row. The host may fill
 * selectedItems before calling setItems so that earlier choices show on the first bind.
 */
package app.chat.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.Category
import app.util.ViewUtils

class CategoryAdapter(
    var context: Context,
    private var listener: OnItemToggledListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    var dataList: ArrayList<Category> = ArrayList(0)
    /**
     * Membership is decided by Category's equals and hashCode. The set is public so the host can
     * clear or preload it, and rows reflect such changes only after the next bind.
     */
    var selectedItems: HashSet<Category> = hashSetOf()

    interface OnItemToggledListener {
        fun onItemToggled(item: Category, isSelected: Boolean)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvName)
        val optionsLayout: LinearLayout = itemView.findViewById(R.id.llOptions)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_options_item, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val classInfo = dataList[position]
        holder.titleView.text = classInfo.name


        if (selectedItems.contains(classInfo)) {
            // Selected: Filled background + white text
            ViewUtils.setTextColorSafe(holder.titleView, "#FFFFFF", "#FFFFFF")
            holder.optionsLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_dark_blue_solid_r4)
        } else {
            // Unselected: Outline background + dark text
            ViewUtils.setTextColorSafe(holder.titleView, "#00688F", "#00688F")
            holder.optionsLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_filled_dark_blue_outline_r4)
        }

        // The click listener is replaced on every bind, so a recycled view always toggles the
        // category it currently shows.
        holder.titleView.setOnClickListener {
            onItemClick(classInfo, it)
        }
    }

    /**
     * Example: with selectedItems empty, tapping A adds it and reports (A, true); tapping again
     * removes it and reports (A, false). The listener runs before the full rebind.
     */
    private fun onItemClick(classInfo: Category, view: View) {
        if (selectedItems.contains(classInfo)) {
            selectedItems.remove(classInfo)

        } else {
            selectedItems.add(classInfo)

        }
        // Notify the listener
        listener.onItemToggled(classInfo, selectedItems.contains(classInfo))

        // Refresh UI
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setItems(items: ArrayList<Category>?) {
        // A null list is ignored and the current rows stay; otherwise the contents of dataList are
        // replaced while the list object stays the same.
        items?.let {
            dataList.clear()
            dataList.addAll(it)
            notifyDataSetChanged()
        }
    }

}
