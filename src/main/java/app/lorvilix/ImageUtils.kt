package app.lorvilix

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue

/** Sizing helpers of the doodle editor. */
object ImageUtils {

    /** How many characters of the editor's text size fit in maxWidth pixels (at least one). */
    fun maxCharsPerLine(context: Context, maxWidth: Int): Int {
        val charWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
        return maxOf(1, (maxWidth / charWidth).toInt())
    }

    /** The bitmap scaled to fit inside width x height, keeping its proportions; unchanged when either is 0. */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (width <= 0 || height <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return bitmap
        val ratio = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * ratio).toInt()), maxOf(1, (bitmap.height * ratio).toInt()), true)
    }
}
