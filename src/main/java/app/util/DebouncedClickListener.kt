package app.util

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Fires only when the previous click was at least a second ago
        if (currentTime - lastClickTime >= 1000) {
            onDebouncedClick(v)
        }
        lastClickTime = currentTime
    }

    abstract fun onDebouncedClick(v: View?)

    companion object
}
