/*
 * Binds one folder row: its tags, its owner, and its name with any search match in bold primary
 * colour. It also wires two click targets. A row tap hands the folder to the listener's
 * onFolderClick, and the folder icon opens an edit/delete popup whose choice goes to onFolderEdit
 * or onFolderDelete. Each bind replaces the text and both click listeners, so a recycled holder
 * carries nothing over from its previous folder.
 */
package app.studymaterial.viewmodel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.inject.payactivity.visibilityFromBoolean
import app.ui.binding.ItemStudyMaterialBinding
import app.util.AppUtils
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.FolderModel
import java.util.Locale

class FolderViewHolder(val binding: ItemStudyMaterialBinding, val listener: ResourcesAdapter.AdapterListener?) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        folderModel: FolderModel,
        searchText: String?,
        showMenuOptions: Boolean
    ) {
        binding.tagsText.text = AppUtils.joinNames(folderModel.tags)
        binding.folderOwnerText.text = binding.root.context.getString(R.string.by_person, folderModel.createdByName)
        if (searchText != null) {
            // The match ignores case but the span is set on the original name for
            // searchText.length characters. For example, "Algebra" searched with "geb" bolds
            // indices 2 to 5.
            val indexOf = folderModel.name.lowercase(Locale.ROOT).indexOf(searchText.lowercase(Locale.ROOT))
            val endIndex = indexOf + searchText.length

            if (indexOf != -1) {

                val spannableString = SpannableString(folderModel.name)
                val myColorStateList = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ContextCompat.getColor(binding.root.context, R.color.colorPrimary))
                )
                val highlightSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, myColorStateList, null)
                spannableString.setSpan(highlightSpan, indexOf, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.folderNameText.text = spannableString
            } else
                binding.folderNameText.text = folderModel.name
        } else
            binding.folderNameText.text = folderModel.name

        binding.folderIcon.visibility = showMenuOptions.visibilityFromBoolean()
        // The listener is attached even when the options are hidden. onMoreClick rechecks the
        // flag, so a tap then does nothing.
        binding.folderIcon.setOnClickListener { onMoreClick(showMenuOptions, this, folderModel, it) }
        itemView.setOnClickListener { onItemClick(this, folderModel, it) }
    }

    private fun onItemClick(viewHolder: FolderViewHolder, folderModel: FolderModel, view: View) {
        viewHolder.listener?.onFolderClick(folderModel)
    }

    private fun onMoreClick(
        showMenuOptions: Boolean,
        viewHolder: FolderViewHolder,
        folderModel: FolderModel,
        view: View
    ) {
        if (showMenuOptions)
            showFolderMenu(viewHolder.binding.root.context, folderModel, viewHolder.binding.folderIcon)
    }

    /**
     * option_1 and option_2 from the inflated two-option menu are retitled edit and delete, and
     * handleMenuItemClick maps them back by the same ids.
     */
    private fun showFolderMenu(context: Context, model: FolderModel, view: View) {
        PopupMenu(context, view).apply {
            inflate(R.menu.menu_two_options)
            menu.findItem(R.id.option_1).setTitle(R.string.edit)
            menu.findItem(R.id.option_2).setTitle(R.string.delete)
            setOnMenuItemClickListener {
                handleMenuItemClick(this@FolderViewHolder, model, it)
            }
            show()
        }
    }

    private fun handleMenuItemClick(
        viewHolder: FolderViewHolder,
        model: FolderModel,
        it: MenuItem
    ): Boolean {
        if (it.itemId == R.id.option_1) {
            viewHolder.listener?.onFolderEdit(model)
        } else if (it.itemId == R.id.option_2) {
            viewHolder.listener?.onFolderDelete(model)
        }
        // Returns true for any item, which marks the click as handled.
        return true
    }
}
