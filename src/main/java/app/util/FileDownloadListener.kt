package app.util

import app.presenter.callbacks.TripleStringCallback
import com.thin.downloadmanager.DownloadStatusListener
import java.io.File

class FileDownloadListener(
    private val callback: TripleStringCallback, private val file: File
) : DownloadStatusListener {

    override fun onProgress(id: Int, soFar: Long, total: Long, speed: Int) {}

    override fun onDownloadFailed(id: Int, code: Int, errorMessage: String) {
        // Code 1001 routes the message to onFileError; every other code goes to onFailed with the same
        // message.
        if (code == 1001) callback.onFileError(errorMessage) else callback.onFailed(errorMessage)
    }

    override fun onDownloadComplete(id: Int)  {
        // Reports the file's absolute path through onDownloaded.
        callback.onDownloaded(file.absolutePath)
    }
}
