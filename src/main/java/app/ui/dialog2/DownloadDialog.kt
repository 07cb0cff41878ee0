/*
 * Runs one file download behind a non-cancelable progress dialog and reports the outcome through
 * DownloadListener. Callers build it with create, and showing it runs onCreate, which tints the
 * bar, wires Cancel and calls startDownload. The returned DownloadRequest is kept in downloadTask
 * so that Cancel can stop it by id. Download callbacks update the bar and label; completion and
 * failure notify the listener and dismiss.
 */
package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Window
import androidx.core.content.ContextCompat
import app.util.AttachmentDownloader
import app.util.ViewUtils
import co.valmera.app.R
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import kotlinx.android.synthetic.main.dialog_download_files.*
import java.io.File

class DownloadDialog private constructor(
    context: Context,
    private val fileName: String,
    private val url: String,
    val listener: DownloadListener
) : Dialog(context) {

    /**
     * Stays null until startDownloadTask returns, and also when no target file was obtained; in
     * that case Cancel only dismisses and notifies.
     */
    var downloadTask : DownloadRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_download_files)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setCancelable(false)

        // initialize download progress bar
        val drawable: Drawable = (dialogProgressBar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
        ViewUtils.setDrawableColorFilter(drawable, ContextCompat.getColor(context, R.color.progress_front))

        // attach click listeners
        tvCancel.setOnClickListener {
            dismiss()
            downloadTask?.let { task ->
                val taskId = task.downloadId
                AttachmentDownloader.getDownloadManager().cancel(taskId)
            }
            // Cancel reports through onSuccess, after dismissing and cancelling any running
            // request.
            listener.onSuccess()
        }

        tvPercentage.text = "0%"
        startDownload()
    }

    fun startDownload() {
        // If getMarketingVideoFile yields null, nothing is downloaded and no listener method runs,
        // so the dialog stays open until Cancel.
        AttachmentDownloader.getMarketingVideoFile(context, fileName)?.let { file ->
             downloadTask = AttachmentDownloader.startDownloadTask(file, url, object : DownloadStatusListenerV1 {
                override fun onDownloadComplete(initialTask: DownloadRequest) {
                    listener.onFileReady(file)
                    dismiss()
                }

                override fun onProgress(task: DownloadRequest, offset: Long, totalLength: Long, progress: Int) {
                    dialogProgressBar.progress = progress
                    // A progress value of 42 sets the bar to 42 and the label to "42%".
                    tvPercentage.text = "$progress%"
                }

                override fun onDownloadFailed(task: DownloadRequest?, exception: Int, throwable: String?) {
                    // The message string is passed first and the integer error code second.
                    listener.onError(throwable, exception)
                    dismiss()
                }
            })

        }
    }

    interface DownloadListener {
        fun onSuccess()
        fun onError(msg : String? , resCode : Int)
        fun onFileReady(file: File?)
    }

    companion object {
        fun create(context: Context, fileName: String, url: String, listener: DownloadListener) : DownloadDialog {
            return DownloadDialog(context, fileName, url, listener)
        }
    }
}
