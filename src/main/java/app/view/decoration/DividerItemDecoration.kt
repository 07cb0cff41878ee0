/*
 * Draws a drawable divider under each RecyclerView item except the last, reserving room for it
 * below the item. getItemOffsets makes the space and onDraw paints into it, both sized by the
 * drawable's intrinsic height, and onDraw reuses one bounds rect on every pass.
 */
package app.view.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val mDivider: Drawable) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The last adapter position gets no offset, matching onDraw's skipping of the last
        // attached child.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, mDivider.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Save and restore undo the clip, so later drawing on this canvas is not confined to the
        // padded area.
        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            // Without padding clipping, dividers use a fixed 10-pixel inset from each side.
            left = 10
            right = parent.width - 10
        }

        val childCount = parent.childCount
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider with an item while it animates, and top places
            // the divider inside the reserved bottom offset.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
        }
        canvas.restore()
    }
}
