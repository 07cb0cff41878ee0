/*
 * Shows folders and resources in one RecyclerView list, with folders in the first positions and
 * resources after them. Both lists are held by reference and changed in place by the add and clear
 * methods, each of which then refreshes the whole list. An adapter position becomes a resource
 * index by subtracting the folder count, so positions handed out earlier only stay valid while the
 * folder list keeps its size. Each row's view holder gets the shared listener plus the edit and
 * delete flags when it is bound.
 */
package app.batch.resources

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemResourcesBinding
import app.ui.binding.StudyMaterialBinding
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.resources.ResourceItem

class ContentAdapter(private val foldersList: MutableList<FolderModel>, private val resourcesList: MutableList<ResourceItem>,
                     private val listener: ResourceListener, private val canEdit: Boolean, private val canDelete: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_FOLDER = 0
        private const val VIEW_TYPE_RESOURCE = 1
    }


    /**
     * Total row count; for example, 3 folders and 5 resources give 8 rows.
     */
    override fun getItemCount(): Int {
        return foldersList.size + resourcesList.size
    }

    // Folders come first, resources follow them
    override fun getItemViewType(position: Int): Int {
        return if (position < foldersList.size) {
            VIEW_TYPE_FOLDER
        } else {
            VIEW_TYPE_RESOURCE
        }
    }

    fun addFolders(folders: ArrayList<FolderModel>) {
        foldersList.addAll(folders)
        notifyDataSetChanged()
    }

    fun addResources(videoList: ArrayList<ResourceItem>) {
        resourcesList.addAll(videoList)
        notifyDataSetChanged()
    }

    fun clearItems() {
        foldersList.clear()
        resourcesList.clear()
        notifyDataSetChanged()
    }

    fun updateResourceName(updatedName: String, position: Int) {
        // Converts the adapter position to a resource index: with 3 folders, position 4 updates
        // resourcesList[1]. A position inside the folder range gives a negative index and throws.
        resourcesList[position - foldersList.size].title = updatedName
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FolderViewHolder) {
            holder.bind(foldersList[position], listener, canEdit, canDelete)
        } else if (holder is ResourceViewHolder) {
            holder.bind(resourcesList[position - foldersList.size], listener, canEdit, canDelete)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOLDER -> {
                val binding = StudyMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FolderViewHolder(binding)
            }
            VIEW_TYPE_RESOURCE -> {
                val binding = ItemResourcesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ResourceViewHolder(binding)
            }
            else -> {
                // Only the two view types returned by getItemViewType are expected; any other
                // value makes view holder creation fail.
                throw Exception("Invalid ViewType")
            }
        }
    }

    /**
     * Callbacks the view holders use both to check permissions and to report folder and resource
     * actions back to the screen.
     */
    interface ResourceListener {
        fun canShowResourceInfo(): Boolean
        fun canEditFolders(): Boolean
        fun canManageContent(): Boolean
        fun canShowVideoOptions(): Boolean
        fun formatDuration(duration: String?): String
        fun getSearchQuery(): String?
        fun onFolderClicked(item: FolderModel)
        fun onResourceClicked(item: ResourceItem)
        fun onResourceInfoRequested(item: ResourceItem)
        fun onFolderEditRequested(item: FolderModel)
        fun onFolderDeleteRequested(folder: FolderModel)
        fun onResourceDeleteRequested(item: ResourceItem)
        fun onResourceToggleRequested(item: ResourceItem)
        fun onResourceRenameRequested(item: ResourceItem, position: Int)
    }

}
