/*
 * Tells the list adapter's diffing how options match: the same item when equal, and the same
 * contents when their indexes are equal.
 */
package app.chat.adapters

import androidx.recyclerview.widget.DiffUtil
import co.valmera.app.data.model.meltedor.OptionData

class OptionDiffCallback : DiffUtil.ItemCallback<OptionData>() {

    override fun areContentsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
        return oldItem.getIndex() == newItem.getIndex()
    }

    override fun areItemsTheSame(oldItem: OptionData, newItem: OptionData): Boolean {
        return oldItem == newItem
    }
}
