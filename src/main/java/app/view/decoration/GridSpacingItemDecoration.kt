/*
 * Spaces items in a grid so every column keeps the same width, splitting the spacing between
 * neighbouring cells by column index. With includeEdge the outer edges also get spacing; without
 * it only the gaps between cells do.
 */
package app.view.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = (position % spanCount)

        if (includeEdge) {
            // With spanCount 3 and spacing 12, columns get left/right of 12/4, 8/8 and 4/12, so
            // each inner gap totals 12. Integer division can drop remainders.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
