/*
 * Shows a flat list of RestrictionItem rows in a RecyclerView. getItemViewType maps each item's
 * class to an int from RestrictionViewType. onCreateViewHolder builds the holder for that int, and
 * onBindViewHolder binds titles and content.
 */
package app.videostore.overview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RestrictionAdapter(dataList : List<RestrictionItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = dataList
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item that is neither a title nor content, such as a bare RestrictionItem, renders as a
     * divider.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is RestrictionTitle) {
            RestrictionViewType.TITLE.type
        } else if (item is RestrictionContent) {
            RestrictionViewType.CONTENT.type
        } else {
            RestrictionViewType.DIVIDER.type
        }
    }

    /**
     * Dividers bind nothing. The as? casts skip a mismatched holder or item instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when(getItemViewType(position)) {
            RestrictionViewType.TITLE.type -> {
                (holder as? RestrictionTitleViewHolder)?.bind(item as? RestrictionTitle)
            }
            RestrictionViewType.CONTENT.type -> {
                (holder as? ContentItemViewHolder)?.bind(item as? RestrictionContent)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            RestrictionViewType.TITLE.type -> {
                RestrictionTitleViewHolder.create(parent)
            }
            RestrictionViewType.CONTENT.type -> {
                ContentItemViewHolder.create(parent)
            }
            RestrictionViewType.DIVIDER.type -> {
                DividerViewHolder.create(parent)
            }
            else -> {
                // getItemViewType returns only 1, 2 or 3, so this branch is reached only when
                // another caller passes some other view type.
                throw IllegalStateException("Invalid View Type")
            }
        }
    }
}
