/*
 * Binds one folder row: its tags, its owner text and its name, with the first match of the current
 * search query shown in bold and in the primary color. It decides whether the options button
 * appears. Tapping that button opens a two-item popup that passes edit or delete back to the
 * listener, and tapping the row reports a folder click.
 */
package app.batch.resources

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StudyMaterialBinding
import app.util.AppUtils
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.FolderModel
import java.util.Locale

class FolderViewHolder(val binding: StudyMaterialBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(folderModel: FolderModel, listener: ContentAdapter.ResourceListener, canEdit: Boolean, canDelete: Boolean) {
        binding.tvTags.text = AppUtils.joinNames(folderModel.tags)
        binding.tvFolderOwner.text = binding.root.context.getString(R.string.by_person, folderModel.createdByName)

        val searchQuery = listener.getSearchQuery()
        if (searchQuery != null) {
            // Highlight the first match of the search query inside the folder name
            val startIndex: Int = folderModel.name.lowercase(Locale.getDefault()).indexOf(searchQuery.lowercase(Locale.US))
            val endIndex: Int = startIndex + searchQuery.length
            // indexOf returns -1 when nothing matches, and in that case the plain name is shown.
            if (startIndex != -1) {
                val spannableString = SpannableString(folderModel.name)
                // A single empty state set makes the color apply in every view state.
                val colorStateList2 = ColorStateList(arrayOf(intArrayOf()), intArrayOf(binding.root.context.resources.getColor(R.color.colorPrimary)))
                // A null family and a size of -1 keep the text view's own font family and size, so
                // only the style and the color change.
                val textAppearanceSpan2 = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList2, null)
                spannableString.setSpan(textAppearanceSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvFolderName.setText(spannableString)
            } else {
                binding.tvFolderName.text = folderModel.name
            }
        } else {
            binding.tvFolderName.text = folderModel.name
        }

        // With edit rights, both listener checks must pass; without them, the delete flag alone
        // decides. For example, canEdit false and canDelete true shows the options button.
        val canUpdate: Boolean = if (canEdit) {
            listener.canManageContent() && listener.canEditFolders()
        } else {
            canDelete
        }

        if (canUpdate) {
            binding.ivOptions.visibility = View.VISIBLE
            binding.ivOptions.setOnClickListener {
                showOptionsMenu(folderModel, binding.ivOptions, listener)
            }
        } else {
            binding.ivOptions.visibility = View.GONE
        }

        itemView.setOnClickListener {
            listener.onFolderClicked(folderModel)
        }
    }

    fun showOptionsMenu(model: FolderModel, view: View, optionsListener: ContentAdapter.ResourceListener) {
        val popup = PopupMenu(binding.root.context, view)
        popup.menuInflater.inflate(R.menu.menu_two_options, popup.menu)
        popup.menu.findItem(R.id.option_1).setTitle(R.string.edit)
        popup.menu.findItem(R.id.option_2).setTitle(R.string.delete)
        // option_1 maps to edit and option_2 to delete; returning true marks any clicked item as
        // handled.
        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.option_1) {
                optionsListener.onFolderEditRequested(model)
            } else if (item.itemId == R.id.option_2) {
                optionsListener.onFolderDeleteRequested(model)
            }
            true
        }
        popup.show()
    }

}
