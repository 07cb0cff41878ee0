/*
 * Binds one marketing filter tag to a text view and keeps a single selection across the list by
 * changing the shared tag objects.
 */
package app.grow.marketing.tags.holder

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterTagBinding
import co.valmera.app.data.model.grow.common.MarketingFilterTag

class TagViewHolder(
    private val binding: FilterTagBinding,
    private val selectedColor: Int,
    private val callBack: (MarketingFilterTag, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {

    fun bind(tags: ArrayList<MarketingFilterTag>) {
        val tag = tags[bindingAdapterPosition]
        binding.tvTag.text = tag.displayName
        binding.rootView.setOnClickListener {
            // Tapping an already selected tag does nothing, so a selection can be moved but never
            // cleared, and the next line always sets true.
            if (tag.isSelected) return@setOnClickListener
            tag.isSelected = !tag.isSelected
            updateStyle(binding.tvTag, tag.isSelected)
            callBack(tag, bindingAdapterPosition)
            // If A is selected and B is tapped, A is cleared and notifyItemChanged on A's index
            // rebinds it white with gray text.
            tags.forEachIndexed { index, otherTag ->
                if (otherTag.id != tag.id && otherTag.isSelected) {
                    otherTag.isSelected = false
                    bindingAdapter?.notifyItemChanged(index)
                }
            }

        }
        // Styling on every bind stops recycled holders from showing a previous tag's colors.
        updateStyle(binding.tvTag, tag.isSelected)
    }

    fun updateStyle(view: TextView, isSelected: Boolean) {
        if (isSelected) {
            view.setBackgroundColor(selectedColor)
        } else {
            view.setBackgroundColor(Color.WHITE)
        }
        if (isSelected) {
            view.setTextColor(Color.WHITE)
        } else {
            view.setTextColor(Color.GRAY)
        }
    }
}
