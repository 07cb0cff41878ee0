/*
 * Shows one folder of resources and lets the user walk down into its sub-folders. The folder,
 * batch, free flag and tags come from the intent into StudyMaterialViewModel. Its foldersResult
 * delivers pages that are collected into folders and attachments, and the list shows all folders
 * first, then all files. Tapping a folder starts another instance of this screen for it, passing
 * on this screen's batch, co-owner and source extras; tapping a file opens its URL. Further pages
 * are fetched as the list scrolls to its end.
 */
package co.valmera.app.ui.common.freeresources.multilevelFolderDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.studymaterial.viewmodel.StudyMaterialViewModel
import app.ui.base.ResourceStatus
import app.util.ErrorLogger
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity

/**
 * One folder of study material or batch resources, many levels deep (PARAM_FOLDER_ID, PARAM_FOLDER_NAME;
 * PARAM_IS_FREE_RESOURCE for free resources, PARAM_BATCH for a batch's): its sub-folders, which open
 * the same screen one level down, then its files, which open in the viewer their link names. Pages of
 * StudyMaterialViewModel.PAGE_SIZE load as the list reaches its end.
 */
class MultilevelFolderDetailsActivity : BaseActivity() {

    private lateinit var viewModel: StudyMaterialViewModel
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Every page received so far is kept, so the adapter can be rebuilt from both lists in order.
     */
    private val folders = ArrayList<FolderModel>()
    private val attachments = ArrayList<Attachment>()
    private var tags: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multilevel_folder_details)
        activityComponent.injectBaseActivity(this)
        title = intent.getStringExtra(PARAM_FOLDER_NAME)
        viewModel = ViewModelProvider(this, viewModelFactory)[StudyMaterialViewModel::class.java]
        viewModel.folderId = intent.getIntExtra(PARAM_FOLDER_ID, 0)
        viewModel.freeResourceType = if (intent.getBooleanExtra(PARAM_IS_FREE_RESOURCE, false)) 1 else 0
        viewModel.batchId = intent.getParcelableExtra<BatchBaseModel>(PARAM_BATCH)?.batchId ?: 0
        // Tag ids, with null ones dropped, joined into one comma-separated string; e.g. ids 4 and
        // 9 give "4,9". Null when no tags came.
        tags = intent.getParcelableArrayListExtra<NameId>(PARAM_TAGS)?.mapNotNull { it.id }?.joinToString(",")

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.list_items)!!
        list.adapter = adapter
        // Rows run folders then files, so a position below folders.size is a folder and the rest
        // index attachments. E.g. with 3 folders, row 5 is attachment 2.
        list.setOnItemClickListener { _, _, position, _ ->
            if (position < folders.size) {
                val folder = folders[position]
                // The sub-folder screen gets that folder's own tags, not this screen's.
                start(this, folder.name, folder.id, intent.getParcelableExtra(PARAM_BATCH), intent.getParcelableExtra(PARAM_COOWNER_SETTINGS),
                    intent.getBooleanExtra(PARAM_IS_COOWNER, false), intent.getStringExtra(PARAM_SOURCE_PAGE), folder.tags,
                    intent.getBooleanExtra(PARAM_IS_FREE_RESOURCE, false))
            } else {
                // A file without a URL does nothing.
                attachments.getOrNull(position - folders.size)?.url?.let { ErrorLogger.openUrl(this, it) }
            }
        }
        list.setOnScrollListener(object : android.widget.AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: android.widget.AbsListView?, scrollState: Int) {}
            override fun onScroll(view: android.widget.AbsListView?, first: Int, visible: Int, total: Int) {
                // Fires once the last row is on screen; hasMore and isLoading limit it to one
                // request per page, and total > 0 keeps an empty list from triggering it.
                if (total > 0 && first + visible >= total && viewModel.hasMore && !viewModel.isLoading) {
                    viewModel.fetchFolders(false, tags, null, null)
                }
            }
        })

        viewModel.foldersResult.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // The pair holds the page and whether it starts a new list; a success without
                    // data is ignored.
                    val (folder, cleared) = resource.data ?: return@observe
                    if (cleared) {
                        folders.clear()
                        attachments.clear()
                    }
                    folder?.folders?.let { folders.addAll(it) }
                    folder?.attachments?.let { attachments.addAll(it) }
                    // The adapter is rebuilt from the stored lists on every page, which keeps all
                    // folders above all files as pages add to both.
                    adapter.clear()
                    adapter.addAll(folders.map { it.name })
                    // A file without a name shows its URL.
                    adapter.addAll(attachments.map { it.fileName ?: it.url })
                }
                ResourceStatus.ERROR -> showErrorMessage(getString(R.string.error_occured))
                else -> {}
            }
        }
        // First page, replacing any earlier list.
        viewModel.fetchFolders(true, tags, null, null)
    }

    companion object {
        const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"
        const val PARAM_FOLDER_NAME = "PARAM_FOLDER_NAME"
        const val PARAM_SOURCE_PAGE = "PARAM_SOURCE_PAGE"
        const val PARAM_IS_FREE_RESOURCE = "PARAM_IS_FREE_RESOURCE"
        const val PARAM_BATCH = "PARAM_BATCH"
        const val PARAM_COOWNER_SETTINGS = "PARAM_COOWNER_SETTINGS"
        const val PARAM_IS_COOWNER = "PARAM_IS_COOWNER"
        const val PARAM_TAGS = "PARAM_TAGS"

        /** Opens a batch's folder (or, with isFreeResource, a free-resource folder). */
        @JvmStatic
        @JvmOverloads
        fun start(activity: Activity, folderName: String?, folderId: Int?, batch: BatchBaseModel?, coownerSettings: BatchCoownerSettings?,
                  isCoowner: Boolean, sourcePage: String?, tags: ArrayList<NameId>?, isFreeResource: Boolean = false) {
            activity.startActivity(Intent(activity, MultilevelFolderDetailsActivity::class.java)
                .putExtra(PARAM_FOLDER_NAME, folderName)
                .putExtra(PARAM_FOLDER_ID, folderId ?: 0)
                .putExtra(PARAM_BATCH, batch)
                .putExtra(PARAM_COOWNER_SETTINGS, coownerSettings)
                .putExtra(PARAM_IS_COOWNER, isCoowner)
                .putExtra(PARAM_SOURCE_PAGE, sourcePage)
                .putParcelableArrayListExtra(PARAM_TAGS, tags)
                .putExtra(PARAM_IS_FREE_RESOURCE, isFreeResource))
        }
    }
}
