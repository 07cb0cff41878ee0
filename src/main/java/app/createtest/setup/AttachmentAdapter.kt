/*
 * Lists attachments with a name and a file-type icon, and opens or removes them on tap. Each row's
 * name and extension come from the local path when there is one, and otherwise from the file name
 * or url. Taps go through the view holder. When the adapter is not selectable, a tap only notifies
 * the listener. Otherwise a local file opens at once; for a batch, the cached copy opens or a
 * download starts, falling back to the url in PdfViewerActivity on failure. Removal is only
 * reported to the listener, and the list changes when the caller passes a new one.
 */
package app.createtest.setup

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.presenter.callbacks.TripleStringCallback
import app.inject.payactivity.isNotEmpty
import app.ui.binding.PracticeTestAttachmentBinding
import app.util.AttachmentDownloader
import app.util.FileUtils
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import java.io.File

class AttachmentAdapter(
    private val context: Context,
    private var attachments: ArrayList<Attachment>,
    private val batchCode: String
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    interface AttachmentActionListener {
        fun onItemTapped()
        fun onAttachmentRemoved(attachment: Attachment)
    }

    var listener: AttachmentActionListener? = null
    var selectable: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = PracticeTestAttachmentBinding.inflate(LayoutInflater.from(context), parent, false)
        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        if (attachment.localPath.isNullOrEmpty()) {
            // Without a local path the name is the file name, or else the url after its first "/",
            // so "docs/a/b.pdf" shows "a/b.pdf".
            if (attachment.fileName.isEmpty()) {
                holder.binding.tvAttachmentName.text = attachment.url
                    .substring(attachment.url.indexOf("/") + 1)
            } else {
                holder.binding.tvAttachmentName.text = attachment.fileName
            }
        } else {
            // The local path is cut the same way, after its first "/" only.
            holder.binding.tvAttachmentName.text = attachment.localPath
                .substring(attachment.localPath.indexOf("/") + 1)
        }

        // The extension starts at the last "." of the last path segment, so "doc.v2.pdf" gives
        // ".pdf". If there is no ".", the extension is empty.
        val ext = if (attachment.localPath.isNullOrEmpty()) {
            extensionOf(attachment.url)
        } else {
            extensionOf(attachment.localPath)
        }

        holder.binding.ivAttachmentType.setImageResource(FileUtils.getFileIconRes(ext))
        holder.binding.attachmentLayout.setOnClickListener {
            holder.onAttachmentImageClicked()
        }
        holder.binding.ivRemoveAttachment.setOnClickListener {
            holder.onRemoveAttachmentClicked()
        }
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * Taking the last path segment first keeps a dot in a folder name out, so "dir.v1/readme"
     * gives "".
     */
    private fun extensionOf(path: String): String {
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot >= 0) name.substring(dot) else ""
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows.
     */
    fun updateAttachments(attachment: ArrayList<Attachment>) {
        attachments = attachment
        notifyDataSetChanged()
    }

    inner class AttachmentViewHolder(val binding: PracticeTestAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onAttachmentImageClicked() {
            // A row that is being removed or not yet laid out has no position, and the tap is
            // dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (!selectable) {
                listener?.onItemTapped()
                return
            }
            val attachment = attachments[adapterPosition]
            val filePath = attachment.localPath
            if (filePath != null && filePath.isNotEmpty()) {
                FileUtils.openFile(context, File(filePath))
                return
            }

            // With no local path and an empty batch code, the tap does nothing.
            if (batchCode.isNotEmpty()) {
                if (AttachmentDownloader.isBatchFileDownloaded(
                        context,
                        attachment,
                        batchCode
                    )
                ) {
                    FileUtils.openFile(
                        context,
                        AttachmentDownloader.getBatchCourseFile(
                            context,
                            attachment,
                            batchCode
                        )
                    )
                } else {
                    AttachmentDownloader.downloadBatchAttachment(context, attachment,
                        batchCode, object : TripleStringCallback {
                            // onFileError goes the same way as onFailed: a failure toast, then the url
                            // opened in PdfViewerActivity.
                            override fun onFileError(errorMessage: String) {
                                onFailed(errorMessage)
                            }

                            override fun onFailed(errorMessage: String) {
                                Toast.makeText(
                                    context,
                                    R.string.downloading_failed_try_again,
                                    Toast.LENGTH_SHORT
                                ).show()

                                val pdfViewerIntent = Intent(context, PdfViewerActivity::class.java)
                                // The file is still shown after a failure by passing its url to
                                // the viewer under the "PARAM_DOC_URL" extra.
                                pdfViewerIntent.putExtra("PARAM_DOC_URL", attachment.url)
                                context.startActivity(pdfViewerIntent)
                            }

                            override fun onDownloaded(downloadFilePath: String) {
                                val filePath = downloadFilePath
                                FileUtils.openFile(context, File(filePath))
                            }
                        })
                }
            }
        }

        fun onRemoveAttachmentClicked() {
            // Only reports the attachment; the row stays until the caller supplies a new list.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onAttachmentRemoved(attachments[adapterPosition])
            }
        }
    }

    fun updateAttachment(position: Int, attachment: Attachment) {
        // A position at or past the end of the list is ignored.
        if (position < attachments.size) {
            attachments[position] = attachment
            notifyItemChanged(position)
        }
    }
}
