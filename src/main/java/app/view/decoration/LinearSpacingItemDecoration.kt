/*
 * Adds spacing around the items of a vertical or horizontal list, chosen by the orientation passed
 * in rather than by the layout manager. Vertical lists get spacing above the first item and on
 * every item's left and bottom. Horizontal lists get top and bottom spacing on each item, plus
 * side spacing that depends on the item's place in the list.
 */
package app.view.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LinearSpacingItemDecoration(
    private val spacing: Int,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (orientation == RecyclerView.VERTICAL && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing
        }

        if (orientation == RecyclerView.HORIZONTAL) {
            when {
                // A lone item gets no side spacing. The first item gets only right, the last only
                // left, and any other item reaching the final branch is a middle item and gets
                // both.
                parent.adapter?.itemCount == 1 -> {
                    outRect.right = 0
                    outRect.left = 0
                }
                parent.getChildAdapterPosition(view) == 0 -> {
                    outRect.right = spacing
                }
                parent.adapter?.itemCount?.let { itemCount ->
                    parent.getChildAdapterPosition(view) == (itemCount - 1)
                } == true -> {
                    outRect.left = spacing
                }
                parent.getChildAdapterPosition(view) != 0 || parent.adapter?.itemCount?.let { itemCount ->
                    parent.getChildAdapterPosition(view) == (itemCount - 1)
                } == false -> {
                    outRect.right = spacing
                    outRect.left = spacing
                }
            }
        }

        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }

        outRect.bottom = spacing
    }
}
