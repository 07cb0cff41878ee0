/*
 * Binds one resource row: thumbnail, title, tags, author, a live badge or a formatted duration, an
 * inactive badge, and which option controls appear. The options icon opens a popup built at tap
 * time. Its entries call back to the listener for toggle, delete and rename, or copy the resource
 * URL to the clipboard. Visibility is decided step by step, and the final resource-info block
 * overrides earlier choices for the options layout and the icon.
 */
package app.batch.resources

import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.isNotEmpty
import app.ui.binding.ItemResourcesBinding
import app.util.AppHelper
import app.util.AppUtils
import app.util.ErrorLogger
import app.util.ShareHelper
import app.util.ViewUtils
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.resources.ResourceItem

class ResourceViewHolder(val binding: ItemResourcesBinding) : RecyclerView.ViewHolder(binding.root) {

    // Items 141 (toggle active), 151 (copy link) and 152 (rename) are added here, delete comes from the menu resource
    fun showOptionsMenu(item: ResourceItem, view: View, listener: ContentAdapter.ResourceListener, canEdit: Boolean) {
        val popupMenu = PopupMenu(binding.root.context, view)
        // The toggle entry only appears when canEdit is false, and its label follows the hidden
        // state: a visible item offers "make inactive", and any other state offers "make active".
        if (!canEdit) {
            if (item.isHidden == AppHelper.TriState.NO.value) {
                popupMenu.menu.add(0, 141, 0, binding.root.context.getString(R.string.make_inactive))
            } else {
                popupMenu.menu.add(0, 141, 0, binding.root.context.getString(R.string.make_active))
            }
        }
        popupMenu.menu.add(0, 151, 0, binding.root.context.getString(R.string.copy_link))
        popupMenu.menu.add(0, 152, 0, binding.root.context.getString(R.string.rename))
        // Inflating into the same menu adds option_1 next to the entries added in code; it is
        // retitled to delete on the next line.
        popupMenu.menuInflater.inflate(R.menu.menu_single_option, popupMenu.menu)
        popupMenu.menu.findItem(R.id.option_1).setTitle(R.string.delete)
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                141 -> {
                    listener.onResourceToggleRequested(item)
                }
                R.id.option_1 -> {
                    listener.onResourceDeleteRequested(item)
                }
                151 -> {
                    AppHelper.logIntercomEvent("Video link copied")
                    AppHelper.trackAndNotify(binding.root.context, "Video link copied")
                    ErrorLogger.copyToClipboard(binding.root.context, item.url)
                }
                152 -> {
                    // The position is read when the item is tapped, not when the row is bound, so
                    // it is the row's current adapter position; the adapter later turns it into a
                    // resource index by subtracting the folder count.
                    listener.onResourceRenameRequested(item, absoluteAdapterPosition)
                }
            }
            true
        }
        popupMenu.show()
    }

    fun bind(resourceItem: ResourceItem, listener: ContentAdapter.ResourceListener, canEdit: Boolean, canDelete: Boolean) {
        ViewUtils.loadImageCenterCrop(binding.thumbnail, resourceItem.thumbnailUrl, ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.black)))
        binding.titleLabel.text = resourceItem.title
        binding.tagsLabel.text = AppUtils.joinNames(resourceItem.tags)
        if (resourceItem.createdByName.isEmpty()) {
            binding.videoByLabel.visibility = View.GONE
        } else {
            binding.videoByLabel.visibility = View.VISIBLE
            // The "by" string and the name are joined directly, so any spacing between them has to
            // come from the string resource.
            binding.videoByLabel.text = binding.root.context.getString(R.string.by) + resourceItem.createdByName
        }

        // Live items hide the duration; other items show it only when it is non-empty, formatted
        // by the listener.
        if (resourceItem.isLive == AppHelper.TriState.YES.value) {
            binding.liveLabel.visibility = View.VISIBLE
            binding.durationLabel.visibility = View.GONE
        } else {
            if (resourceItem.duration.isNullOrEmpty()) {
                binding.durationLabel.visibility = View.GONE
            } else {
                binding.durationLabel.text = listener.formatDuration(resourceItem.duration)
                binding.durationLabel.visibility = View.VISIBLE
            }
            binding.liveLabel.visibility = View.GONE
        }

        // When canEdit is true this block is skipped, and the inactive badge keeps the visibility
        // it already had.
        if (!canEdit) {
            if (resourceItem.isHidden == AppHelper.TriState.YES.value) {
                binding.inactiveLabel.visibility = View.VISIBLE
            } else {
                binding.inactiveLabel.visibility = View.GONE
            }
        }

        // The options layout is shown only when both the listener's manage permission and the
        // delete flag allow it.
        val isManageAllowed = listener.canManageContent() && canDelete
        if (isManageAllowed) {
            binding.videoOptionsLayout.visibility = View.VISIBLE
        } else {
            binding.videoOptionsLayout.visibility = View.GONE
        }

        // Items of the EXO_HOSTED type never get the options icon, even when the listener allows
        // options.
        if (listener.canShowVideoOptions() && resourceItem.type != ShareHelper.VideoHostType.EXO_HOSTED.type) {
            binding.optionsIcon.visibility = View.VISIBLE
            binding.optionsIcon.setOnClickListener {
                showOptionsMenu(resourceItem, binding.optionsIcon, listener, canEdit)
            }
        } else {
            binding.optionsIcon.visibility = View.GONE
        }

        binding.cardView.setOnClickListener {
            listener.onResourceClicked(resourceItem)
        }

        // This block runs last, so it overrides both earlier checks: the options layout is shown
        // and the options icon hidden regardless of permissions, and the share button opens the
        // resource info.
        if (listener.canShowResourceInfo()) {
            binding.videoOptionsLayout.visibility = View.VISIBLE
            binding.optionsIcon.visibility = View.GONE
            binding.shareButton.visibility = View.VISIBLE
            binding.shareButton.setOnClickListener {
                listener.onResourceInfoRequested(resourceItem)
            }
        }
    }
}
