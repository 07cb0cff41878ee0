/*
 * Shows folders and attachments in one RecyclerView list, folders first. The list is backed by two
 * ArrayLists passed in by the caller, which the adapter changes directly. Positions below
 * foldersList.size are folder rows; the rest map to attachments[position - foldersList.size]. The
 * display flags and searchText are read at bind time and passed into each holder. All holders
 * share one listener, through which rows report taps, menu choices and download needs.
 */
package app.studymaterial.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AttachmentItemBinding
import app.ui.binding.ItemStudyMaterialBinding
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.notices.history.Attachment

class ResourcesAdapter(
    val foldersList: ArrayList<FolderModel>,
    val attachments: ArrayList<Attachment>,
    val listener: AdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val FOLDER_VIEW = 0
        private const val ATTACHMENT_VIEW = 1
    }

    /**
     * Changing these flags alone rebinds nothing; the new values reach rows only on their next
     * bind.
     */
    var showMenuOptions = false
    var searchText: String? = null
    var downloadEnabled = false
    var openOnClick = false

    override fun getItemViewType(position: Int): Int {
        return if (position < foldersList.size)
            FOLDER_VIEW
        else
            ATTACHMENT_VIEW
    }

    override fun getItemCount(): Int {
        // For example, 3 folders and 5 attachments give 8 rows, and position 4 binds
        // attachments[1].
        return foldersList.size + attachments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < foldersList.size) {
            (holder as FolderViewHolder).bind(
                foldersList[position],
                searchText,
                showMenuOptions
            )
        } else {
            (holder as AttachmentViewHolder).bind(
                attachments[position - foldersList.size],
                searchText,
                showMenuOptions,
                downloadEnabled,
                openOnClick
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ATTACHMENT_VIEW builds a folder holder.
        return when (viewType) {
            ATTACHMENT_VIEW -> {
                AttachmentViewHolder(
                    AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
            }
            else -> {
                FolderViewHolder(
                    ItemStudyMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    listener
                )
            }
        }
    }

    fun clearItems() {
        foldersList.clear()
        attachments.clear()
        notifyDataSetChanged()
        listener?.onDataChanged()
    }

    /**
     * A null list adds nothing but still rebinds every row and notifies the listener. Because
     * folders come first, adding folders shifts every attachment's position, and the full rebind
     * covers that shift.
     */
    fun addFolders(list: ArrayList<FolderModel>?, searchText: String?) {
        this.searchText = searchText
        foldersList.addAll(list ?: ArrayList())
        notifyDataSetChanged()
        listener?.onDataChanged()
    }

    fun addAttachments(list: ArrayList<Attachment>?, searchText: String?) {
        this.searchText = searchText
        attachments.addAll(list ?: ArrayList())
        notifyDataSetChanged()
        listener?.onDataChanged()
    }

    /**
     * position is the adapter position sent with onAttachmentRename. With 3 folders, position 4
     * renames attachments[1] and rebinds only row 4.
     */
    fun updateAttachmentName(updatedName: String, position: Int)
    {
        if(attachments.size > position - foldersList.size )
        {
            attachments.get(position - foldersList.size).fileName = updatedName
            notifyItemChanged(position)
        }
    }



    /**
     * Callbacks used by both holder types. getFolderName, getDuplicateCount and onFileNameConflict
     * feed the attachment download and its file-name retry.
     */
    interface AdapterListener {
        fun onFolderClick(folderModel: FolderModel)
        fun onFolderEdit(folderModel: FolderModel)
        fun onFolderDelete(folderModel: FolderModel)
        fun onAttachmentDelete(attachment: Attachment)
        fun onAttachmentOpen()
        fun onDataChanged()
        fun isDownloadInProgress(): Boolean
        fun getFolderName(): String?
        fun getDuplicateCount(fileName: String): Int
        fun onFileNameConflict(fileName: String)
        fun onAttachmentRename(attachment: Attachment, position: Int)
    }

}
