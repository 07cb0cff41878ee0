package app.util

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ErrorLogger {
    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }

    /** Today's date in the given pattern. */
    @JvmStatic
    fun getCurrentDate(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date())
}
