/*
 * A bottom-sheet fragment that shows categories in a two-column grid and submits the ticked ones
 * through CategoryViewModel. onViewCreated wires two LiveData streams: categoryLiveData fills the
 * adapter, messageLiveData reports the submit result and closes the sheet on success. The save
 * button is disabled while either stream is loading. Every teardown of the view calls
 * host.allowRefresh, whether the user saved or just closed.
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
import app.wellenia.CardRefreshListener
import app.wellenia.ScheduleCardCallbacks
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The in-feed category picker: loads the categories the deeplink's paramOne names, lets the user
 * tick them, and sends the choice to paramTwo; the feed then reloads. props carries the card's
 * heading for the sheet.
 */
class CategoryBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Passed unchanged to fetchCategories and submitCategory, including when null.
     */
    private var deeplink: DeeplinkModel? = null
    /**
     * Set only by the secondary constructor; the no-argument one leaves it and host unset.
     */
    private lateinit var vmFactory: ViewModelFactory
    private lateinit var host: ScheduleCardCallbacks
    /**
     * Only the "heading" key is read, for the sheet title.
     */
    private var props: HashMap<String, Any> = HashMap()

    constructor(
        deeplink: DeeplinkModel?,
        vmFactory: ViewModelFactory,
        host: ScheduleCardCallbacks,
        props: HashMap<String, Any> = HashMap()
    ) : this() {
        this.deeplink = deeplink
        this.vmFactory = vmFactory
        this.host = host
        this.props = props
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
    /**
     * Created once per fragment instance, so it outlives a recreated view.
     */
    private val adapter = CategoryAdapter(ArrayList())

    private lateinit var binding: CategoriesSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CategoriesSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData belong to this sheet.
        viewModel = ViewModelProvider(this, vmFactory)[CategoryViewModel::class.java]
        binding.tvTitle.text = props["heading"]?.toString()
        // This sheet shows no sub-category label.
        binding.tvSubCategory.visibility = View.GONE
        binding.closeButton.setOnClickListener { dismiss() }
        binding.rvCategories.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = this@CategoryBottomSheet.adapter
        }
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { resource ->
            binding.btnSave.isEnabled = resource.status != ResourceStatus.LOADING
            when (resource.status) {
                // A null list becomes empty and clears the grid; charLimit from the view model is
                // handed to the adapter with the items.
                ResourceStatus.SUCCESS -> adapter.updateItems(resource.data ?: ArrayList(), viewModel.charLimit)
                ResourceStatus.ERROR -> Toast.makeText(requireContext(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show()
                ResourceStatus.LOADING -> {}
            }
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) { resource ->
            binding.btnSave.isEnabled = resource.status != ResourceStatus.LOADING
            when (resource.status) {
                // A toast only when the server sent a message; the feed refreshes only when host
                // also implements CardRefreshListener.
                ResourceStatus.SUCCESS -> {
                    resource.data?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
                    (host as? CardRefreshListener)?.onRefreshRequested()
                    dismiss()
                }
                // On error the sheet stays open so the user can save again.
                ResourceStatus.ERROR -> Toast.makeText(requireContext(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show()
                ResourceStatus.LOADING -> {}
            }
        }
        binding.btnSave.setOnClickListener {
            // With nothing ticked, submitCategory still runs, with a null parentId and an empty
            // list.
            val selected = adapter.getSelectedItems()
            // The parent id is taken from the first selected item alone.
            viewModel.submitCategory(deeplink, selected.firstOrNull()?.parentId, selected)
        }
        // Each new view starts a fresh fetch.
        viewModel.fetchCategories(deeplink)
    }

    override fun onDestroyView() {
        // Runs on every view teardown, before the superclass call.
        host.allowRefresh()
        super.onDestroyView()
    }
}
