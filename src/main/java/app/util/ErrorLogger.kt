package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ErrorLogger {
    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }

    @JvmStatic
    fun getDrawable(resId: Int, context: Context?): Drawable? = context?.let { ContextCompat.getDrawable(it, resId) }

    /** Today's date in the given pattern. */
    @JvmStatic
    fun getCurrentDate(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date())

    /** Milliseconds of a clock text such as "01:02:05" or "00:45", as AppUtils.formatDurationClock writes it; throws on other text. */
    @JvmStatic
    fun parseDuration(text: String?): Long = text!!.split(":").fold(0L) { total, part -> total * 60 + part.trim().toLong() } * 1000
}
