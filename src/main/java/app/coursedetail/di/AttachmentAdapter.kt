/*
 * Binds attachments into rows that show a file name and a type icon, with tap and remove handlers.
 * The adapter holds the list it is given, and updateAttachments or replaceAttachment change that
 * list and notify RecyclerView. Row taps go to the view holder. It either asks the listener for a
 * preview or, in pickerMode, opens the local file itself. Removals are only reported to the
 * listener, and the adapter does not change its list for them.
 */
package app.coursedetail.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.ui.binding.PracticeTestAttachmentBinding
import app.util.FileUtils
import co.valmera.app.data.model.notices.history.Attachment
import java.io.File

class AttachmentAdapter(var attachments: ArrayList<Attachment>) :
    RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    /**
     * When false, tapping a row requests a preview; when true, it opens the attachment's local
     * file directly.
     */
    var pickerMode = false

    var listener: AttachmentListener? = null

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * Keeps the caller's list object itself, so later changes by the caller show up here, and
     * redraws every row.
     */
    fun updateAttachments(attachment: ArrayList<Attachment>) {
        attachments = attachment
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]

        val localPath = attachment.localPath

        // Shown name: last path segment of the local file or url, else the stored file name
        if (localPath.isEmpty() && attachment.fileName.isEmpty()) {
            // lastIndexOf gives -1 when there is no slash, so the start index becomes 0: a url of
            // answer.pdf shows whole, while one ending in /docs/answer.pdf shows answer.pdf.
            holder.binding.tvAttachmentName.text =
                attachment.url.substring(attachment.url.lastIndexOf("/") + 1)
        } else if (localPath.isEmpty()) {
            holder.binding.tvAttachmentName.text = attachment.fileName
        } else {
            holder.binding.tvAttachmentName.text = localPath.substring(localPath.lastIndexOf("/") + 1)
        }

        // The icon follows the local file's suffix when a local path exists, else the url's.
        val extension = FileUtils.getSuffixFrom(if (localPath.isEmpty()) attachment.url else localPath)
        holder.binding.ivAttachmentType.setImageResource(
            FileUtils.getFileIconRes(
                extension
            )
        )

        holder.binding.attachmentLayout.setOnClickListener {
            holder.onAttachmentImageClicked()
        }

        holder.binding.ivRemoveAttachment.setOnClickListener {
            holder.onRemoveAttachmentClicked()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = PracticeTestAttachmentBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return AttachmentViewHolder(binding)
    }

    fun replaceAttachment(position: Int, attachment: Attachment) {
        // Positions at or past the end are ignored instead of throwing.
        if (position < attachments.size) {
            attachments[position] = attachment
            notifyItemChanged(position)
        }
    }

    inner class AttachmentViewHolder(val binding: PracticeTestAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onAttachmentImageClicked() {
            // The holder has no position while its row is being removed or laid out again, so the
            // tap is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (pickerMode.not()) {
                listener?.onPreviewRequested()
            } else {
                val attachment = attachments[adapterPosition]
                // In pickerMode an attachment with no local file does nothing when tapped.
                if (attachment.localPath.isNotEmpty()) {
                    FileUtils.openFile(
                        itemView.context,
                        File(attachment.localPath)
                    )
                }
            }
        }

        fun onRemoveAttachmentClicked() {
            if (listener == null || adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // The row stays until the list is changed, for example through updateAttachments.
            listener?.onAttachmentRemoved(attachments[adapterPosition])
        }

    }

    interface AttachmentListener {
        fun onAttachmentRemoved(attachment: Attachment)

        fun onPreviewRequested()
    }

}
