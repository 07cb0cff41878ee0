/*
 * Runs a two-step category picker in a bottom sheet. The host pushes data in through
 * renderCategories and the loader calls, and chip taps come back through onItemToggled. That
 * method records each tap in selectedCategories or selectedSubCategories, depending on
 * inSubCategoryMode, and refreshes the apply button. Apply finishes with the first-step choice, or
 * moves to the sub-category step when a chosen category has sub-categories, or, in that step,
 * emits both sets merged. Back leaves the sub-category step but keeps the first-step choice, so
 * the next render restores it.
 */
package app.chat.options

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.Category
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import app.inject.payactivity.isGreaterThan
import app.util.AppHelper.TriState
import com.google.android.flexbox.FlexboxLayoutManager

class CategoryBottomSheet() :
    com.google.android.material.bottomsheet.BottomSheetDialogFragment(), CategoryAdapter.OnItemToggledListener {
    companion object {

    }

    /**
     * Set only by the secondary constructor; an instance recreated by the system lacks it and is
     * dismissed in onCreate.
     */
    private lateinit var listener: CategorySelectionListener

    constructor(listener: CategorySelectionListener) : this() {
        this.listener = listener
    }

    /**
     * Recreated by the system (rotation, process restore) without its listener: the host shows a
     * new sheet, so this one closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismissAllowingStateLoss()
    }

    var rootView: View? = null
    var adapter: CategoryAdapter? = null
    /**
     * False in the first step and true in the sub-category step; it decides which set
     * onItemToggled writes and what apply does.
     */
    private var inSubCategoryMode = false
    /**
     * First-step choice; kept across Back and merged into the final result of the sub-category
     * step.
     */
    private var selectedCategories = HashSet<Category>(0)
    private var selectedSubCategories = HashSet<Category>(0)
    /**
     * Recomputed by updateButtonState: true when any selected category has sub-categories, which
     * turns apply into a move to the next step.
     */
    private var showNext: Boolean = false

    interface CategorySelectionListener {
        fun onSelectionDone(selected: HashSet<Category>)
        fun onNextStep(selected: HashSet<Category>)
        fun onCloseRequested()
        fun onBackClicked()
        fun onFiltersApplied(selected: HashSet<Category>)
    }


    /**
     * Cancelling the dialog is reported to the host as a close request.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onCloseRequested()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_options_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        rootView = view

        // FlexboxLayoutManager here
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
            setFlexDirection(0)
            setFlexWrap(1)
            setJustifyContent(0)
        }

        view.findViewById<RecyclerView>(R.id.rvCategories).layoutManager = flexboxLayoutManager
        // The sheet itself is the adapter's toggle listener, so every chip tap lands in
        // onItemToggled.
        adapter = CategoryAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.rvCategories).adapter = adapter

        view.findViewById<Button>(R.id.btn_apply_filter).setOnClickListener { onApplyClicked(it) }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackClicked(
                it
            )
        }

    }

    fun renderCategories(result: CategoryResponseModel.CategoryResponse?) {
        // When the category count fails isGreaterThan(0), the host is asked to close, yet the
        // headings and list below are still applied.
        if (!result?.categories?.size.isGreaterThan(0)) listener.onCloseRequested()
        rootView?.let { view ->
            if (!TextUtils.isEmpty(result?.heading)) {
                view.findViewById<TextView>(R.id.title).text = result?.heading
            }

            if (!TextUtils.isEmpty(result?.subHeading)) {
                view.findViewById<TextView>(R.id.subTitle).text = result?.subHeading
            }
        }
        // Adapter selection is rebuilt on every render. The first step restores
        // selectedCategories, while the sub-category step starts with no chip shown as selected;
        // both happen before setItems triggers the bind.
        adapter?.selectedItems?.clear()
        if (!inSubCategoryMode) {
            adapter?.selectedItems?.addAll(selectedCategories)
        }
        adapter?.setItems(result?.categories)
        // Runs after the items are set so the button matches the restored selection.
        updateButtonState()
    }


    fun onApplyClicked(view: View) {
        onApplyFilter()
    }

    fun onApplyFilter() {
        // The sub-category step needs at least one sub-category. The result is the union of both
        // steps, e.g. {A} and {A1, A2} give {A, A1, A2}.
        if (inSubCategoryMode) {
            // We are now filtering by subcategories
            if (selectedSubCategories.isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.please_select_any_subcategory), Toast.LENGTH_SHORT).show()
            } else {
                val finalSelectedCategories = hashSetOf<Category>()
                finalSelectedCategories.addAll(selectedCategories)
                finalSelectedCategories.addAll(selectedSubCategories)
                listener.onFiltersApplied(finalSelectedCategories)
            }
        } else {
            // First step: decide if we go to next (subcategory) step
            if (showNext) {
                // Mode switches before the host is notified, so any categories rendered in
                // response count as sub-categories.
                inSubCategoryMode = true
                setSubCategoryMode(true)
                listener.onNextStep(selectedCategories)
            } else {
                // Without a next step, an empty choice only shows a toast and nothing is emitted.
                if (selectedCategories.isEmpty()) Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.please_select_any_subcategory), Toast.LENGTH_SHORT
                )
                    .show()
                else {
                    listener.onSelectionDone(selectedCategories)
                }
            }
        }
    }

    /**
     * isSelected comes from the adapter after its own set has changed, so these sets mirror the
     * adapter's toggles for the current step.
     */
    override fun onItemToggled(item: Category, isSelected: Boolean) {
        if (inSubCategoryMode) {
            // Handle selectedSubCategories
            if (isSelected) selectedSubCategories.add(item)
            else selectedSubCategories.remove(item)
        } else {
            // Handle selectedCategories
            if (isSelected) selectedCategories.add(item)
            else selectedCategories.remove(item)
        }

        updateButtonState()
    }

    private fun updateButtonState() {
        // Does nothing until the view exists. Colour only marks empty versus non-empty; the button
        // is never disabled, and onApplyFilter does the emptiness check.
        rootView?.let { view ->
            val applyButton = view.findViewById<Button>(R.id.btn_apply_filter) ?: return

            if (inSubCategoryMode) {
                if (selectedSubCategories.isEmpty()) {
                    applyButton.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.grayE5
                        )
                    )
                } else {
                    applyButton.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                }
                // In the sub-category step the label is always done.
                applyButton.text = getString(R.string.done)
            } else {
                if (selectedCategories.isEmpty()) {
                    applyButton.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.grayE5
                        )
                    )
                    showNext = false
                    applyButton.text = getString(R.string.done)
                } else {
                    applyButton.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    // Any one selected category whose hasSubCategory equals TriState.YES wins: the
                    // loop stops there with showNext true, and otherwise every pass leaves it
                    // false. So HashSet order never changes the outcome, e.g. {A: no, B: yes}
                    // always ends with the next label.
                    for (category in selectedCategories) {
                        if (category.hasSubCategory == TriState.YES.value) {
                            showNext = true
                            applyButton.text = getString(R.string.label_next)
                            break
                        } else {
                            showNext = false
                            applyButton.text = getString(R.string.done)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Swaps the content for the progress bar; both loader calls are no-ops before onViewCreated.
     */
    fun showLoader() {
        rootView?.let { view ->
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.llContent).visibility = View.GONE
        }
    }

    fun hideLoader() {
        rootView?.let { view ->
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llContent).visibility = View.VISIBLE

        }
    }

    /**
     * The back arrow is visible only in the sub-category step; requireView needs the view to have
     * been created.
     */
    private fun setSubCategoryMode(enabled: Boolean) {
        inSubCategoryMode = enabled

        if (enabled) {
            requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        }
    }

    /**
     * selectedCategories is kept, so the next first-step render shows those chips selected again;
     * the host decides what to load after onBackClicked.
     */
    fun onBackClicked(view: View) {
        if (inSubCategoryMode) {
            // Leaving the sub-category step: drop its selection

            selectedSubCategories.clear()
        }

        setSubCategoryMode(false)

        listener.onBackClicked()
    }
}
