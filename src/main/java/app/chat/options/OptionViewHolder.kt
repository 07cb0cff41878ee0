/*
 * Binds one option chip and toggles it on tap. Binding styles the chip from option.isSelected. A
 * tap asks itemClickedCallback whether the option is now selected, records the answer in this
 * holder's selectedOptions, and restyles the chip. That restyle also writes isSelected back to the
 * option, so a later bind of the same option shows the same state.
 */
package app.chat.options

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.feedback.Option
import app.ui.binding.OptionsItemBinding
import app.util.ViewUtils

class OptionViewHolder(
    private val layoutOptionsItemBinding: OptionsItemBinding, private val itemClickedCallback: (Option, Int) -> Boolean
) : RecyclerView.ViewHolder(layoutOptionsItemBinding.root) {

    /**
     * Belongs to this holder alone, so it only holds options toggled through this view.
     */
    val selectedOptions = hashSetOf<Option>()

    fun bind(option: Option) {
        updateSelectionStyle(option, layoutOptionsItemBinding)
        layoutOptionsItemBinding.nameText.text = option.name
        layoutOptionsItemBinding.root.setOnClickListener { onItemClick(option, it) }
    }

    private fun onItemClick(item: Option, it: View) {
        // The callback's return value alone decides the new state: true adds the option and fills
        // the chip even if it was already selected. bindingAdapterPosition is the holder's
        // position within its adapter at tap time.
        if (itemClickedCallback.invoke(item, bindingAdapterPosition)) {
            selectedOptions.add(item)

        } else selectedOptions.remove(item)
        applySelection(item, layoutOptionsItemBinding)
    }


    /**
     * Reads only isSelected and changes nothing, unlike applySelection, which reads
     * selectedOptions and updates isSelected.
     */
    fun updateSelectionStyle(item: Option, binding: OptionsItemBinding) {
        if (item.isSelected) {
            // Selected: Filled background + white text
            ViewUtils.setTextColorSafe(binding.nameText, "#FFFFFF", "#FFFFFF")
            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.shape_rectangle_filled_dark_blue_solid_r4)
        } else {
            // Unselected: Outline background + dark text
            ViewUtils.setTextColorSafe(binding.nameText, "#00688F", "#00688F")
            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.shape_rectangle_filled_dark_blue_outline_r4)
        }
    }

    fun applySelection(item: Option, binding: OptionsItemBinding) {
        if (selectedOptions.contains(item)) {
            // Selected: Filled background + white text
            item.isSelected = true
            ViewUtils.setTextColorSafe(binding.nameText, "#FFFFFF", "#FFFFFF")
            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.shape_rectangle_filled_dark_blue_solid_r4)
        } else {
            // Unselected: Outline background + dark text
            item.isSelected = false
            ViewUtils.setTextColorSafe(binding.nameText, "#00688F", "#00688F")
            binding.container.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.shape_rectangle_filled_dark_blue_outline_r4)
        }
    }
}
