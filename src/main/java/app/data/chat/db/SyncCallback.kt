package app.data.chat.db

/**
 * Local paths of downloaded chat attachments, kept per message id.
 */
interface SyncCallback {
    fun clearAttachmentPaths()

    fun saveAttachmentPath(messageId: String, path: String)
    /**
     * The path saved for the message id.
     */
    fun getAttachmentPath(messageId: String): String
}
