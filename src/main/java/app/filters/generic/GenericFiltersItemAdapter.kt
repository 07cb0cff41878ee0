/*
 * Draws a filter's options as check boxes, radio buttons or range seekbars, chosen once per
 * adapter by filterType, and keeps the ticked options in selectedItems keyed by id. The header
 * adapter seeds it through setSelectedItems, minValue and maxValue before attaching it. It gets
 * every change back through OnFilterChangeListener, together with the header row index held in
 * position. onCreateViewHolder and onBindViewHolder branch on the same filterType and no view type
 * is overridden, so each holder cast in the bind methods matches the layout made for it.
 */
package app.filters.generic

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.base.NameId

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

import app.util.AppHelper
import app.util.AppHelper.QuestionType
import app.util.ShareHelper

class GenericFiltersItemAdapter(
    private var position: Int,
    private var multiSelect: Boolean,
    private var filterType: AppHelper.QuestionType,
    private var items: ArrayList<NameId>,
    private var listener: OnFilterChangeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Start values for the range thumbs; drags overwrite them with the last values reported.
     */
    var minValue = 0
    var maxValue = 0

    /**
     * The adapter's own map of picks, filled from the model's map by setSelectedItems.
     */
    private var selectedItems = HashMap<Int, NameId>()

    interface OnFilterChangeListener {
        fun onOptionSelected(position: Int, selectedItem: NameId, selected: Boolean)
        fun onRangeSelected(position: Int, min: Int, max: Int, selectedMin: Int, selectedMax: Int)
    }

    inner class CheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvItemName)!!
        val checkBox: CheckBox = itemView.findViewById(R.id.cbItem)!!
        val layout: LinearLayout = itemView.findViewById(R.id.llItem)!!
    }

    inner class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_option_select)!!
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_option_select)!!
        val layout: LinearLayout = itemView.findViewById(R.id.ll_option_select)!!
    }

    inner class RangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerView: TextView = itemView.findViewById(R.id.tvHeader)!!
        val rangeSeekbar: CrystalRangeSeekbar = itemView.findViewById(R.id.rangeSlider)!!
    }

    /**
     * Merges into the current map without clearing it; null adds nothing.
     */
    fun setSelectedItems(selectedItems: HashMap<Int, NameId>?) {
        selectedItems?.entries?.forEach {
            val key = it.key
            val value = it.value

            this.selectedItems[key] = value
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Works on the list given to the constructor, so the caller's list changes too; with clear
     * false the new items are appended after the old ones.
     */
    fun updateItems(clear: Boolean, newItems: ArrayList<NameId>) {
        if (clear) {
            items.clear()
        }
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (filterType) {
            QuestionType.CHECK -> bindCheckBox(holder, position)
            QuestionType.RADIO -> bindRadio(holder, position)
            QuestionType.RANGE -> bindRange(holder, position)
        }
    }

    fun bindCheckBox(holder: RecyclerView.ViewHolder, position: Int) {
        val checkBoxHolder = holder as CheckBoxViewHolder
        val filterModel = items[position]
        val isSelected = selectedItems.containsKey(filterModel.id)

        checkBoxHolder.nameView.text = filterModel.name
        // Flipping the box runs the change listener set below, which updates selectedItems and
        // reports to the header.
        checkBoxHolder.layout.setOnClickListener {
            checkBoxHolder.checkBox.isChecked = !checkBoxHolder.checkBox.isChecked
            listener.onOptionSelected(this.position, filterModel, checkBoxHolder.checkBox.isChecked)
        }

        //NOTE: Remove listener first otherwise view reset will cause an issue
        checkBoxHolder.checkBox.setOnCheckedChangeListener(null)
        //Change check box state
        checkBoxHolder.checkBox.isChecked = isSelected
        // Attached only after the state is restored, so restoring a recycled row reports nothing;
        // a leftover listener would report a change for the item the row showed before.
        checkBoxHolder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedItems[filterModel.id] = filterModel
            } else {
                selectedItems.remove(filterModel.id)
            }

            listener.onOptionSelected(this.position, filterModel, isChecked)
        }
    }

    fun bindRadio(holder: RecyclerView.ViewHolder, position: Int) {
        val radioHolder = holder as RadioViewHolder
        val filterItem = items[position]

        radioHolder.nameView.text = filterItem.name
        // When the button was not already on, checking it runs the change listener below, which
        // redoes the selection, redraws the list and reports.
        radioHolder.layout.setOnClickListener {
            selectedItems.clear()
            selectedItems[filterItem.id] = filterItem
            // The button is checked before the flag is read, so it reports the state after
            // this tap.
            radioHolder.radioButton.isChecked = true
            listener.onOptionSelected(this.position, filterItem, radioHolder.radioButton.isChecked)
        }

        //NOTE: Remove listener first otherwise view reset will cause an issue
        radioHolder.radioButton.setOnCheckedChangeListener(null)
        radioHolder.radioButton.isChecked = selectedItems.containsKey(filterItem.id)
        // Only a switch to checked counts. notifyDataSetChanged rebinds every row and each row
        // reads containsKey, so picking B after A leaves only B checked.
        radioHolder.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedItems.clear()
                selectedItems[filterItem.id] = filterItem
                notifyDataSetChanged()
                listener.onOptionSelected(this.position, filterItem, radioHolder.radioButton.isChecked)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindRange(holder: RecyclerView.ViewHolder, position: Int) {
        val rangeHolder = holder as RangeViewHolder
        val filterItem = items[position]
        var min = 0
        var max = 0

        // The item name holds the bounds as "min,max"
        if (filterItem.name.contains(",")) {
            // For "100,500" the bounds are 100 and 500. Without a comma both stay 0, a part that
            // is not an integer makes toInt throw NumberFormatException, and parts after the
            // second are ignored.
            val split = filterItem.name.split(",")
            min = split[0].toInt()
            max = split[1].toInt()
        }

        rangeHolder.rangeSeekbar.setMinValue(min)
        rangeHolder.rangeSeekbar.setMaxValue(max)
        // Thumbs start at the values the header copied from the model.
        rangeHolder.rangeSeekbar.setMinStartValue(this.minValue)
        rangeHolder.rangeSeekbar.setMaxStartValue(this.maxValue)
        rangeHolder.rangeSeekbar.apply()
        rangeHolder.rangeSeekbar.setOnRangeSeekbarChangeListener { minV, maxV ->
            if (minV != null && maxV != null) {
                this.minValue = minV.toInt()
                this.maxValue = maxV.toInt()

                rangeHolder.headerView.text = "${ShareHelper.getInstance().formatPrice(this.minValue.toString(), 0)} - ${ShareHelper.getInstance().formatPrice(this.maxValue.toString(), 0)}"

                listener.onRangeSelected(this.position, this.minValue, this.maxValue, min, max)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (filterType) {
            QuestionType.CHECK -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_checkbox, parent, false)
                CheckBoxViewHolder(itemView)
            }
            QuestionType.RADIO -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false)
                RadioViewHolder(itemView)
            }
            QuestionType.RANGE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_range, parent, false)
                RangeViewHolder(itemView)
            }
        }
    }
}
