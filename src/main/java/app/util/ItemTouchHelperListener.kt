package app.util

import androidx.recyclerview.widget.RecyclerView

/**
 * What a drag-to-reorder list's adapter answers to its ItemTouchHelper callback.
 */
interface ItemTouchHelperListener {
    fun onItemMove(fromPosition: RecyclerView.ViewHolder, toPosition: RecyclerView.ViewHolder): Boolean
    fun updateIndicator(viewHolder: RecyclerView.ViewHolder?, position: Int)
}
