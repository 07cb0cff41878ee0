/*
 * Gives every list item the same spacing without doubling the gaps between them: all items get
 * right and bottom spacing, and only the first item gets its leading edge. In a vertical list with
 * spacing 8, items sit 8 apart and 8 in from every side.
 */
package app.view.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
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
        if (orientation == RecyclerView.HORIZONTAL && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing
        }

        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }

        outRect.right = spacing
        outRect.bottom = spacing
    }
}
