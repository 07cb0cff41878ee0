// Stand-in for the droidninja FilePicker library (not served on Maven Central): only the members the app calls.
package droidninja.filepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import droidninja.filepicker.models.sort.SortingTypes

/** Opens the picker screen on the platform's content chooser (images, or the added file types) for the caller's result. */
class FilePickerBuilder {
    private var maxCount = 1
    private val extensions = ArrayList<String>()

    fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }

    fun setSelectedFiles(selected: ArrayList<Uri>) = this

    fun setActivityTheme(theme: Int) = this

    fun enableCameraSupport(enable: Boolean) = this

    fun enableDocSupport(enable: Boolean) = this

    fun addFileSupport(title: String, fileTypes: Array<String>) = apply { extensions.addAll(fileTypes) }

    fun sortDocumentsBy(type: SortingTypes) = this

    @JvmOverloads
    fun pickPhoto(activity: Activity, requestCode: Int = REQUEST_CODE_PHOTO) =
        activity.startActivityForResult(picker(activity, "image/*", "SELECTED_PHOTOS"), requestCode)

    fun pickPhoto(fragment: Fragment) =
        fragment.startActivityForResult(picker(fragment.requireContext(), "image/*", "SELECTED_PHOTOS"), REQUEST_CODE_PHOTO)

    @JvmOverloads
    fun pickFile(activity: Activity, requestCode: Int = REQUEST_CODE_DOC) =
        activity.startActivityForResult(picker(activity, "*/*", "SELECTED_DOCS"), requestCode)

    /** The picker screen, which opens the chooser and hands the files back under [key]. */
    private fun picker(context: Context, type: String, key: String) = Intent(context, FilePickerActivity::class.java)
        .putExtra(FilePickerActivity.EXTRA_CHOOSER, intent(type)).putExtra(FilePickerActivity.EXTRA_KEY, key)

    private fun intent(type: String): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
        if (extensions.isNotEmpty()) {
            val mimeTypes = extensions.mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
    }

    companion object {
        const val REQUEST_CODE_PHOTO = 233
        const val REQUEST_CODE_DOC = 234

        @JvmStatic
        val instance: FilePickerBuilder
            get() = FilePickerBuilder()
    }
}
