/*
 * Shows a filterable single-choice list of states as radio rows. countryList holds the rows on
 * screen, and countryListSearch is the list that filtering always starts from. The current choice
 * is held by selectedPosition and selectedState. A tap on a row forwards to its radio button,
 * which records the choice, tells OnStateSelectedListener and rebinds every row so the checks
 * follow the new choice.
 */
package app.videostore.overview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.util.AppUtils
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class StateAdapter(
    private var countryList: ArrayList<GetOverviewModel.States>,
    private var countryListSearch: ArrayList<GetOverviewModel.States>,
    private var selectedState: GetOverviewModel.States?,
    private var countryListListner: OnStateSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object

    /**
     * -1 until the user taps a row; until then only a preselected state with a key is checked.
     */
    private var selectedPosition = -1


    /**
     * Every query scans countryListSearch, not the already narrowed countryList, so widening a
     * query brings rows back. Names that AppUtils.containsIgnoreCase accepts are kept in source
     * order.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val tempList: ArrayList<GetOverviewModel.States> =
                    arrayListOf()

                // A null query leaves values null, which publishResults treats as no change. An
                // empty source list gives an empty result.
                charSequence?.let {

                    if (countryListSearch.size > 0) {
                        for (filterableString in countryListSearch) {

                            if (AppUtils.containsIgnoreCase(filterableString.name, charSequence.toString())) tempList.add(
                                filterableString
                            )
                        }
                    }

                    filterResults.values = tempList
                }
                return filterResults
            }

            /**
             * Only a non-null result replaces countryList, and an empty one clears the rows.
             * selectedPosition is not reset here, so it now indexes the filtered list.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                val list = results.values
                if (list != null) {
                    countryList = list as ArrayList<GetOverviewModel.States>
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    inner class NormalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.tv_option_select)!!
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_option_select)!!
        val container: LinearLayout = itemView.findViewById(R.id.ll_option_select)!!
    }

    /**
     * A row with an empty name hides its container instead of showing a blank label.
     */
    @SuppressLint("SetTextI18n")
    fun bindNormalViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val normalHolder = holder as NormalViewHolder

        val item = countryList[position]

        if (!TextUtils.isEmpty(item.name)) normalHolder.label.text = item.name
        else normalHolder.container.visibility = View.GONE

        // A selected state with a key is checked by key; otherwise the tapped row is checked
        if (selectedPosition != -1) {
            // Rows whose key differs are unchecked, so a recycled row keeps no old check.
            if (selectedState?.key.isNotEmpty()) {
                normalHolder.radioButton.isChecked = (countryList[position].key == selectedState?.key)
            } else
                normalHolder.radioButton.isChecked = (selectedPosition == position)
        } else
            normalHolder.radioButton.isChecked =
                selectedState?.key.isNotEmpty() && countryList[position].key == selectedState?.key

        // A tap on the row runs the radio button's own click handler, so both paths record the
        // choice the same way.
        normalHolder.container.setOnClickListener {
            (holder as NormalViewHolder).radioButton.performClick()
        }

        // position is captured at bind time. For example, a tap on row 2 sets selectedPosition to
        // 2 and selectedState to countryList[2]. The full rebind then checks rows by key, or by
        // position 2 when that key is empty.
        normalHolder.radioButton.setOnClickListener{
            selectedPosition = position
            selectedState = countryList[position]
            countryListListner.onStateSelected(countryList[position])
            notifyDataSetChanged()
        }
    }

    /**
     * Called with the tapped state before the list rebinds.
     */
    interface OnStateSelectedListener {
        fun onStateSelected(item: GetOverviewModel.States)
    }

    /**
     * Only view type 1 exists, and any other type throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> bindNormalViewHolder(holder, position)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Rows inflate item_radio and are wrapped as NormalViewHolder, the type that
     * bindNormalViewHolder casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false)
                NormalViewHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Every row reports type 1, which matches the only case that onCreateViewHolder and
     * onBindViewHolder accept.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

}
