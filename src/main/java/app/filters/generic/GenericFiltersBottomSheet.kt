/*
 * Shows a list of filters in an expanded bottom sheet and edits clones of the models passed to
 * setFilters. Tapping a row opens AllFiltersActivity with that filter's selection. The returned
 * selection is merged back into the row in onActivityResult. Apply passes the edited list to the
 * listener and dismisses the sheet, while close only dismisses it. The adapter receives the list
 * in onResume, so setFilters must run before the sheet resumes.
 */
package app.filters.generic

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.data.model.base.NameId
import co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity

import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenericFiltersBottomSheet : BottomSheetDialogFragment() {

    private var recyclerView: RecyclerView? = null
    private var applyButton: Button? = null
    private var closeButton: ImageView? = null
    private var clearButton: TextView? = null
    private var adapter: GenericFiltersHeaderAdapter? = null
    private var listener: FilterApplyListener? = null
    /**
     * Working copies of the caller's filters. setFilters replaces the whole list, and the apply
     * step reports it to the listener.
     */
    private var filters = ArrayList<GenericFilterModel>()

    private fun setupClickListeners(view: View) {
        adapter = GenericFiltersHeaderAdapter(object : GenericFiltersHeaderAdapter.OnHeaderListener {
            override fun onFilterClicked(position: Int, dataModel: GenericFilterModel) {
                val intent = Intent(requireContext(), AllFiltersActivity::class.java)
                intent.putExtra("EXTRA_TYPE_ID", dataModel.typeId)
                intent.putExtra("EXTRA_TITLE", dataModel.name)
                intent.putExtra("EXTRA_TYPE", dataModel.type)
                intent.putExtra("SELECTED_IDS", dataModel.selectedItems)
                intent.putExtra("POSITION", position)
                // Request code 1234 and the POSITION extra come back in onActivityResult. They
                // identify which row the result belongs to.
                startActivityForResult(intent, 1234)
            }

            override fun onHeaderClicked() {
            }
        })
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        // Forces the sheet to open at full height instead of its collapsed peek height.
        dialog?.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        applyButton = view.findViewById<Button>(co.april2019.raksha.R.id.btn_apply_filter)!!
        applyButton?.setOnClickListener {
            applyFilters(it)
        }
        closeButton = view.findViewById<ImageView>(co.valmera.app.R.id.close)!!
        closeButton?.setOnClickListener {
            closeSheet(it)
        }
        clearButton = view.findViewById<TextView>(co.valmera.app.R.id.clear_filters)!!
        clearButton?.setOnClickListener {
            clearFilters(it)
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior =
            if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet) else null
        if (behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyFilters(view: View) {
        // The listener receives the clones. Their options lists are still shared with the caller's
        // models, as clone() shows.
        listener?.onFiltersApplied(filters)
        dismiss()
    }

    private fun closeSheet(view: View) {
        dismiss()
    }

    private fun clearFilters(view: View) {
        // Range filters get min and max set to 0. Every filter, whatever its type, loses its
        // selected items.
        filters.forEach {
            if (it.type.equals("range", true)) {
                it.min = 0
                it.max = 0
            }
            it.selectedItems.clear()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Each model is cloned, so selection changes stay out of the caller's models until the user
     * applies them.
     */
    fun setFilters(inputFilter: ArrayList<GenericFilterModel>) {
        filters = ArrayList()
        inputFilter.forEach { inputModel ->
            filters.add(inputModel.clone())
        }
    }


    fun setListener(listener: FilterApplyListener){
        this.listener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, a cancelled result or no data are ignored.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK && data != null){
            val position = data.getIntExtra("POSITION", -1)
            // The filter's selection changes only when a HashMap comes back. The row is redrawn
            // either way.
            if (data.getSerializableExtra("SELECTED_IDS") != null
                && data.getSerializableExtra("SELECTED_IDS") is HashMap<*,*>){
                filters[position].selectedItems.clear()
                val selectedFilters = data.getSerializableExtra("SELECTED_IDS") as java.util.HashMap<Int, NameId>
                // Builds the union of the current options and the returned selections. A selected
                // item missing from the list is added, and repeated items collapse according to
                // NameId equality. The HashSet does not keep the old order.
                val allItems = setOf(*(filters[position].options?.toTypedArray() ?: emptyArray()))
                    .toHashSet()
                for ((key, value) in selectedFilters) {
                    allItems.add(value)
                    filters[position].selectedItems[key] = value
                }
                // The filter's options list is cleared and refilled in place. Because clone()
                // shares it, this also changes the caller's list.
                filters[position].options?.clear()
                filters[position].options?.addAll(allItems)
                // For "check" filters, a stable sort moves selected items to the front. For
                // example, if item1 is selected and item2 is not, false.compareTo(true) gives -1
                // and item1 sorts first. Two selected items keep their relative order.
                if (filters[position].type.equals("check", true)){
                    // Selected items are moved to the top of the list
                    filters[position].options?.sortWith { item1, item2 ->
                        val isItem1Selected = filters[position].selectedItems.containsKey(item1?.id)
                        val isItem2Selected = filters[position].selectedItems.containsKey(item2?.id)
                        isItem2Selected.compareTo(isItem1Selected)
                    }
                }
            }
            adapter?.notifyItemChanged(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            co.valmera.app.R.layout.layout_generic_filters_bottom_sheet,
            container,
            false
        )
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs again after returning from AllFiltersActivity and hands the same list to the
        // adapter.
        adapter?.setFilters(filters)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(co.valmera.app.R.id.rvGenericFilters)
        recyclerView?.let {
            // Stops the list from passing nested scroll gestures up to the enclosing bottom sheet
            // behavior.
            ViewCompat.setNestedScrollingEnabled(it, false)
        }
        setupClickListeners(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Implemented by the host to receive the edited filter list when the user taps apply.
     */
    interface FilterApplyListener{
        fun onFiltersApplied(filters: ArrayList<GenericFilterModel>)

    }
}
