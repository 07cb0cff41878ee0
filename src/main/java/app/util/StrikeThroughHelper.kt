/*
 * Turns the strike-through paint flag on a TextView on or off.
 */
package app.util

import android.graphics.Paint
import android.widget.TextView

object StrikeThroughHelper {
    fun setStrikeThrough(isStrikeThrough: Boolean, textView: TextView) {
        if (isStrikeThrough) {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Only the strike-through bit is cleared, so the other paint flags keep their current
            // values.
            textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }
}
