/*
 * Declares how an attachment path maps to a name, an extension and a placeholder.
 */
package app.ui.base

interface AttachmentNameHelper {
    fun getFileName(attachment: String): String

    fun getNullPlaceholder(): String?

    fun getFileExtension(attachment: String): String
}
