/*
 * Shows poll options in one of two modes picked by a flag: selectable option rows or read-only
 * result rows. ListAdapter diffs submitted lists with OptionDiffCallback. onCreateViewHolder and
 * getItemViewType both read the flag, so each holder's binding type matches its view type. Tapping
 * an option row reports that option to the constructor's listener, and result rows swallow
 * touches.
 */
package app.chat.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.valmera.app.data.model.meltedor.OptionData
import app.ui.binding.PollOptionItemBinding
import app.ui.binding.PollResultItemBinding

class OptionListAdapter(
    private val onOptionSelectListener: (OptionData) -> Unit
) : ListAdapter<OptionData, OptionListAdapter.OptionViewHolder>(OptionDiffCallback()) {

    /**
     * Arbitrary distinct constants; the only requirement is that they differ from each other.
     */
    private val primaryViewType = 1337
    private val secondaryViewType = 1338

    private fun onOptionClicked(
        adapter: OptionListAdapter,
        data: OptionData,
        it: View
    ) {
        adapter.onOptionSelectListener(data)
    }

    private var isListMode: Boolean = true

    /**
     * Only the flag changes. Rows already created keep their old layout until the adapter is told
     * to refresh them.
     */
    fun setListMode(isListMode: Boolean) {
        this.isListMode = isListMode
    }

    inner class OptionViewHolder(val binding: ViewBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        return if (isListMode) {
            primaryViewType
        } else {
            secondaryViewType
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        when (holder.itemViewType) {
            primaryViewType -> {
                (holder.binding as? PollOptionItemBinding)?.also {
                    it.setOption(item)
                    it.executePendingBindings()
                    // Comparing with true makes a null selection read as unselected.
                    it.root.isSelected = item.isSelected() == true
                    it.root.setOnClickListener { view ->
                        onOptionClicked(this, item, view)
                    }
                }
            }
            secondaryViewType -> {
                (holder.binding as? PollResultItemBinding)?.also {
                    it.setOption(item)
                    it.executePendingBindings()
                    it.progressBar.isSelected = item.isSelected() == true
                    // Returning true consumes every touch, so the result bar cannot be changed or
                    // clicked by the user.
                    it.progressBar.setOnTouchListener { _, _ ->
                        consumeTouch()
                    }
                }
            }
        }
    }

    private fun consumeTouch(): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // Chooses the layout from the current flag rather than from viewType; the two agree
        // because getItemViewType derives its value from the same flag.
        var binding: ViewDataBinding = if (isListMode) {
            PollOptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            PollResultItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return OptionViewHolder(binding)
    }
}
