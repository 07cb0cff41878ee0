/*
 * Binds one attachment row of the study-material list and handles taps on it. bind picks a display
 * name, bolds the search match, sets the file-type icon and wires two click paths. The options
 * icon opens a rename/delete popup whose choice goes to the adapter listener. A row tap runs
 * onItemClick, which opens a viewer, opens a local or already downloaded file, or starts
 * downloadAttachment. While a download runs, the row's progress bar is shown and also serves as
 * this row's busy flag; file errors are retried under a new file name.
 */
package app.studymaterial.viewmodel

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.presenter.callbacks.TripleStringCallback
import app.ui.binding.AttachmentItemBinding
import app.util.AttachmentDownloader
import app.util.FileUtils
import app.util.ShareHelper
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import java.io.File
import java.util.Locale

class AttachmentViewHolder(val binding: AttachmentItemBinding, val listener: ResourcesAdapter.AdapterListener?) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

    }


    fun bind(
        attachment: Attachment, searchText: String?, showMenuOptions: Boolean, downloadEnabled: Boolean,
        openOnClick: Boolean
    ) {
        // The local file's name is preferred when the attachment is saved on the device, then the
        // stored fileName, and otherwise a name FileUtils derives from the URL.
        val attachmentName = if (attachment.localPath.isNotEmpty()) {
            FileUtils.getFileName(attachment.localPath)
        } else if (attachment.fileName.isNotEmpty()) {
            attachment.fileName
        } else {
            FileUtils.getFileName(attachment.url)
        }
        binding.folderOwnerText.text = binding.root.context.getString(R.string.by_person, attachment.createdByName)
        if (searchText != null) {
            // Both sides are lowercased with Locale.ROOT so the match ignores case, but the span
            // is set on the original name. For example, "Physics Notes.pdf" searched with "notes"
            // gives indexOf 8 and endIndex 13, so "Notes" is bolded.
            val indexOf = attachmentName.lowercase(Locale.ROOT).indexOf(searchText.lowercase(Locale.ROOT))
            val endIndex = indexOf + searchText.length

            if (indexOf != -1) {

                val spannableString = SpannableString(attachmentName)
                // A single empty state set makes the primary colour apply in every view state.
                val myColorStateList = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
                )
                // A null family and a size of -1 keep the TextView's own font family and size, so
                // only weight and colour change.
                val highlightSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, myColorStateList, null)
                spannableString.setSpan(highlightSpan, indexOf, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.folderNameText.text = spannableString
            } else {
                binding.folderNameText.text = attachmentName
            }
        } else {
            binding.folderNameText.text = attachmentName
        }
        // Visibility is set in both branches and listeners are replaced on every bind, so a
        // recycled holder keeps nothing from its previous item.
        if (showMenuOptions) {
            binding.optionsIcon.visibility = View.VISIBLE
            binding.optionsIcon.setOnClickListener {
                onMoreClick(this, attachment, it)
            }
        } else
            binding.optionsIcon.visibility = View.GONE

        // The extension comes from the local path or the URL, never from fileName. It is
        // lowercased only for the icon lookup and is passed unchanged to the click handling.
        val fileFormat = if (attachment.localPath.isNotEmpty()) {
            FileUtils.getExtensionWithDot(attachment.localPath)
        } else {
            FileUtils.getExtensionWithDot(attachment.url)
        }
        binding.attachmentIcon.setImageResource(FileUtils.getFileIconRes(fileFormat.lowercase(Locale.ROOT)))
        itemView.setOnClickListener { onItemClick(this, openOnClick, fileFormat, attachment, downloadEnabled, it) }
    }


    /**
     * The tapped view is not used; the popup is always anchored to this row's options icon.
     */
    private fun onMoreClick(viewHolder: AttachmentViewHolder, attachment: Attachment, view: View) {
        showOptionsMenu(viewHolder.binding.root.context, attachment, viewHolder.binding.optionsIcon)
    }

    private fun showOptionsMenu(context: Context, attachment: Attachment, view: View) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.apply {
            // 101 is the item id of the rename option
            menu.add(Menu.NONE, 101, 0, context.getString(R.string.rename))
            // The inflated menu supplies option_1, which is retitled to delete; together with the
            // rename item added in code under id 101, this gives a two-item menu.
            inflate(R.menu.menu_single_option)
            menu.findItem(R.id.option_1).setTitle(R.string.delete)
            setOnMenuItemClickListener { it ->
                handleMenuItemClick(this@AttachmentViewHolder, attachment, it)
            }
            show()
        }
    }

    /**
     * Returns true for every item, so the click counts as handled. Rename passes
     * absoluteAdapterPosition, a position counted across folders and attachments, which is what
     * ResourcesAdapter.updateAttachmentName expects.
     */
    private fun handleMenuItemClick(
        viewHolder: AttachmentViewHolder, attachment: Attachment, it: MenuItem
    ): Boolean {
        if (it.itemId == R.id.option_1) {
            viewHolder.listener?.onAttachmentDelete(attachment)
        } else if (it.itemId == 101) {
            viewHolder.listener?.onAttachmentRename(attachment, viewHolder.absoluteAdapterPosition)
        }
        return true
    }

    /**
     * The first check that applies wins. A download the listener reports ignores the tap. With
     * openOnClick false, PDFs and images open by URL without downloading. With downloads disabled
     * the listener handles the tap. A visible progress bar means this row is already downloading.
     * Next a local copy is opened, then an earlier batch download; only otherwise does a download
     * start.
     */
    private fun onItemClick(
        viewHolder: AttachmentViewHolder,
        openOnClick: Boolean,
        fileFormat: String,
        attachment: Attachment,
        downloadEnabled: Boolean,
        view: View
    ) {
        if (viewHolder.listener?.isDownloadInProgress() == true)
            return
        if (!openOnClick && (FileUtils.isPdfExtension(fileFormat) || FileUtils.isImageExtension(fileFormat))) {
            viewHolder.binding.root.context.startActivity(
                Intent(viewHolder.binding.root.context, PdfViewerActivity::class.java)
                    .putExtra("PARAM_DOC_URL", attachment.url)
            )
        } else {
            if (!downloadEnabled) {
                viewHolder.listener?.onAttachmentOpen()
                return
            }
            if (viewHolder.binding.progressBar.visibility == View.VISIBLE) {
                Toast.makeText(viewHolder.binding.root.context, R.string.downloading_please_wait, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (attachment.localPath.isNotEmpty()) {
                FileUtils.openFile(viewHolder.binding.root.context, File(attachment.localPath))
                return
            }

            // Files are located by folder name, with a fixed default when the listener is null or
            // returns no name. The same fallback is used in downloadAttachment, so the check and
            // the download use the same folder.
            val valueFolderName = viewHolder.listener?.getFolderName() ?: "Free Study Material "

            if (AttachmentDownloader.isBatchFileDownloaded(
                    viewHolder.binding.root.context,
                    attachment,
                    valueFolderName
                )
            ) {
                FileUtils.openFile(
                    viewHolder.binding.root.context,
                    AttachmentDownloader.getBatchCourseFile(
                        viewHolder.binding.root.context,
                        attachment,
                        viewHolder.listener?.getFolderName() ?: "Free Study Material "
                    )
                )
            } else
                downloadAttachment(attachment)
        }
    }

    /**
     * attempt counts file-name retries: onFileError retries at attempts 0, 1 and 2, so at most
     * four downloads run before an error is treated as a failure. Only onFailed or onDownloaded
     * hide the progress bar again.
     */
    fun downloadAttachment(attachment: Attachment, attempt: Int = 0) {
        binding.progressBar.visibility = View.VISIBLE

        val valueFolderName = listener?.getFolderName() ?: "Free Study Material "

        AttachmentDownloader.downloadBatchAttachment(binding.root.context, attachment,
            valueFolderName, object : TripleStringCallback {
                override fun onFileError(errorMessage: String) {
                    if (attempt < 3) {
                        val attachmentName = attachment.fileName
                        // The listener is told of the conflict before the duplicate count is read.
                        // modifiedFileName is then built from fileName and that count (0 with no
                        // listener), and the download restarts under that name.
                        listener?.onFileNameConflict(attachmentName)
                        attachment.modifiedFileName =
                            ShareHelper.getInstance()
                                .buildFileName(attachmentName, listener?.getDuplicateCount(attachmentName) ?: 0)
                        downloadAttachment(attachment, attempt + 1)
                    } else
                        onFailed(errorMessage)
                }

                override fun onFailed(errorMessage: String) {
                    Toast.makeText(binding.root.context, R.string.downloading_failed_try_again, Toast.LENGTH_SHORT)
                        .show()
                    binding.progressBar.visibility = View.GONE
                    // Even after a failure, the attachment is opened by URL in PdfViewerActivity.
                    binding.root.context.startActivity(
                        Intent(binding.root.context, PdfViewerActivity::class.java)
                            .putExtra("PARAM_DOC_URL", attachment.url)
                    )
                }

                override fun onDownloaded(downloadFilePath: String) {
                    FileUtils.openFile(binding.root.context, File(downloadFilePath))
                    binding.progressBar.visibility = View.GONE
                }

            })
        // This toast appears after the download call returns, and again on each retry.
        Toast.makeText(binding.root.context, R.string.downloading, Toast.LENGTH_SHORT)
            .show()
    }
}
