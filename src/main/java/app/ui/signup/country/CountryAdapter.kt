/*
 * Shows countries in a RecyclerView, mixing header rows and country rows according to each entry's
 * isHeader flag, and passes a tapped country to the listener. countryList is what the adapter
 * displays and indexes, while countryListSearch is the full set the filter scans. Filtering builds
 * a new list and swaps it into countryList, and resetCountryList points countryList back at the
 * full list. Both then redraw every row.
 */
package app.ui.signup.country

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isDigitsOnly
import app.util.AppUtils
import co.valmera.app.R
import co.valmera.app.data.model.signups.CountryResponse

class CountryAdapter(
    private var context: Context,
    private var countryList: ArrayList<CountryResponse>,
    private var countryListSearch: ArrayList<CountryResponse>,
    private var countryListListner: OnCountrySelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val layoutInflater: LayoutInflater
    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (countryList[position].isHeader) {
            TYPE_HEADER
        } else {
            TYPE_NORMAL
        }
    }

    inner class DefaultViewHolder
    internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val initialView: TextView = itemView.findViewById<TextView>(R.id.tv_countryInitial)!!
    }

    inner class NormalViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val countryNameView: TextView = itemView.findViewById<TextView>(R.id.tv_country_name)!!// UI element of a single row of the list

        init {
            // Called when a list item is clicked
            itemView.setOnClickListener {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being removed
                // or before layout catches up with a data change; indexing countryList with it
                // would throw, so the click is dropped.
                if (adapterPosition == -1) return@setOnClickListener
                // The country is read from countryList, the list currently shown, so positions
                // match what the user sees after a search.
                countryListListner.onCountrySelected(countryList[adapterPosition])
            }
        }
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: CountryResponse?)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * With a null query no values are set, so publishResults leaves the list unchanged.
             * Otherwise every entry of the full list is tested, header entries included, and
             * neither input list is modified.
             */
            public override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()

                /*
                * Digit-only queries are matched against the ISO field,
                * all others against the country name
                * */
                if (charSequence != null) {
                    val searchedList: ArrayList<CountryResponse> = ArrayList<CountryResponse>()
                    if (countryListSearch.size > 0) {
                        for (`object` in countryListSearch) {
                            // The field tested depends on the query: "91" is all digits and is
                            // searched for inside countryISO, while "ind" is searched for inside
                            // countryname.
                            if (if (charSequence.isDigitsOnly()) {
                                    AppUtils.containsIgnoreCase(`object`.countryISO, charSequence.toString())
                                } else {
                                    AppUtils.containsIgnoreCase(`object`.countryname, charSequence.toString())
                                }
                            ) {
                                searchedList.add(`object`)
                            }
                        }
                    }
                    // An empty result is still published, which empties the visible list rather
                    // than keeping the old one.
                    filterResults.values = searchedList
                }
                return filterResults
            }

            /**
             * The result list replaces countryList outright, and notifyDataSetChanged redraws
             * every row because no per-item diff is computed.
             */
            public override fun publishResults(constraint: CharSequence, results: FilterResults) {
                if (results.values != null) {
                    countryList = results.values as ArrayList<CountryResponse>
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Inflates the layout for the given view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two constants throws, so a new row kind needs a branch here
        // and in onBindViewHolder.
        when (viewType) {
            TYPE_NORMAL -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country, parent, false)
                return NormalViewHolder(v)
            }
            TYPE_HEADER -> {
                val headerView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country_header, parent, false)
                return DefaultViewHolder(headerView)
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Sets data from the position to all UI elements
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            TYPE_NORMAL -> bindNormalViewHolder(holder, position)
            TYPE_HEADER -> bindHeaderViewHolder(holder, position)
            else -> throw IllegalArgumentException()
        }
    }

    fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val defaultViewHolder: DefaultViewHolder = holder as DefaultViewHolder
        // Header rows show the entry's countryname in the initial view.
        defaultViewHolder.initialView.setText(countryList[position].countryname)
    }

    @SuppressLint("SetTextI18n")
    fun bindNormalViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: NormalViewHolder = viewHolder as NormalViewHolder
        val data: CountryResponse = countryList[position]
        // A row with an empty name or ISO code is hidden but still takes a position. VISIBLE is
        // set again because a recycled holder may have been hidden for an earlier entry. For India
        // with ISO IN, the text is the flag, three spaces, then "India (IN)".
        if (TextUtils.isEmpty(data.countryname) || TextUtils.isEmpty(data.countryISO)) holder.countryNameView.visibility = View.GONE else {
            holder.countryNameView.visibility = View.VISIBLE
            holder.countryNameView.text = data.countryFlag + "   " + data.countryname + " (" + data.countryISO + ")"
        }
    }

    /**
     * Restores the full country list
     */
    fun resetCountryList() {
        // Only the reference is swapped, so afterwards both fields point at the same list, which
        // filtering never mutates.
        countryList = countryListSearch
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_HEADER: Int = 2
        private const val TYPE_NORMAL: Int = 1
    }

    /**
     * Constructor
     *
     * @param context            context
     * @param countryList        list currently shown, replaced when filtered
     * @param countryListSearch  full list that filtering searches
     * @param countryListListner listener to pass the selected country
     */
    init {
        layoutInflater = LayoutInflater.from(context)
    }
}
