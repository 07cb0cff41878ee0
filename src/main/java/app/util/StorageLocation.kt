/*
 * Lists, as a closed set of cases, the places where the app keeps files, and each case carries a
 * Context. Folder cases carry only the context. File cases add a fileName, and batch cases add
 * batchId and sometimes assignmentId. Because the class is sealed, a when over it can cover every
 * case without an else branch.
 */
package app.util

import android.content.Context

sealed class StorageLocation {

    /**
     * Every case overrides this, so code holding any StorageLocation can read a Context without
     * matching on the case.
     */
    abstract val context: Context

    /**
     * As data classes, two cases are equal only when their Context and every other field match.
     */
    data class MessagesFolder(override val context: Context) : StorageLocation()
    data class ReceiptsFolder(override val context: Context) : StorageLocation()
    data class DownloadsFolder(override val context: Context) : StorageLocation()

    data class PostersFolder(override val context: Context) : StorageLocation()
    data class CoursesFolder(override val context: Context) : StorageLocation()

    data class AudiosFolder(override val context: Context) : StorageLocation()
    data class ChatAttachmentFile(override val context: Context, val fileName: String) : StorageLocation()

    data class BatchIdFolder(override val context: Context, val batchId: String) : StorageLocation()
    data class BatchAssignmentIdFolder(override val context: Context, val batchId: String, val assignmentId: String) : StorageLocation()

    data class CoursesContentFile(override val context: Context, val fileName: String) : StorageLocation()
    data class BatchAttachmentFile(override val context: Context, val batchId: String, val fileName: String) : StorageLocation()
    /**
     * Carries the most fields of any case: batchId, assignmentId and fileName alongside the
     * context.
     */
    data class BatchAssignmentAttachmentFile(override val context: Context, val batchId: String, val assignmentId: String, val fileName: String) : StorageLocation()

    data class AudioRecordingFile(override val context: Context, val fileName: String) : StorageLocation()

    data class GrowVideosFolder(override val context: Context) : StorageLocation()
    data class GrowVideoFile(override val context: Context, val fileName: String) : StorageLocation()

    data class ReceiptFile(override val context: Context, val fileName: String) : StorageLocation()
    data class DownloadFile(override val context: Context, val fileName: String) : StorageLocation()

}
