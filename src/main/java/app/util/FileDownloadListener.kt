package app.util

import app.presenter.callbacks.TripleStringCallback
import com.thin.downloadmanager.DownloadStatusListener
import java.io.File

class FileDownloadListener(
    private val callback: TripleStringCallback, private val file: File
) : DownloadStatusListener {

    override fun b(id: Int, soFar: Long, total: Long, speed: Int) {}

    override fun c(id: Int, code: Int, errorMessage: String) {
        // Code 1001 routes the message to onStart; every other code goes to onStop with the same
        // message.
        if (code == 1001) callback.onStart(errorMessage) else callback.onStop(errorMessage)
    }

    override fun a(id: Int)  {
        // Reports the file's absolute path through onError.
        callback.onError(file.absolutePath)
    }
}
