/*
 * Adapts ThinDownloadManager status events to a TripleStringCallback. Completion reports the
 * target file's absolute path, any failure forwards only the error message, and progress updates
 * are ignored.
 */
package app.util

import app.presenter.callbacks.TripleStringCallback
import com.thin.downloadmanager.DownloadStatusListener
import java.io.File

class SimpleDownloadListener(
    private val callback: TripleStringCallback, private val file : File
) : DownloadStatusListener {

    override fun onProgress(id: Int, soFar: Long, total: Long, speed: Int) {}

    /**
     * Every code goes to onFailed, unlike FileDownloadListener, which singles out 1001.
     */
    override fun onDownloadFailed(id: Int, code: Int, errorMessage: String) { callback.onFailed(errorMessage) }

    override fun onDownloadComplete(id: Int) { callback.onDownloaded(file.absolutePath) }
}
