/*
 * Adds horizontal spacing between neighbouring RecyclerView items while leaving the outer edges of
 * the first and last items flush. It reads the adapter's item count on every call, so an adapter
 * must be attached before layout; with fewer than two items no offset is applied.
 */
package app.view.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingItemDecoration(
    private val spacing: Int,
    context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when {
            // With three items and spacing 8, item 0 gets right 8, item 1 gets both sides and item
            // 2 gets left 8, so each gap totals 16.
            parent.adapter!!.itemCount > 2 -> {
                when (position) {
                    parent.adapter!!.itemCount - 1 -> {
                        outRect.left = spacing
                    }
                    0 -> {
                        outRect.right = spacing
                    }
                    else -> {
                        outRect.right = spacing
                        outRect.left = spacing
                    }
                }
            }
            parent.adapter!!.itemCount == 2 -> {
                if (position == 0) {
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                }
            }
        }
    }
}
