/*
 * Uploads a list of local files one after another while showing a modal count and percentage, then
 * hands every result to a listener. onCreate subscribes to a private event bus and starts a
 * background coroutine. For each path, that coroutine optionally re-saves the image, requests a
 * signed URL and starts an S3Uploader with an UploadCallback. Each outcome is posted to the bus as
 * an AttachmentAddedEvent, and progress as a ProgressEvent. handleEvent runs on the main thread,
 * counts results, renames duplicates and reports completion once every path has produced an event;
 * onStop cancels the scope and drops the subscription.
 */
package app.attachment.upload

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView

import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.s3Upload.UploadResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException

import app.util.AppUtils
import app.util.ErrorLogger
import app.util.FileUtils
import app.util.S3Uploader
import app.util.ViewUtils

import app.network.api.ApiDelegate

import app.presenter.callbacks.AttachmentCallback

import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class CustomUploadDialog(
        context: Context,
        private var filePaths: ArrayList<String>?,
        private var dataManager: ApiDelegate,
        private var listener: AttachmentUploadListener,
        private val compressEnabled: Boolean = false

) : Dialog(context) {
    private var tvTitle: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tvDone: TextView? = null
    private var tvFileCount: TextView? = null
    private var tvPercentage: TextView? = null

    /**
     * Number of paths to upload, set once in onCreate; it stays 0 when filePaths is null, so no
     * event arrives and only Done closes the dialog.
     */
    private var totalCount = 0
    /**
     * Last progress value shown, used to skip repeated ProgressEvents carrying the same value.
     */
    private var progress: Long = 0
    @Volatile
    private var completedCount = 0

    private var disposable: Disposable? = null
    /**
     * Each dialog owns its bus: UploadCallback posts to it during uploads, and subscribeEvents
     * moves delivery to the main thread.
     */
    private var eventBus = AttachmentEventBus()
    /**
     * Results collected in arrival order, successes and failures alike, and handed to
     * onUploadComplete.
     */
    private var attachments = arrayListOf<Attachment>()
    private val scope = MainScope()


    /**
     * Runs on the main thread via subscribeEvents, so counts, views and the attachments list are
     * only touched there. An AttachmentAddedEvent with a null attachment still counts toward
     * completion.
     */
    private fun handleEvent(event: AttachmentEvent?) {
        if (event is AttachmentAddedEvent) {
            completedCount++
            tvFileCount?.text = "$completedCount/$totalCount"
            event.attachment?.let {
                uniqueFileName(it)
                attachments.add(it)
            }
            // Listener fires only after every path has produced an event; a missing file posts
            // a failed one.
            if (completedCount == totalCount) {
                dismiss()
                listener.onUploadComplete(attachments)
            }
        } else if (event is ProgressEvent) {
            event.value?.let {
                if (progress != it) {
                    progress = it
                    val progressCount = computeProgress(it, totalCount, completedCount)
                    progressBar?.progress = progressCount
                    tvPercentage?.text = "$progressCount%"
                }
            }
        }
    }

    /**
     * Each file owns 100/totalCount points: finished files count fully and the current one counts
     * by its share. With 4 files, 1 done and progress 50, this gives 25*1 + 25*0.5 = 37.5,
     * truncated to 37.
     */
    private fun computeProgress(progress: Long, totalCount: Int, completedCount: Int): Int {
        val progressByFile = 100.0 / totalCount
        val perc = progress / 100.0
        return (progressByFile * completedCount + progressByFile * perc).toInt()
    }

    private fun logError(it: Throwable) {
        ErrorLogger.logError(Exception(it.message))
    }

    /**
     * Closes without delivering results and tells the listener the upload was cancelled.
     */
    private fun onDoneClicked(view: View) {
        dismiss()
        listener.onCancel()
    }

    private fun fetchFile(filePaths: ArrayList<String>) {
        // Paths are handled one after another on an IO thread, because postAttachment blocks on a
        // network call.
        scope.launch(Dispatchers.IO) {
            for (path in filePaths) {
                val file: File
                if (compressEnabled) {
                    val bitmap = BitmapFactory.decodeFile(File(path).absolutePath)
                    // With compression on, the path returned by correctOrientationAndSave replaces
                    // the file; a null result falls back to the original path.
                    file = if (FileUtils.correctOrientationAndSave(context, bitmap, path) != null) {
                        File(FileUtils.correctOrientationAndSave(context, bitmap, path))
                    } else {
                        File(path)
                    }
                } else {
                    file = File(path)
                }
                // Paths whose file no longer exists are not uploaded and post a failed event.
                if (file.exists()) {
                    uploadFile(file, path)
                } else {
                    postFailure(file, path, R.string.unable_to_upload)
                }
            }
        }
    }

    /**
     * Requests a signed upload URL synchronously and returns the body only on HTTP 200. A 401 goes
     * to handleError; it, other codes and an IOException all yield null, which uploadFile reports
     * as a failure.
     */
    private fun postAttachment(requestParams: JsonObject): UploadResponseModel? {
        val call = dataManager.getS3SignedUrl(dataManager.getAuthToken(), requestParams)
        var response: UploadResponseModel? = null
        try {
            val data = call.execute()
            if (data.code() == 200) {
                response = data.body()
            } else if (data.code() == 401) {
                RetrofitException.httpError(data.raw().request.url.toString(), data, null).handleError()
                return response
            }
        } catch (e: IOException) {
        }
        return response
    }

    private fun subscribeEvents() {
        // Stream errors are only logged, and after one the subscription ends, so later events go
        // unhandled.
        disposable = eventBus.observe()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ handleEvent(it) }, { logError(it) })

    }

    /**
     * Renames the attachment so its base name differs from every attachment already collected,
     * comparing names without extension. With scan.pdf and scan_1.png present, a new scan.jpg
     * becomes scan_2.jpg.
     */
    private fun uniqueFileName(attachment: Attachment) {
        val fileName = FileUtils.removeExtension(attachment.fileName)
        var index = 0
        var itrFileName = fileName
        while (true) {
            val localAttachment = attachments.find { attachment -> FileUtils.removeExtension(attachment.fileName) == itrFileName }
            if (localAttachment == null) {
                attachment.setFileName(itrFileName + "." + FileUtils.getExtension(attachment.fileName))
                break
            }
            index++
            itrFileName = fileName + "_" + index
        }
    }

    /** Posts the file as a failed attachment, with the reason shown for it. */
    private fun postFailure(file: File, filePath: String, reason: Int) {
        val attachment = Attachment(FileUtils.getFileExtension(file), "", "", file.name)
        // Status 2 marks a failed upload; onAttachmentOpened sets 1 for a success.
        attachment.setIsUploaded(2)
        attachment.setLocalPath(filePath)
        attachment.setPathUri(Uri.parse(filePath))
        attachment.setFailureReason(context.getString(reason))
        eventBus.post(AttachmentAddedEvent(attachment))
    }

    private fun uploadFile(file: File, filePath: String) {
        val extensionJson = AppUtils.buildExtensionJson(FileUtils.getFileExtension(file), 1, false)
        val uploadResponse = postAttachment(extensionJson)

        // A null response or an empty data list is reported as a connection failure; otherwise
        // only the first entry's URL and key are used.
        if (uploadResponse?.data != null && uploadResponse.data.isNotEmpty()) {
            val uploader = S3Uploader(file,
                    uploadResponse.data[0].uploadSignedUrl, uploadResponse.data[0].key,
                    FileUtils.getFileExtension(file), dataManager)
            // The callback gets the original path, even when a compressed copy is uploaded, so
            // results point at the user's file.
            val callback = UploadCallback(filePath, this, file)
            uploader.setListener(callback)
            uploader.uploadWithProgress()
        } else {
            postFailure(file, filePath, R.string.no_internet_connection)
        }

    }

    /**
     * Turns uploader callbacks into events on the owning dialog's bus; posting keeps view updates
     * on the main thread, where handleEvent is observed.
     */
    class UploadCallback(private val localPath: String, private val dialog: CustomUploadDialog, private val file: File) : AttachmentCallback {

        override fun onIdReceived(id: Long) {
            // The value received here is forwarded as the current file's upload progress.
            reportProgress(id)
        }

        fun reportProgress(progress: Long) {
            dialog.eventBus.post(ProgressEvent(progress))
        }

        /**
         * Marks the uploader's attachment as uploaded and sets its local path before posting it.
         */
        override fun onAttachmentOpened(attachment: Attachment) {
            attachment.setIsUploaded(1)
            attachment.setLocalPath(localPath)
            attachment.setPathUri(Uri.parse(localPath))
            attachment.setFailureReason("")
            dialog.eventBus.post(AttachmentAddedEvent(attachment))
        }

        /**
         * Builds a failed attachment from the file, as postFailure does, so the dialog still
         * counts this path as done.
         */
        override fun onFailure(exception: Exception) {
            val attachment = Attachment(FileUtils.getFileExtension(file), "", "", file.name)
            attachment.setIsUploaded(2)
            attachment.setLocalPath(localPath)
            attachment.setPathUri(Uri.parse(localPath))
            attachment.setFailureReason(dialog.context.getString(R.string.unable_to_upload))
            dialog.eventBus.post(AttachmentAddedEvent(attachment))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_upload_attachments)

        tvTitle = findViewById(R.id.tv_dialog_title)
        progressBar = findViewById(R.id.dialog_progressBar)
        tvDone = findViewById(R.id.tv_done)
        tvFileCount = findViewById(R.id.tv_dialog_count)
        tvPercentage = findViewById(R.id.tv_dialog_percentage)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Back presses and outside taps do not close the dialog; only Done or completion does.
        setCancelable(false)

        // Tints only the progress layer of the bar's layered drawable.
        val progressBarDrawable = progressBar?.progressDrawable as LayerDrawable
        val progressDrawable = progressBarDrawable.findDrawableByLayerId(android.R.id.progress)
        ViewUtils.setDrawableColorFilter(progressDrawable, androidx.core.content.ContextCompat.getColor(context, R.color.progress_front))

        tvDone?.setOnClickListener {
            onDoneClicked(it)
        }

        // Subscribes before fetchFile starts, because the PublishSubject drops events posted while
        // nobody observes.
        subscribeEvents()

        filePaths?.let {
            totalCount = it.size
            fetchFile(it)
        }

        tvFileCount?.text = "$completedCount/$totalCount"
        tvPercentage?.text = "${0}%"
    }

    override fun onStop() {
        super.onStop()
        // Cancels pending path processing; a cancelled MainScope launches nothing more, so this
        // dialog cannot restart uploads.
        scope.cancel()
        // After disposal, later events are ignored and onUploadComplete is never called.
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    /**
     * onUploadComplete receives every path's result, failures included; onCancel follows a tap on
     * Done.
     */
    interface AttachmentUploadListener {
        fun onUploadComplete(attachments: ArrayList<Attachment>)
        fun onCancel()

    }


}
