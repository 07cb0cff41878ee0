/*
 * Connects a paging BatchListViewModel to a RecyclerView, a SearchView and a swipe-refresh layout.
 * onRetry calls fetchBatches with true and the current search and section. The scroll listener
 * calls it with false once the list cannot scroll any further down. The batches LiveData drives
 * the spinner, the adapter contents, the count label and the empty state, and a second LiveData
 * decides whether the study material button shows. Screens started with REQUEST_REFRESH reload the
 * list when they finish with RESULT_OK.
 */
package app.batch.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.base.ResourceStatus
import app.ui.binding.BatchesBinding
import app.ui.binding.FragmentBatchListBinding
import co.valmera.app.R
import co.valmera.app.data.model.batchV2.BatchesListingModel.BatchNew
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity
import co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity

/**
 * The tutor's batches (section "param_section", 1 = archived), 30 a page, with search and the
 * free study material entry; a card opens the batch, its add action adds students and its
 * request label opens the join requests.
 */
class BatchesFragment : BaseFragment(), BatchListAdapter.BatchClickListener {

    /**
     * Set in onCreateView; reading either before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBatchListBinding
    lateinit var layoutBatchBinding: BatchesBinding
    private lateinit var viewModel: BatchListViewModel
    private lateinit var adapter: BatchListAdapter
    /**
     * Read from the arguments in onViewCreated, so it is still 0 during onCreateView, even for the
     * archived list.
     */
    private var section = 0
    /**
     * Null means no filter; an empty submission is stored as null, so fetchBatches never receives
     * an empty string.
     */
    private var search: String? = null

    companion object {
        /**
         * Shared by every screen this fragment starts, so any of them finishing with RESULT_OK
         * triggers a reload.
         */
        private const val REQUEST_REFRESH = 1201

        fun newInstance(section: Int): BatchesFragment {
            val fragment = BatchesFragment()
            fragment.arguments = Bundle().apply { putInt("param_section", section) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBatchListBinding.inflate(inflater, container, false)
        layoutBatchBinding = binding.layoutBatch
        appComponent.injectBatchesFragment(this)
        // Scoped to the fragment rather than its view, so the view model and its loaded pages
        // survive when the view is recreated.
        viewModel = ViewModelProvider(this, permissionPrefs)[BatchListViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        section = arguments?.getInt("param_section", 0) ?: 0
        bindViews(view)
        observeViewModel()
        onRetry()
        viewModel.checkFolderContent()
    }

    override fun bindViews(view: View) {
        adapter = BatchListAdapter(requireContext(), ArrayList())
        adapter.setBatchClickListener(this)
        layoutBatchBinding.rvBatches.layoutManager = LinearLayoutManager(requireContext())
        layoutBatchBinding.rvBatches.adapter = adapter
        layoutBatchBinding.rvBatches.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached; the hasMore and
                // isLoading checks stop repeated scroll events at the end from sending extra or
                // useless requests.
                if (!recyclerView.canScrollVertically(1) && viewModel.hasMore && !viewModel.isLoading) {
                    viewModel.fetchBatches(false, search, null, section)
                }
            }
        })
        layoutBatchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty submission clears the filter instead of searching for an empty string.
                search = query.ifEmpty { null }
                onRetry()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the box reloads only if a search was active, so typing does not send a
                // query on every keystroke; returning false leaves the default handling to the
                // SearchView.
                if (newText.isEmpty() && search != null) {
                    search = null
                    onRetry()
                }
                return false
            }
        })
        // Stays hidden until the folder LiveData reports true.
        layoutBatchBinding.btnViewStudyMaterial.visibility = View.GONE
        layoutBatchBinding.btnViewStudyMaterial.setOnClickListener {
            startActivity(Intent(requireContext(), FreeResourcesActivity::class.java))
        }
        binding.swipeRefresh.setOnRefreshListener { onRetry() }
    }

    private fun observeViewModel() {
        viewModel.getBatchesLiveData().observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.LOADING -> binding.swipeRefresh.isRefreshing = true
                ResourceStatus.SUCCESS -> {
                    binding.swipeRefresh.isRefreshing = false
                    // A SUCCESS with null data leaves the list and the count as they were; a null
                    // batchList is passed as an empty list, together with page.second.
                    it.data?.let { page ->
                        adapter.setBatches(page.first.batchList ?: ArrayList(), page.second)
                        // n both picks the plural form and fills its placeholder; a null total
                        // leaves the label unchanged.
                        page.first.totalBatchesCount?.let { n -> layoutBatchBinding.tvBatchCount.text = resources.getQuantityString(R.plurals.x_batch, n, n) }
                    }
                    // Checked on the adapter after the update, so the empty state matches what is
                    // shown rather than just this page.
                    layoutBatchBinding.llNoBatches.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
                ResourceStatus.ERROR -> {
                    binding.swipeRefresh.isRefreshing = false
                    // An error without a message only stops the spinner.
                    it.error?.message?.let { message -> showErrorMessage(message) }
                }
            }
        }
        viewModel.getFolderLiveData().observe(viewLifecycleOwner) {
            // Only SUCCESS changes the button: true shows it, while null or false hides it;
            // loading and errors leave it as it is.
            if (it.status == ResourceStatus.SUCCESS)
                layoutBatchBinding.btnViewStudyMaterial.visibility = if (it.data == true) View.VISIBLE else View.GONE
        }
    }

    override fun onRetry() {
        viewModel.fetchBatches(true, search, null, section)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or a cancelled result, leave the list as it is.
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) onRetry()
    }

    /** Only the join-request label calls this. */
    override fun onBatchPrimaryAction(batch: BatchNew, fromThreeDots: Boolean) {
        // The requests screen gets the batch code and reports back through REQUEST_REFRESH.
        startActivityForResult(Intent(requireContext(), RequestedStudentsActivity::class.java)
            .putExtra("PARAM_BATCH_CODE", batch.batchCode), REQUEST_REFRESH)
    }

    /** fromThreeDots is true for the add-students action, false for the card. */
    override fun onBatchSecondaryAction(batch: BatchNew, fromThreeDots: Boolean) {
        // Both targets receive the batch code under the same extra key that the requests screen
        // uses.
        val target = if (fromThreeDots) AddStudentFromContactsActivity::class.java else BatchDetailsActivity::class.java
        startActivityForResult(Intent(requireContext(), target)
            .putExtra("PARAM_BATCH_CODE", batch.batchCode), REQUEST_REFRESH)
    }
}
