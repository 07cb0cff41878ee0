/*
 * Works out where attachments, receipts, voice memos and posters are stored under an app folder on
 * external storage, and queues attachment downloads on one shared ThinDownloadManager. Each
 * download entry point first gets a destination File from one of the get...File methods. Those
 * methods use isStorageDirectoryAvailable to check that the parent folder lies inside the app
 * folder and can be created. When no File comes back, the call reports an error and queues no
 * request. getDirectoryFor maps each StorageLocation case to a relative path, placed under either
 * the public Downloads directory or the external storage root. From Android R on, new course and
 * batch file names carry a minute time stamp, and findSavedCopy finds earlier copies by their
 * unstamped name. Two private adapters turn the download library's callbacks into calls on the
 * app's callback and logger interfaces.
 */
package app.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import app.inject.payactivity.isNotEmpty
import app.inject.payactivity.isYes
import app.presenter.callbacks.EventLogger
import app.presenter.callbacks.TripleStringCallback
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListener
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.thin.downloadmanager.ThinDownloadManager
import helper.platform.storage.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object AttachmentDownloader {

    /**
     * The manager is built on first use through getDownloadManager, and every request queued
     * afterwards shares that one instance.
     */
    private val downloadManagerLazy = lazy { ThinDownloadManager() }

    /**
     * Runs once, when the object is first accessed and before any of its methods. It initializes
     * PRDownloader with the application context, database enabled, and 30-second read and connect
     * timeouts.
     */
    init {
        val config = com.downloader.PRDownloaderConfig.newBuilder()
            .setDatabaseEnabled(true)
            .setReadTimeout(30000)
            .setConnectTimeout(30000)
            .build()
        com.downloader.PRDownloader.initialize(ValmeraApplication.getAppContext(), config)
    }

    // region Core API

    fun downloadAttachment(
        context: Context,
        attachment: Attachment,
        fileType: Int,
        listener: TripleStringCallback
    ) {
        // fileType picks the destination: a value for which isYes holds stores the file in the
        // course content folder, and any other value stores it in the app's cache directory, which
        // has no storage check and is never null.
        val file: File? = if (fileType.isYes()) {
            getCourseContentFile(context, attachment)
        } else getCacheFile(context, attachment)
        // Checks that the file and its parsed path exist before queuing; on failure the listener
        // gets onFailed and nothing is queued.
        if (file == null || Uri.parse(file.absolutePath).path == null) {
            listener.onFailed(context.getString(R.string.some_error_occurred_please_try_again))
            return
        }
        // The destination is a file URI of the resolved path, and the library's default retry
        // policy is used. The adapter gets the same File, so a successful download reports its
        // absolute path.
        val task = DownloadRequest(Uri.parse(attachment.url))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.fromFile(file))
            .setDownloadListener(DownloadCallbackAdapter(listener, file))
        // add only queues the request. Results arrive later through DownloadCallbackAdapter, not
        // from this method.
        getDownloadManager().add(task)
    }

    /**
     * Returns true only when the assignment folder can be used and the file named by
     * getAssignmentFile already exists. An unusable folder gives a null file and so false.
     */
    fun isAssignmentFileDownloaded(
        context: Context,
        attachment: Attachment,
        batchId: String,
        assignmentId: String,
        studentId: String
    ): Boolean {
        val assignmentFile =
            getAssignmentFile(context, attachment, batchId, assignmentId, studentId)
        return (assignmentFile != null && assignmentFile.exists())
    }

    /**
     * On R and later, getBatchCourseFile returns an existing unstamped or stamped copy before it
     * falls back to a name stamped with the current minute. A copy saved in any earlier minute
     * therefore counts as downloaded.
     */
    fun isBatchFileDownloaded(
        context: Context,
        attachment: Attachment,
        batchId: String
    ): Boolean {
        val batchCourseFile = getBatchCourseFile(context, attachment, batchId)
        return (batchCourseFile != null && batchCourseFile.exists())
    }

    /**
     * The file saved under this name, else the latest copy saved under it with a minute's time
     * stamp (yyyy_MM_dd_HH_mm) before the extension; null when neither exists.
     */
    private fun findSavedCopy(file: File): File? {
        // An exact match wins. This covers names built without a stamp, which is how they are
        // built before Android R and in the free study material form.
        if (file.exists()) return file
        // For "notes_42.pdf" the extension is ".pdf" and the prefix is "notes_42_". A stamped copy
        // is then 9 + 16 + 4 = 29 characters long.
        val extension = getFileExtension(file.name)
        val prefix = file.name.removeSuffix(extension) + "_"
        // The pattern string is used only for its length, 16, which is also the length of a stamp
        // formatted from it.
        val stampLength = "yyyy_MM_dd_HH_mm".length
        // Filtering on exact length keeps out other files that only share the prefix. maxByOrNull
        // on the name picks the latest stamp, because the zero-padded fixed-width fields sort in
        // time order. A missing parent or an unreadable folder gives null.
        return file.parentFile?.listFiles()?.filter {
            it.name.startsWith(prefix) && it.name.endsWith(extension) &&
                    it.name.length == prefix.length + stampLength + extension.length
        }?.maxByOrNull { it.name }
    }

    /**
     * On R and later, getCourseContentFile returns a copy saved in an earlier minute first, so
     * this checks that copy rather than a fresh stamped name that would not exist yet.
     */
    fun isCourseFileDownloaded(context: Context, attachment: Attachment): Boolean {
        val courseContentFile = getCourseContentFile(context, attachment)
        return (courseContentFile != null && courseContentFile.exists())
    }

    /**
     * Works like downloadAttachment, but reports to the EventLogger instead of a callback. A path
     * failure is logged as an error with the attachment id and url, and the queued request reports
     * through AttachmentDownloadCallbackAdapter.
     */
    fun downloadAttachmentWithCallback(
        context: Context, attachment: Attachment,
        fileType: Int, analyticsLogger: EventLogger
    ) {
        val file: File? = if (fileType.isYes()) {
            getCourseContentFile(context, attachment)
        } else getCacheFile(context, attachment)
        if (file == null || Uri.parse(file.absolutePath).path == null) {
            analyticsLogger.logError(
                attachment.id,
                attachment.url,
                context.getString(R.string.some_error_occurred_please_try_again)
            )
            return
        }
        // Here the destination is Uri.parse of the absolute path rather than Uri.fromFile. The
        // listener is a V1 status listener, whose callbacks receive the request object instead of
        // an int id.
        val task = DownloadRequest(Uri.parse(attachment.url))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.parse(file.absolutePath))
            .setStatusListener(AttachmentDownloadCallbackAdapter(analyticsLogger, attachment, file))
        getDownloadManager().add(task)
    }

    /**
     * batchCode is used both as the folder name and as the code that chooses the name form in
     * buildFileName and buildTimestampedFileName.
     */
    fun downloadBatchAttachment(
        context: Context,
        attachment: Attachment,
        batchCode: String,
        listener: TripleStringCallback
    ) {
        val file = getBatchCourseFile(context, attachment, batchCode)
        if (file == null || Uri.parse(file.absolutePath).path == null) {
            listener.onFailed(context.getString(R.string.some_error_occurred_please_try_again))
            return
        }
        val task = DownloadRequest(Uri.parse(attachment.url))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.fromFile(file))
            .setDownloadListener(DownloadCallbackAdapter(listener, file))
        getDownloadManager().add(task)
    }

    fun downloadAssignmentAttachment(
        context: Context,
        attachment: Attachment,
        batchCode: String,
        assignmentId: String?,
        userId: String?,
        listener: TripleStringCallback
    ) {
        // Both ids are forced non-null here, so a null for either throws a NullPointerException
        // before any folder check or listener call, even though getAssignmentFile accepts a null
        // userId.
        val file =
            getAssignmentFile(context, attachment, batchCode, assignmentId!!, userId!!)
        if (file == null || Uri.parse(file.absolutePath).path == null) {
            listener.onFailed(context.getString(R.string.some_error_occurred_please_try_again))
            return
        }
        val task = DownloadRequest(Uri.parse(attachment.url))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.parse(file.absolutePath))
            .setDownloadListener(DownloadCallbackAdapter(listener, file))
        getDownloadManager().add(task)
    }

    /**
     * Generic entry for any url and target file. Unlike the other entry points, it returns the
     * queued request so the caller can keep it, and it returns null after reporting a failure.
     */
    fun startDownloadTask(
        file: File?,
        url: String,
        fileDownloadListener: DownloadStatusListenerV1
    ): DownloadRequest? {
        if (file == null || Uri.parse(file.absolutePath).path == null) {
            // With no Context parameter, the error text comes from the application context. The
            // failure is reported with a null request and error code 0.
            val context = ValmeraApplication.context
            fileDownloadListener.onDownloadFailed(
                null,
                0,
                context.getString(R.string.some_error_occurred_please_try_again)
            )
            return null
        }
        val task = DownloadRequest(Uri.parse(url))
            .setRetryPolicy(DefaultRetryPolicy())
            .setDestinationURI(Uri.parse(file.absolutePath))
            .setStatusListener(fileDownloadListener)
        getDownloadManager().add(task)
        return task
    }

    /**
     * Several lookups below show this toast when their folder cannot be used. The course, batch
     * and assignment lookups return null without it.
     */
    fun showDownloadFailedToast(context: Context) {
        Toast.makeText(
            context,
            context.getString(R.string.error_download_failed),
            Toast.LENGTH_SHORT
        ).show()
    }

    // endregion

    // region File Path Resolution

    fun getCourseContentFile(context: Context, attachment: Attachment): File? {

        // Returns null when the course folder lies outside the app folder or cannot be created.
        // Callers treat null as a failed download.
        if (!isStorageDirectoryAvailable(StorageLocation.CoursesFolder(context))) {
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A copy saved in an earlier minute is found by the name without the time stamp
            findSavedCopy(
                getDirectoryFor(
                    StorageLocation.CoursesContentFile(
                        context,
                        buildFileName(attachment, "").replace("mp4", "mp3")
                    )
                )
            )?.let { return it }
        }
        // From Android R on, the name of a new download carries a timestamp.
        val fileName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A new download gets a name stamped to the minute, so downloads of the same
            // attachment in different minutes produce separate files.
            buildTimestampedFileName(attachment, "")
        } else buildFileName(attachment, "")
        // The mp4-to-mp3 replacement applies to every occurrence in the name, so "mp4_intro_7.mp4"
        // becomes "mp3_intro_7.mp3". The lookup above applies the same replacement so both names
        // match.
        return getDirectoryFor(
            StorageLocation.CoursesContentFile(
                context,
                fileName.replace("mp4", "mp3")
            )
        )
    }

    fun getBatchCourseFile(
        context: Context,
        attachment: Attachment,
        batchId: String
    ): File? {
        // Returns null when the folder named by batchId lies outside the app folder or cannot be
        // created.
        if (!isStorageDirectoryAvailable(StorageLocation.BatchIdFolder(context, batchId))) {
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A copy saved in an earlier minute is found by the name without the time stamp
            findSavedCopy(
                getDirectoryFor(
                    StorageLocation.BatchAttachmentFile(
                        context, batchId,
                        buildFileName(attachment, batchId).replace("mp4", "mp3")
                    )
                )
            )?.let { return it }
        }
        // As for course content, R and later stamp the name of a new download, and the lookup
        // above first returns an existing copy.
        val fileName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            buildTimestampedFileName(attachment, batchId)
        } else buildFileName(attachment, batchId)
        return getDirectoryFor(
            StorageLocation.BatchAttachmentFile(
                context, batchId,
                fileName.replace("mp4", "mp3")
            )
        )
    }

    /**
     * Unlike the course and batch lookups, this name has no time stamp and includes the user id
     * when there is one, so each user's copy of an assignment attachment keeps a fixed path.
     */
    fun getAssignmentFile(
        context: Context,
        attachment: Attachment,
        batchId: String,
        assignmentId: String,
        userId: String?
    ): File? {
        if (!isStorageDirectoryAvailable(
                StorageLocation.BatchAssignmentIdFolder(
                    context,
                    batchId, assignmentId
                )
            )
        ) {
            return null
        }
        val baseFileName: String? = attachment.fileName
        val url = attachment.url
        // The url's last path segment is the default name and always supplies the extension. With
        // no slash, lastIndexOf gives -1 and the whole url is used.
        var computedFileName = url.substring(url.lastIndexOf("/") + 1)
        if (!TextUtils.isEmpty(baseFileName)) {
            // The extension is checked on the trimmed name, the untrimmed name is used for building
            val fileNameClean: String = baseFileName!!.trim { it <= ' ' }
            // Example with id 5, user "u1" and url ".../abc.docx": fileName "essay" gives
            // "essay_5_u1.docx", and fileName "essay.pdf" also gives "essay_5_u1.docx", because
            // the extension always comes from the url.
            if (TextUtils.isEmpty(getFileExtension(fileNameClean))) {
                computedFileName = if (userId.isNullOrEmpty()) {
                    "${baseFileName}_${attachment.id}${getFileExtension(computedFileName)}"
                } else {
                    "${baseFileName}_${attachment.id}_${userId}${getFileExtension(computedFileName)}"
                }
            } else {
                val nameWithoutExtension = baseFileName.substring(0, baseFileName.lastIndexOf("."))
                computedFileName = if (userId.isNullOrEmpty()) {
                    "${nameWithoutExtension}_${attachment.id}${getFileExtension(computedFileName)}"
                } else {
                    "${nameWithoutExtension}_${attachment.id}_${userId}${getFileExtension(computedFileName)}"
                }
            }
        }
        // Sanitizing runs last, so a '/' or other listed character in the attachment's own name
        // becomes '-' and cannot add a folder level.
        computedFileName = sanitizeFileName(computedFileName.replace("mp4", "mp3"))
        return getDirectoryFor(
            StorageLocation.BatchAssignmentAttachmentFile(
                context,
                batchId, assignmentId, computedFileName
            )
        )
    }


    /**
     * Unlike the storage lookups, this keeps the built name without the mp4-to-mp3 replacement. On
     * R and later, the stamp gives each new minute a new name.
     */
    fun getCacheFile(context: Context, attachment: Attachment): File {
        val fileName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            buildTimestampedFileName(attachment, "")
        } else buildFileName(attachment, "")
        return File(context.cacheDir, fileName)
    }

    /**
     * Two checks apply: the folder first, then the file itself, since fileName comes from the
     * caller and may hold path segments. Either failure shows the toast and returns null.
     */
    fun getMarketingVideoFile(context: Context, fileName: String): File? {
        return if (isStorageDirectoryAvailable(StorageLocation.GrowVideosFolder(context))) {
            val videoFile = getDirectoryFor(StorageLocation.GrowVideoFile(context, fileName))
            if (isInsideAppFolder(videoFile)) {
                videoFile
            } else {
                showDownloadFailedToast(context)
                null
            }
        } else {
            showDownloadFailedToast(context)
            null
        }
    }

    fun getVoiceMemoFile(context: Context): File? {
        return if (isStorageDirectoryAvailable(StorageLocation.AudiosFolder(context))) {
            // The name is the current millisecond count, so two calls in the same millisecond get
            // the same file.
            val fileName = "voice_" + System.currentTimeMillis() + ".m4a"
            getDirectoryFor(StorageLocation.AudioRecordingFile(context, fileName))
        } else {
            showDownloadFailedToast(context)
            null
        }
    }

    /**
     * Returns the chat attachment File, or null after the toast when the messages folder cannot be
     * used. The declared type is Any?, so callers must check the type of the result.
     */
    fun getLorvilixFile(context: Context, attachment: Attachment): Any? {
        return if (isStorageDirectoryAvailable(StorageLocation.MessagesFolder(context))) {
            try {
                val fileName = attachment.url.substring(attachment.url.lastIndexOf("/") + 1)
                getDirectoryFor(StorageLocation.ChatAttachmentFile(context, fileName))
            } catch (error: StringIndexOutOfBoundsException) {
                showDownloadFailedToast(context)
            }
        } else {
            showDownloadFailedToast(context)
            null
        }
    }

    fun getReceiptFile(context: Context, url: String): File? {
        return if (isStorageDirectoryAvailable(StorageLocation.ReceiptsFolder(context))) {
            // The receipt name is the url's last path segment, taken as it is, without
            // sanitizeFileName.
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            getDirectoryFor(StorageLocation.ReceiptFile(context, fileName))
        } else {
            showDownloadFailedToast(context)
            null
        }
    }

    fun getDownloadFile(context: Context, fileName: String): File? {
        return if (isStorageDirectoryAvailable(StorageLocation.DownloadsFolder(context))) {
            // Same two-step check as getMarketingVideoFile. getOutputFile places fileName inside
            // the downloads folder.
            val outputFile = getOutputFile(context, fileName)
            if (isInsideAppFolder(outputFile)) {
                outputFile
            } else {
                showDownloadFailedToast(context)
                null
            }
        } else {
            showDownloadFailedToast(context)
            null
        }
    }

    // endregion

    // region File Path Helpers

    fun getLorvilixPath(context: Context): String? {
        // Returns the messages folder's absolute path, or null after a toast when the folder
        // cannot be used. getPathFor creates the folder as a side effect.
        return getPathFor(StorageLocation.MessagesFolder(context))
    }

    fun getDownloadsPath(context: Context): String? {
        return getPathFor(StorageLocation.DownloadsFolder(context))
    }

    // endregion

    // region File Naming Helpers

    fun buildFileName(attachment: Attachment, batchCode: String): String {
        // modifiedFileName takes priority over fileName. When the chosen value is null or empty,
        // the url's last segment is the name and no id is added.
        var fileName: String? = attachment.modifiedFileName ?: attachment.fileName
        val url: String = attachment.url
        var name: String = (url.substring(url.lastIndexOf("/") + 1))
        if (!TextUtils.isEmpty(fileName)) {
            // Only the part from the last dot on is dropped, so "report.v2.pdf" becomes
            // "report.v2". The extension comes from the url later.
            if (fileName!!.contains(".")) {
                fileName = fileName?.substring(
                    0,
                    fileName!!.lastIndexOf(".")
                )
            }
            // Branch order, with fileName "report" and url ".../file.pdf": batch code "Free Study
            // Material " (with its trailing space) gives "report_file.pdf"; otherwise id 42 gives
            // "report_42.pdf"; id -1 with _id "ab12" gives "report_ab12.pdf"; and neither gives
            // "report.pdf".
            name = if (batchCode.equals("Free Study Material ")) {
                "${fileName}_${name}"
            } else if (attachment.id != -1) {
                "${fileName}_${attachment.id}${getFileExtension(name)}"
            } else if (attachment._id.isNotEmpty()) {
                "${fileName}_${attachment._id}${getFileExtension(name)}"
            } else "${fileName}${getFileExtension(name)}"
        }
        return sanitizeFileName(filename = name)
    }

    fun buildTimestampedFileName(attachment: Attachment, batchCode: String): String {
        var fileName: String? = attachment.modifiedFileName ?: attachment.fileName
        val url: String = attachment.url
        var name: String = (url.substring(url.lastIndexOf("/") + 1))
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName!!.contains(".")) {
                fileName = fileName?.substring(
                    0,
                    fileName!!.lastIndexOf(".")
                )
            }
            // The stamp uses the device's default locale and time zone at call time, to the
            // minute, so two calls within the same minute give the same name.
            val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault())
            val currentDateAndTime: String = sdf.format(Calendar.getInstance().time).toString()
            // Only the id and _id branches get the stamp, as in "report_42_" + stamp + ".pdf". The
            // free study material form and the plain form match buildFileName exactly.
            name = if (batchCode.equals("Free Study Material ")) {
                "${fileName}_${name}"
            } else if (attachment.id != -1) {
                "${fileName}_${attachment.id}_$currentDateAndTime${getFileExtension(name)}"
            } else if (attachment._id.isNotEmpty()) {
                "${fileName}_${attachment._id}_$currentDateAndTime${getFileExtension(name)}"
            } else "${fileName}${getFileExtension(name)}"
        }
        return sanitizeFileName(filename = name)
    }

    /**
     * Each of the characters | \ ? # * < " : > / ' becomes '-', so "a/b:c" becomes "a-b-c". All
     * other characters, spaces included, stay as they are.
     */
    fun sanitizeFileName(filename: String): String {
        var sanitizedFilename = filename
        val invalidChars = "|\\?#*<\":>/\'".toCharArray()
        var replaceChar = '-'
        for (i in invalidChars) {
            if (sanitizedFilename.contains(i)) {
                sanitizedFilename = sanitizedFilename.replace(i, replaceChar)
            }
        }
        return sanitizedFilename
    }

    /**
     * Returns the extension with its dot, from the last dot on: "a.tar.gz" gives ".gz", "README"
     * gives "", and a name ending in a dot gives ".".
     */
    fun getFileExtension(filename: String): String {
        return if (filename.lastIndexOf(".") == -1) "" else filename.substring(
            filename.lastIndexOf(".")
        )
    }

    // endregion

    @Throws(IOException::class)
    fun saveBitmapAsPoster(bitmap: Bitmap, context: Context, imageFileName: String) {
        var stream: OutputStream? = null
        // A space and the current milliseconds go before ".png", so saves made in different
        // milliseconds get different names.
        val actualFileName = "$imageFileName ${System.currentTimeMillis()}.png"
        // From Q on, the file is written through MediaStore into Downloads/Valmera/posters.
        // Older versions write it directly to the file system, with a containment check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // If there is no resolver, or insert returns null, stream stays null and the method
            // returns without writing or throwing.
            val resolver: ContentResolver? = context.contentResolver
            if (resolver != null) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, actualFileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + "/Valmera/posters"
                    )
                }

                val imageUri: Uri? =
                    resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                stream = imageUri?.let {
                    resolver.openOutputStream(it)
                }
            }

        } else {
            val imagesDir =
                getDirectoryFor(StorageLocation.PostersFolder(context))
            // The Boolean result is ignored. A folder that cannot be created surfaces as an
            // exception from FileOutputStream below.
            ensureDirectoryExists(imagesDir)
            val image = File(imagesDir, actualFileName)
            // imageFileName comes from the caller and may contain separators, so the joined path
            // is checked against the app folder before any file is opened.
            if (!isInsideAppFolder(image)) {
                throw IOException("Invalid file name")
            }
            stream = FileOutputStream(image)
        }
        // use closes the stream after compressing, on both branches.
        stream?.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    fun ensureDirectoryExists(file: File?): Boolean {
        // Gives true when the folder already exists or mkdirs creates it. A null file gives false.
        return file != null && (file.exists() || file.mkdirs())
    }

    fun getDownloadManager(): ThinDownloadManager {
        return downloadManagerLazy.value
    }

    fun isStorageDirectoryAvailable(storageLocation: StorageLocation): Boolean {
        val directory = getDirectoryFor(storageLocation)
        // The containment check runs first, so no folder is ever created for a location that
        // resolves outside the app folder.
        return isInsideAppFolder(directory) && ensureDirectoryExists(directory)
    }

    private fun getStorageRoot(): File {
        // This must pick the same base that getDirectoryFor uses. If the two differ, every path
        // fails the containment check.
        return if (StorageUtils.isScopedStorage()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else Environment.getExternalStorageDirectory()
    }

    /**
     * Resolves both paths canonically first, so ".." segments and symlinks cannot place a target
     * outside the app folder; the separator check stops a sibling such as "ValmeraX" from
     * matching by prefix. Any IOException counts as outside.
     */
    private fun isInsideAppFolder(file: File): Boolean {
        return try {
            val root = File(getStorageRoot(), "Valmera").canonicalFile
            val target = file.canonicalFile
            // With root R, both R itself and R/downloads/x.pdf pass. A sibling folder whose name
            // starts with the same text fails, because it lacks the separator.
            target.path == root.path || target.path.startsWith(root.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun getOutputFile(context: Context, fileName: String): File {
        return getDirectoryFor(StorageLocation.DownloadFile(context, fileName))
    }

    /**
     * The when has no else, so a new StorageLocation case does not compile until it is mapped
     * here.
     */
    fun getDirectoryFor(storageLocation: StorageLocation): File {
        val relativePath = when (storageLocation) {
            is StorageLocation.MessagesFolder -> "Valmera/Valmera Lorvilix"
            is StorageLocation.ReceiptsFolder -> "Valmera/Valmera Receipts"
            is StorageLocation.DownloadsFolder -> "Valmera/downloads"
            is StorageLocation.PostersFolder -> "Valmera/posters"
            is StorageLocation.CoursesFolder -> "Valmera/Courses Content"
            is StorageLocation.AudiosFolder -> "Valmera/Voice Memo(s)"
            is StorageLocation.GrowVideosFolder -> "Valmera/Marketing Videos"
            is StorageLocation.BatchIdFolder -> "Valmera/" + storageLocation.batchId
            is StorageLocation.BatchAssignmentIdFolder ->
                "Valmera/" + storageLocation.batchId + "/" + storageLocation.assignmentId
            is StorageLocation.DownloadFile -> "Valmera/downloads/" + storageLocation.fileName
            is StorageLocation.AudioRecordingFile -> "Valmera/Voice Memo(s)/" + storageLocation.fileName
            is StorageLocation.GrowVideoFile -> "Valmera/Marketing Videos/" + storageLocation.fileName
            is StorageLocation.ReceiptFile -> "Valmera/Valmera Receipts/" + storageLocation.fileName
            is StorageLocation.ChatAttachmentFile -> "Valmera/Valmera Lorvilix/" + storageLocation.fileName
            is StorageLocation.CoursesContentFile -> "Valmera/Courses Content/" + storageLocation.fileName
            is StorageLocation.BatchAttachmentFile ->
                "Valmera/" + storageLocation.batchId + "/" + storageLocation.fileName
            is StorageLocation.BatchAssignmentAttachmentFile ->
                "Valmera/" + storageLocation.batchId + "/" + storageLocation.assignmentId +
                        "/" + storageLocation.fileName
        }
        // Newer storage layout keeps the app folders inside the public Downloads directory
        return if (StorageUtils.isScopedStorage()) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + File.separator + relativePath
            )
        } else File(Environment.getExternalStorageDirectory().toString() + "/" + relativePath)
    }

    /**
     * Builds the folder on success. On failure the toast uses the location's own context, so
     * callers need not pass one separately.
     */
    fun getPathFor(storageLocation: StorageLocation): String? {
        return if (isStorageDirectoryAvailable(storageLocation)) {
            getDirectoryFor(storageLocation).absolutePath
        } else {
            showDownloadFailedToast(storageLocation.context)
            null
        }
    }

    /**
     * Bridges the id-based library callbacks to TripleStringCallback. It keeps the destination
     * File so success can report its path, and it drops progress updates.
     */
    private class DownloadCallbackAdapter(
        private val listener: TripleStringCallback,
        private val file: File
    ) : DownloadStatusListener {
        override fun onDownloadComplete(taskId: Int) {
            listener.onDownloaded(file.absolutePath)
        }

        override fun onProgress(taskId: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
            // No-op
        }

        override fun onDownloadFailed(taskId: Int, error: Int, message: String) {
            // Code 1001 is passed to onFileError and every other code to onFailed. The completion
            // callback a reports the path through onDownloaded.
            if (error == 1001) {
                listener.onFileError(message)
            } else {
                listener.onFailed(message)
            }
        }
    }

    /**
     * Maps each V1 callback to a logger call keyed by attachment id and url. Completion logs a
     * view with the local path, every progress update logs playback data, and failures split on
     * code 1001 as in the other adapter.
     */
    private class AttachmentDownloadCallbackAdapter(
        private val logger: EventLogger,
        private val attachment: Attachment,
        private val file: File
    ) : DownloadStatusListenerV1 {
        override fun onDownloadComplete(task: DownloadRequest?) {
            logger.logView(attachment.id, attachment.url, file.absolutePath)
        }

        override fun onProgress(
            task: DownloadRequest?,
            downloadedLength: Long,
            totalLength: Long,
            speedInBytePerMs: Int
        ) {
            logger.logPlayback(
                attachment.id,
                attachment.url,
                downloadedLength,
                totalLength,
                speedInBytePerMs
            )
        }

        /**
         * A null message is logged as an empty string.
         */
        override fun onDownloadFailed(task: DownloadRequest?, error: Int, message: String?) {
            if (error == 1001) {
                logger.logMessage(attachment.id, attachment.url, message.orEmpty())
            } else {
                logger.logError(attachment.id, attachment.url, message.orEmpty())
            }
        }
    }
}
