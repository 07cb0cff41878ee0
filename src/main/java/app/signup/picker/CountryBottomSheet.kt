/*
 * Shows a bottom-sheet dialog for picking a country, with the current choice above a searchable
 * RecyclerView of countries. buildContentView has to run before the sheet is shown, because it
 * inflates the layout, wires the adapter and search handlers and sets the content view. Tapping
 * the current-country row and picking from the adapter both dismiss the sheet first and then
 * report a CountryResponse to the CountrySelectionListener passed in. Search text goes through
 * CountrySearchListener, which either resets the adapter's list or runs its filter.
 */
package app.signup.picker

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.signup.country.CountryAdapter
import co.valmera.app.R
import co.valmera.app.data.model.signups.CountryResponse

class CountryBottomSheet(
    context: Context,
    private val selectedCountry: CountryResponse,
    private val countryResponses: ArrayList<CountryResponse>,
    countryBottomSheetListner: CountrySelectionListener
) : com.google.android.material.bottomsheet.BottomSheetDialog(context), CountryAdapter.OnCountrySelectedListener {

    /**
     * Both selection paths report through this listener after dismissing; the close icon dismisses
     * without reporting anything.
     */
    private val listener: CountrySelectionListener = countryBottomSheetListner

    /**
     * The chosen value is nullable because the adapter's selection callback passes a nullable
     * CountryResponse straight through.
     */
    interface CountrySelectionListener {
        fun onCountryChosen(countryResponse: CountryResponse?)
    }

    @SuppressLint("SetTextI18n")
    fun buildContentView() {

        val contentView = layoutInflater.inflate(R.layout.layout_bottom_sheet_country_picker, null)

        val rvCountry = contentView.findViewById<RecyclerView>(R.id.rv_country)!!
        val ivClose = contentView.findViewById<ImageView>(co.april2019.raksha.R.id.iv_close)!!
        val searchView = contentView.findViewById<SearchView>(co.april2019.raksha.R.id.search_view)!!
        val tvSearch = contentView.findViewById<TextView>(co.april2019.raksha.R.id.tv_search)!!

        val tvCountry = contentView.findViewById<TextView>(R.id.tv_country_name)!!
        val llCurrentCountry = contentView.findViewById<LinearLayout>(R.id.ll_current_country)!!

        // The row text is built only when flag, name and ISO code are all non-empty, e.g. flag
        // "<flag>", name "Kenya", ISO "KE" gives "<flag>   Kenya (KE)". If any of the three is
        // null or empty, countryLine is null and the row shows no text.
        val countryLine = if ((!selectedCountry.countryFlag.isNullOrEmpty() && !selectedCountry.countryname.isNullOrEmpty()) && !selectedCountry.countryISO.isNullOrEmpty()) StringBuilder(
            selectedCountry.countryFlag!!
        )
            .append("   ").append(selectedCountry.countryname).append(" (").append(selectedCountry.countryISO).append(")") else null

        tvCountry.text = countryLine
        // Paints the SearchView's plate view white; the !! throws if that id is not found in the
        // inflated view.
        searchView.findViewById<View>(co.valmera.app.R.id.search_plate)!!
            .setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )

        // Choosing the current row re-reports selectedCountry unchanged, the same way as a pick
        // from the list.
        tvCountry.setOnClickListener {
            dismiss()
            listener.onCountryChosen(selectedCountry)
        }

        rvCountry.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        // The same countryResponses list goes into both list parameters of the adapter, and this
        // sheet is the adapter's selection listener, so picks arrive in onCountrySelected.
        val countryAdapter = CountryAdapter(context, countryResponses, countryResponses, this)

        rvCountry.adapter = countryAdapter
        bindSearchListeners(searchView, tvSearch, countryAdapter, llCurrentCountry)

        setContentView(contentView)

        ivClose.setOnClickListener {
            dismiss()
        }

        // With nested scrolling off, the list's scrolls are not dispatched as nested scrolls to
        // its parents.
        rvCountry.isNestedScrollingEnabled = false
    }

    /**
     * Opening search widens the field to full width and hides the label and current-country row;
     * closing narrows it and shows them again. The two listeners must stay mirror images so each
     * view returns to its starting state.
     */
    fun bindSearchListeners(searchView: SearchView, tvSearch: TextView, countryAdapter: CountryAdapter, llCurrentCountry: LinearLayout){

        searchView.setOnSearchClickListener {
            val layoutParams = searchView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            tvSearch.visibility = View.GONE
            llCurrentCountry.visibility = View.GONE
        }

        searchView.setOnCloseListener {
            val layoutParams = searchView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tvSearch.visibility = View.VISIBLE
            llCurrentCountry.visibility = View.VISIBLE
            // Returning false lets SearchView run its own close handling after the layout is
            // restored.
            false
        }

        tvSearch.setOnClickListener {
            // Acts only while collapsed: it hides the label and expands the SearchView, which also
            // runs the search-click listener above.
            if (searchView.isIconified) {
                tvSearch.visibility = View.GONE
                searchView.isIconified = false
            }
        }
        searchView.setOnQueryTextListener(CountrySearchListener(countryAdapter))
    }

    /**
     * Dismisses before notifying, so the listener never sees the sheet still showing.
     */
    override fun onCountrySelected(countryResponse: CountryResponse?) {
        dismiss()
        listener.onCountryChosen(countryResponse)
    }

    private class CountrySearchListener(private val adapter: CountryAdapter) : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {
            // Submit is not consumed, so SearchView does its default submit action; filtering
            // happens on each text change instead.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Empty text resets the full list rather than filtering with an empty query.
            if (TextUtils.isEmpty(newText)) {
                adapter.resetCountryList()
            } else {
                adapter.filter.filter(newText)
            }

            return true
        }
    }

}
