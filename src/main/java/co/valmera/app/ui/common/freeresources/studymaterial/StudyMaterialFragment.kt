/*
 * Shows the folders and files of one resource folder and moves between folder levels inside the
 * same fragment. The arguments set StudyMaterialViewModel's folder, batch and free-resource type.
 * Every list change goes through fetchFolders, whose foldersResult either restarts the adapter or
 * appends a page. Opening a folder pushes the current id and name onto parents and loads the
 * child; goBack pops them. Deletes, adds, renames and NewFolderActivity results all reload the
 * current folder from its first page, keeping the current search.
 */
package co.valmera.app.ui.common.freeresources.studymaterial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.studymaterial.viewmodel.ResourcesAdapter
import app.studymaterial.viewmodel.StudyMaterialViewModel
import app.ui.base.BaseFragment
import app.ui.base.ResourceStatus
import app.ui.binding.StudyMaterialBinding
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity

/**
 * The study material of a batch (PARAM_BATCH_ID, PARAM_BATCH_CODE) or the free resources
 * (PARAM_FREE_RESOURCE_TYPE): folders and files of one folder level (PARAM_FOLDER_ID), searched and
 * paged; opening a folder goes one level down, folders are added and renamed (NewFolderActivity), and
 * folders and files are deleted and files renamed here.
 */
class StudyMaterialFragment : BaseFragment(), ResourcesAdapter.AdapterListener {

    private lateinit var binding: StudyMaterialBinding
    private lateinit var viewModel: StudyMaterialViewModel
    private lateinit var adapter: ResourcesAdapter
    private var search: String? = null
    private var folderName: String? = null
    /**
     * Stack of (folder id, name) pairs for the levels above; the last entry is the direct parent.
     */
    private val parents = ArrayList<Pair<Int, String?>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StudyMaterialBinding.inflate(inflater, container, false)
        appComponent.injectStudyMaterialFragment(this)
        setParentView(binding.root)
        viewModel = ViewModelProvider(this, permissionPrefs)[StudyMaterialViewModel::class.java]
        arguments?.let {
            viewModel.folderId = it.getInt(StudyMaterialViewModel.PARAM_FOLDER_ID, 0)
            viewModel.batchId = it.getInt("PARAM_BATCH_ID", 0)
            viewModel.freeResourceType = it.getInt("PARAM_FREE_RESOURCE_TYPE", 0)
            folderName = it.getString("PARAM_FOLDER_NAME")
        }
        return binding.root
    }

    override fun bindViews(view: View) {
        adapter = ResourcesAdapter(ArrayList(), ArrayList(), this)
        // Edit and delete menus show only when the view model reports a tutor user.
        adapter.showMenuOptions = viewModel.isTutorUser()
        binding.rvStudyMaterial.layoutManager = LinearLayoutManager(requireContext())
        binding.rvStudyMaterial.adapter = adapter
        binding.tvFolderName.text = folderName
        // A batch id above 0 chooses the batch folder type.
        binding.layoutHeader.btnAddFolder.setOnClickListener { openNewFolderScreen(if (viewModel.batchId > 0) 3 else 2) }
        // Pull to refresh reloads from the first page with the current search.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchFolders(true, null, search, null) }
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val child = v.getChildAt(0)
            // Fires at the content's bottom, where scrollY reaches the child's height minus the
            // visible height. E.g. 2400 - 800 = 1600. hasMore and isLoading stop repeated requests
            // while the view stays at the bottom.
            if (child != null && scrollY >= child.measuredHeight - v.measuredHeight && viewModel.hasMore && !viewModel.isLoading) {
                viewModel.fetchFolders(false, null, search, null)
            }
        })
        binding.searchView.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting runs the same search as typing.
            override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)
            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change of the query reloads from the first page with it.
                search = newText
                viewModel.fetchFolders(true, null, search, null)
                return true
            }
        })
        viewModel.foldersResult.observe(viewLifecycleOwner) {
            when (it.status) {
                // The refresh spinner follows foldersResult, including page loads started by
                // scrolling.
                ResourceStatus.LOADING -> binding.swipeRefreshLayout.isRefreshing = true
                ResourceStatus.ERROR -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    showErrorMessage(it.error?.message)
                }
                ResourceStatus.SUCCESS -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    val folder = it.data?.first
                    // When second is true, the adapter is emptied before the page is added;
                    // otherwise the page is appended.
                    if (it.data?.second == true) adapter.clearItems()
                    adapter.addFolders(folder?.folders, search)
                    adapter.addAttachments(folder?.attachments, search)
                    // Runs the empty-state check after each page.
                    onDataChanged()
                }
            }
        }
        viewModel.tagsResult.observe(viewLifecycleOwner) {
            // The batch's tags show as one comma-separated line, with a nameless tag shown as
            // empty.
            if (it.status == ResourceStatus.SUCCESS) binding.tvTags.text = it.data?.list?.joinToString(", ") { tag -> tag.name ?: "" }
        }
        // All three results share one handler: success reloads the current folder from the first
        // page, and errors show their message.
        listOf(viewModel.folderDeleteResult, viewModel.attachmentDeleteResult, viewModel.attachmentAddResult).forEach { result ->
            result.observe(viewLifecycleOwner) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> viewModel.fetchFolders(true, null, search, null)
                    ResourceStatus.ERROR -> showErrorMessage(it.error?.message)
                    ResourceStatus.LOADING -> {}
                }
            }
        }
        viewModel.renameResult.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.SUCCESS) viewModel.fetchFolders(true, null, search, null)
            else if (it.status == ResourceStatus.ERROR) showErrorMessage(it.error?.message)
        }
        // A missing batch code is sent as an empty string.
        viewModel.fetchTags(arguments?.getString(StudyMaterialViewModel.PARAM_BATCH_CODE) ?: "")
        viewModel.fetchFolders(true, null, null, null)
    }

    /** Steps back to the parent folder; false when this is the top level. */
    fun goBack(): Boolean {
        val parent = parents.removeLastOrNull() ?: return false
        // The parent's id and name are restored into the same fragment and view model, then its
        // first page is loaded with the current search.
        viewModel.folderId = parent.first
        folderName = parent.second
        binding.tvFolderName.text = folderName
        viewModel.fetchFolders(true, null, search, null)
        return true
    }

    override fun onFolderClick(folderModel: FolderModel) {
        // The current level is pushed before folderId changes, so goBack can return to it; a
        // folder without an id opens id 0.
        parents.add(Pair(viewModel.folderId, folderName))
        viewModel.folderId = folderModel.id ?: 0
        folderName = folderModel.name
        binding.tvFolderName.text = folderName
        viewModel.fetchFolders(true, null, search, null)
    }

    override fun onFolderEdit(folderModel: FolderModel) {
        // Passes the folder so NewFolderActivity receives its id, name and tags.
        openNewFolderScreen(if (viewModel.batchId > 0) 6 else 5, folderModel)
    }

    /** NewFolderActivity's types: 2 and 3 add a free or a batch folder here, 5 and 6 rename one. */
    private fun openNewFolderScreen(type: Int, folder: FolderModel? = null) {
        // The folder goes under the folder currently shown; for adds, the id, name and tags extras
        // are null.
        startActivityForResult(Intent(requireContext(), NewFolderActivity::class.java)
            .putExtra("PARAM_TYPE", type)
            .putExtra("PARAM_PARENT_FOLDER", viewModel.folderId)
            .putExtra("PARAM_BATCH_RESOURCE", arguments?.getString(StudyMaterialViewModel.PARAM_BATCH_CODE))
            .putExtra("PARAM_ID", folder?.id)
            .putExtra("PARAM_NAME", folder?.name)
            .putParcelableArrayListExtra("PARAM_TAGS", folder?.tags), REQUEST_FOLDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reloads; a cancelled NewFolderActivity leaves the list as it is.
        if (requestCode == REQUEST_FOLDER && resultCode == Activity.RESULT_OK) viewModel.fetchFolders(true, null, search, null)
    }

    override fun onFolderDelete(folderModel: FolderModel) {
        // A folder without an id closes the dialog without deleting.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.you_are_about_to_remove_name, folderModel.name))
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteFolder(folderModel.id ?: return@setPositiveButton) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onAttachmentDelete(attachment: Attachment) {
        // Files are deleted without a confirmation dialog, unlike folders.
        viewModel.deleteAttachment(attachment)
    }

    override fun onAttachmentOpen() {
    }

    override fun onDataChanged() {
        // Zero adapter items shows the empty view and hides the list.
        val empty = adapter.itemCount == 0
        binding.llNoStudyMaterial.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvStudyMaterial.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun isDownloadInProgress(): Boolean = false

    override fun getFolderName(): String? = folderName

    /**
     * Counts files in the adapter with exactly this name, case included.
     */
    override fun getDuplicateCount(fileName: String): Int =
        adapter.attachments.count { it.fileName == fileName }

    override fun onFileNameConflict(fileName: String) {
        showErrorMessage(getString(R.string.enter_valid_name))
    }

    override fun onAttachmentRename(attachment: Attachment, position: Int) {
        val input = EditText(requireContext()).apply { setText(attachment.fileName) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rename)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = input.text.toString().trim()
                // A name that is blank after trimming shows an error and keeps the old name.
                if (name.isEmpty()) showErrorMessage(getString(R.string.enter_valid_name))
                else viewModel.renameAttachment(attachment.id ?: -1, name, position)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /**
         * Request code that onActivityResult matches for NewFolderActivity results.
         */
        private const val REQUEST_FOLDER = 123

        /**
         * Puts the five arguments under the keys onCreateView reads; the folder name becomes the
         * first level's title.
         */
        @JvmStatic
        fun newInstance(folderId: Int, batchId: Int, batchCode: String?, freeResourceType: Int, folderName: String?) =
            StudyMaterialFragment().apply {
                arguments = Bundle().apply {
                    putInt(StudyMaterialViewModel.PARAM_FOLDER_ID, folderId)
                    putInt("PARAM_BATCH_ID", batchId)
                    putString(StudyMaterialViewModel.PARAM_BATCH_CODE, batchCode)
                    putInt("PARAM_FREE_RESOURCE_TYPE", freeResourceType)
                    putString("PARAM_FOLDER_NAME", folderName)
                }
            }
    }
}
