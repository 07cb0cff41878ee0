// Stand-in for the droidninja FilePicker library (not served on Maven Central): only the members the app calls.
package droidninja.filepicker.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object ContentUriUtils {
    /** The file path the content resolver gives for the uri, or null. */
    fun getFilePath(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
}
