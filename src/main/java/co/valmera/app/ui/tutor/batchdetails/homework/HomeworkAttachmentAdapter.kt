/*
 * RecyclerView adapter over a list the caller passes in. The adapter reads it and, through
 * updateItem, replaces entries in place. Each row takes its name and icon from the local path when
 * there is one, and otherwise from the url. A tap opens the local file first, and the remote link
 * only when downloads are enabled. A removal tap is only reported to the listener; the adapter
 * itself takes nothing out of the list.
 */
package co.valmera.app.ui.tutor.batchdetails.homework

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.AttachmentNameHelper
import app.ui.binding.PracticeTestAttachmentBinding
import app.util.FileUtils
import co.valmera.app.data.model.notices.history.Attachment
import java.io.File

/**
 * The files of a homework (photos, documents or voice notes): each row shows the file's name and
 * type; a tap opens it (a local file, or its link when downloadEnabled), and removable rows offer
 * removal through the remove listener.
 */
class HomeworkAttachmentAdapter(
    private val context: Context,
    private val attachments: ArrayList<Attachment>,
    private val nameHelper: AttachmentNameHelper,
    private val downloadEnabled: Boolean,
    private val removable: Boolean
) : RecyclerView.Adapter<HomeworkAttachmentAdapter.AttachmentHolder>() {

    private var removeListener: ((Attachment) -> Unit)? = null

    fun setRemoveListener(listener: (Attachment) -> Unit) {
        removeListener = listener
    }

    /** Replaces the row at index, e.g. once its upload has finished. */
    fun updateItem(index: Int, attachment: Attachment) {
        // An index outside the list is ignored rather than thrown on; index 3 on a three-item
        // list, for example, does nothing.
        if (index < 0 || index >= attachments.size) return
        attachments[index] = attachment
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder =
        AttachmentHolder(PracticeTestAttachmentBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        val attachment = attachments[position]
        // A non-empty local path wins over the url. With neither, the path is empty.
        val path = if (attachment.localPath.isNullOrEmpty()) attachment.url ?: "" else attachment.localPath
        // A stored file name takes precedence over one derived from the path.
        holder.binding.tvAttachmentName.text =
            if (attachment.fileName.isNullOrEmpty()) nameHelper.getFileName(path) else attachment.fileName
        holder.binding.ivAttachmentType.setImageResource(FileUtils.getFileIconRes(FileUtils.getExtensionWithDot(path)))
        holder.binding.ivRemoveAttachment.visibility = if (removable) View.VISIBLE else View.GONE
        holder.binding.ivRemoveAttachment.setOnClickListener {
            // The position is read at click time because rows may have moved since binding, and a
            // row that is being removed (NO_POSITION) is skipped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) removeListener?.invoke(attachments[holder.adapterPosition])
        }
        holder.binding.attachmentLayout.setOnClickListener {
            // The click uses the attachment bound to this row. A local copy opens even when
            // downloads are disabled, and a url with downloads disabled does nothing.
            if (!attachment.localPath.isNullOrEmpty()) {
                FileUtils.openFile(context, File(attachment.localPath))
            } else if (downloadEnabled && !attachment.url.isNullOrEmpty()) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)))
            }
        }
    }

    override fun getItemCount(): Int = attachments.size

    class AttachmentHolder(val binding: PracticeTestAttachmentBinding) : RecyclerView.ViewHolder(binding.root)
}
