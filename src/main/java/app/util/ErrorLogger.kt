package app.util

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("ErrorLogger", e.message, e)
    }
}
