/*
 * Shows category items as selectable chips, cuts long names short, and flips each item's
 * isSelected flag between the TriState YES and NO values when it is tapped. The adapter works
 * directly on the list passed to its constructor. updateItems clears and refills that same list,
 * so the caller's list changes too, and a null list leaves the adapter empty. Each tap reads the
 * current selection through getSelectedItems before it allows a new selection. It then rebinds
 * only the tapped row, so bind repaints that row's text color and background.
 */
package app.dashboard.cards.v2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.wellenia.courseIn.CategoryItem
import app.inject.payactivity.isGreaterThan
import app.inject.payactivity.isNo
import app.inject.payactivity.isValidInt
import app.inject.payactivity.isYes
import app.ui.binding.CourseSubcategoryItemBinding
import app.util.AppHelper

@SuppressLint("NotifyDataSetChanged")
class CategoryAdapter(val items: ArrayList<CategoryItem>?) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * The name cut-off length passed to every bind call; it stays -1 until updateItems runs, and
     * bind cuts a name only when isValidInt accepts this value.
     */
    private var maxNameLength: Int = -1

    override fun getItemCount(): Int = items?.size ?: 0

    fun updateItems(subCategoryList: ArrayList<CategoryItem>, maxNameLength: Int) {
        this.maxNameLength = maxNameLength
        items?.clear()
        items?.addAll(subCategoryList)
        // A full refresh is used because both the contents and maxNameLength, which affects every
        // row, may have changed; when items is null no rows change but the new length is still
        // stored.
        notifyDataSetChanged()
    }

    /**
     * Builds a new list on each call by scanning all items, so every tap on an unselected item
     * costs a pass over the whole list.
     */
    fun getSelectedItems(): ArrayList<CategoryItem> {
        val selectedItems = ArrayList<CategoryItem>()

        items?.forEach {
            if (it.isSelected.isYes()) {
                selectedItems.add(it)
            }
        }

        return selectedItems
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items?.get(position)
        item?.let { holder.bind(it, maxNameLength) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CourseSubcategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: CourseSubcategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                if (items.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // Skips taps that arrive while the row has no adapter position, such as during
                // removal, so the index used below is never NO_POSITION.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // Refuse to select another item once the selection limit is exceeded
                if (items[absoluteAdapterPosition].isSelected.isNo() && getSelectedItems().size.isGreaterThan(9)) {
                    Toast.makeText(
                        itemView.context,
                        itemView.context.getString(R.string.max_selection_reached),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return@setOnClickListener
                }

                // Flips the flag in place on the shared list; deselecting is always allowed
                // because the limit check above applies only to items whose flag passes isNo.
                items[absoluteAdapterPosition].isSelected = if (items[absoluteAdapterPosition].isSelected.isYes())
                    AppHelper.TriState.NO.value
                else AppHelper.TriState.YES.value
                notifyItemChanged(absoluteAdapterPosition)
            }
        }

        fun bind(categoryItem: CategoryItem, maxNameLength: Int) {
            // Truncate the name only when a valid maximum length is set
            val name = if (maxNameLength.isValidInt() && categoryItem.name?.length.isGreaterThan(maxNameLength))
                categoryItem.name?.take(maxNameLength)
            else categoryItem.name

            binding.cardSubcategory.text = name
            // Color and background both depend on isYes, so any flag value other than YES is drawn
            // as unselected.
            binding.cardSubcategory.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (categoryItem.isSelected.isYes()) R.color.colorPrimary else R.color.color_3C4852
                )
            )
            binding.cardSubcategory.background = ContextCompat.getDrawable(
                itemView.context,
                if (categoryItem.isSelected.isYes()) R.drawable.shape_rectangle_blue_outline_alpha_primary_filled_r8 else
                    R.drawable.shape_rectangle_filled_white_r7
            )
        }

    }

}
