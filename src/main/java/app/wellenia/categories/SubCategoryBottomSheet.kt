/*
 * A one-choice picker that reuses the category sheet layout and CategoryViewModel but submits
 * nothing itself. On view creation it fetches the list and fills a two-column grid; on save it
 * packs the ticked item into a SubCategoryModel, writes that JSON into paramTwo of a copy of the
 * deeplink, and hands the copy to the host before closing. Teardown always calls
 * host.allowRefresh.
 */
package app.wellenia.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dashboard.cards.v2.CategoryAdapter
import app.report.detail.di.CategoryViewModel
import app.ui.base.ResourceStatus
import app.ui.base.ViewModelFactory
import app.ui.binding.CategoriesSheetBinding
import app.wellenia.ScheduleCardCallbacks
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.courseIn.SubCategoryModel
import com.google.gson.Gson

/**
 * The one-choice sub-category picker: loads the list the deeplink's paramOne names; the ticked
 * sub-category goes back to the feed as the deeplink's paramTwo (SubCategoryModel JSON), which
 * selects it and reloads the cards.
 */
class SubCategoryBottomSheet() : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    private var deeplink: DeeplinkModel? = null
    private lateinit var vmFactory: ViewModelFactory
    private lateinit var host: ScheduleCardCallbacks

    constructor(deeplink: DeeplinkModel?, vmFactory: ViewModelFactory, host: ScheduleCardCallbacks) : this() {
        this.deeplink = deeplink
        this.vmFactory = vmFactory
        this.host = host
    }

    /**
     * Recreated by the system (rotation, process restore) without its deeplink and host: the
     * sheet closes instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::host.isInitialized) dismissAllowingStateLoss()
    }

    private lateinit var viewModel: CategoryViewModel
    private val adapter = CategoryAdapter(ArrayList())

    private lateinit var binding: CategoriesSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CategoriesSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, vmFactory)[CategoryViewModel::class.java]
        // The whole title row is hidden here, unlike the category sheet.
        binding.llTitle.visibility = View.GONE
        binding.closeButton.setOnClickListener { dismiss() }
        binding.rvCategories.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@SubCategoryBottomSheet.adapter
        }
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { resource ->
            binding.btnSave.isEnabled = resource.status != ResourceStatus.LOADING
            when (resource.status) {
                ResourceStatus.SUCCESS -> adapter.updateItems(resource.data ?: ArrayList(), viewModel.charLimit)
                ResourceStatus.ERROR -> Toast.makeText(requireContext(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show()
                ResourceStatus.LOADING -> {}
            }
        }
        binding.btnSave.setOnClickListener {
            // With nothing ticked, save does nothing and the sheet stays open.
            val item = adapter.getSelectedItems().firstOrNull() ?: return@setOnClickListener
            // The first selected item supplies the top-level fields; the full selected list goes
            // into subCategoryList.
            val selection = SubCategoryModel(id = item.id, parentId = item.parentId, name = item.name, isSelected = item.isSelected,
                subCategoryList = adapter.getSelectedItems())
            // The Gson round trip builds a copy, so the caller's deeplink keeps its old paramTwo;
            // a null deeplink serialises to "null", parses back to null, and falls back to a new
            // DeeplinkModel.
            val link = Gson().fromJson(Gson().toJson(deeplink), DeeplinkModel::class.java) ?: DeeplinkModel()
            link.paramTwo = Gson().toJson(selection)
            // The host opens the rewritten deeplink, which carries the selection to the feed.
            host.openDeeplinkWithFlag(link, false)
            dismiss()
        }
        // Started after the observer is registered on this view's lifecycle.
        viewModel.fetchCategories(deeplink)
    }

    override fun onDestroyView() {
        // Called whether the sheet closed by save or by the close button.
        host.allowRefresh()
        super.onDestroyView()
    }
}
