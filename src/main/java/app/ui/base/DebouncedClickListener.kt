/*
 * Wraps a click block so that clicks arriving within 1000 ms of the last accepted click are
 * dropped.
 */
package app.ui.base

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val block: () -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return
        lastClickTime = SystemClock.elapsedRealtime()
        block.invoke()
    }
}
