package app.util

import app.presenter.callbacks.AttachmentCallback

/** Reports the percent uploaded through onIdReceived, the callback the upload dialog reads progress from. */
class ProgressReporter(private val uploaded: Long, private val total: Long, private val listener: AttachmentCallback) : Runnable {
    override fun run() {
        listener.onIdReceived(if (total > 0) uploaded * 100 / total else 0)
    }
}
