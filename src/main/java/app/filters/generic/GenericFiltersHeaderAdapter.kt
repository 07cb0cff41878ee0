/*
 * Shows one row per filter, each holding a nested option list, and writes the chosen options and
 * range values back into the filter models it was given. Each bind builds a fresh
 * GenericFiltersItemAdapter seeded from the model's selectedItems, min and max, with this adapter
 * as its change listener. Option changes return through onOptionSelected, which edits the model
 * and rebinds the row. Range changes return through onRangeSelected, which edits the model only.
 */
package app.filters.generic

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.ViewCompat

import co.valmera.app.R
import co.valmera.app.data.model.base.NameId

import app.util.AppHelper.QuestionType

class GenericFiltersHeaderAdapter(private var listener: OnHeaderListener) : RecyclerView.Adapter<GenericFiltersHeaderAdapter.HeaderViewHolder>(),
    GenericFiltersItemAdapter.OnFilterChangeListener {

    /**
     * Carries taps that leave this list: the row position and model for "SEE ALL", and a bare
     * signal for the label below the options.
     */
    interface OnHeaderListener {
        fun onFilterClicked(position: Int, genericFilter: GenericFilterModel)
        fun onHeaderClicked()
    }

    /**
     * Refilled by setFilters; addAll copies references, so edits to these models show in the
     * caller's objects.
     */
    private var filters = arrayListOf<GenericFilterModel>()

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_header)!!
        val rightOptionView: TextView = itemView.findViewById(R.id.tv_option_header_right)!!
        val belowOptionView: TextView = itemView.findViewById(R.id.tv_option_header_below)!!
        val filtersList: RecyclerView = itemView.findViewById(R.id.rv_filters)!!
    }

    override fun onOptionSelected(position: Int, selectedItem: NameId, selected: Boolean) {
        // Selections are keyed by option id, so a repeated id replaces the old entry. Radio keeps
        // only the latest pick, check adds or removes by the flag, and any other type changes
        // nothing but still rebinds the row.
        if (filters[position].type.equals("radio", true)) {
            filters[position].selectedItems.clear()
            filters[position].selectedItems[selectedItem.id] = selectedItem
        } else if (filters[position].type.equals("check", true)) {
            if (selected) {
                filters[position].selectedItems[selectedItem.id] = selectedItem
            } else {
                filters[position].selectedItems.remove(selectedItem.id)
            }
        }
        notifyItemChanged(position)
    }

    override fun onRangeSelected(position: Int, min: Int, max: Int, selectedMin: Int, selectedMax: Int) {
        // The nested range adapter passes the thumb values as min and max and the seekbar bounds
        // as selectedMin and selectedMax; min and max become the next bind's start values.
        if (filters[position].type.equals("range", true)) {
            filters[position].min = min
            filters[position].max = max
            filters[position].availableMin = selectedMin
            filters[position].availableMax = selectedMax
        }
    }

    override fun getItemCount(): Int = filters.size

    @SuppressLint("SetTextI18n")
    fun bindFilter(holder: HeaderViewHolder, position: Int) {
        val genericFilter = filters[position]

        holder.titleView.text = genericFilter.name

        holder.rightOptionView.text = "SEE ALL"
        // Visible when the count exceeds the options in hand, e.g. count 12 with 5 options; null
        // options count as 0.
        holder.rightOptionView.visibility = if (genericFilter.count > (genericFilter.options?.size ?: 0)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.rightOptionView.setOnClickListener {
            listener.onFilterClicked(position, genericFilter)
        }

        // The inner list takes no part in nested scrolling, so drags pass to the outer list.
        ViewCompat.setNestedScrollingEnabled(holder.filtersList, false)

        holder.belowOptionView.setOnClickListener {
            listener.onHeaderClicked()
        }

        // With null options the recycled row keeps whatever inner adapter an earlier bind set.
        genericFilter.options?.let { items ->
            // Unknown filter types are shown as check boxes
            val filtering = when (genericFilter.type) {
                "check" -> QuestionType.CHECK
                "radio" -> QuestionType.RADIO
                "range" -> QuestionType.RANGE
                else -> QuestionType.CHECK
            }

            val options = GenericFiltersItemAdapter(position, true, filtering, items, this)
            options.setSelectedItems(genericFilter.selectedItems)
            options.minValue = genericFilter.min
            options.maxValue = genericFilter.max

            holder.filtersList.layoutManager = LinearLayoutManager(holder.itemView.context)
            holder.filtersList.adapter = options
        }
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        bindFilter(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_header, parent, false)
        return HeaderViewHolder(itemView)
    }

    fun setFilters(filters: ArrayList<GenericFilterModel>) {
        this.filters.clear()
        this.filters.addAll(filters)

        notifyDataSetChanged()
    }
}
