package app.course.content

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.inject.payactivity.isNo
import app.presenter.callbacks.TripleStringCallback
import app.util.FileUtils
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import java.io.File

/**
 * Download outcome handler for one attachment: onFileError and onFailed report failure, and
 * onDownloaded receives the downloaded file path on success.
 */
class DownloadCallback(
    private val context: Context,
    private val model: ContentBaseModel,
    private val adapter: ContentAdapter,
    private val attachment: Attachment
) : TripleStringCallback {

    /**
     * A file error is treated the same as any other failure, so both fall back to the in-app viewer.
     */
    override fun onFileError(errorMessage: String) {
        onFailed(errorMessage)
    }

    /**
     * On failure, shows a toast and opens the PDF viewer with the remote attachment URL instead of
     * a local file.
     */
    override fun onFailed(errorMessage: String) {
        Toast.makeText(context, context.getString(R.string.downloading_failed_try_again), Toast.LENGTH_SHORT).show()
        val intent = Intent(context, PdfViewerActivity::class.java)
        intent.putExtra("PARAM_DOC_URL", attachment.url)
        context.startActivity(intent)
    }

    /**
     * Success path. It marks the model as status 3 and reports the local path before opening the
     * file, so the list reflects the download even if opening fails.
     */
    override fun onDownloaded(downloadFilePath: String) {
        Toast.makeText(context, context.getString(R.string.file_successfully_downloaded_msg), Toast.LENGTH_SHORT).show()
        model.status = 3
        val listener = ContentAdapter.getContentListener(adapter)
        listener.onStatusUpdate(model, adapter.courseId, downloadFilePath)
        // When outside-app download is not allowed, the file opens only in the in-app viewer.
        // Otherwise it goes to FileUtils.openFile.
        if (model.isAllowOutSideAppPdfDownload.isNo() == true) {
            val intent = Intent(context, PdfViewerActivity::class.java)
                .putExtra("PARAM_DOC_NAME", model.name)
                .putExtra("PARAM_DOC_DESCRIPTION", model.description)
                .putExtra("PARAM_DOC_FILE", downloadFilePath)
            context.startActivity(intent)
        } else FileUtils.openFile(context, File(downloadFilePath))
    }
}
