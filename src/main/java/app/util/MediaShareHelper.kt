/*
 * Saves and shares images, including images fetched through the system download service.
 * downloadImage decodes a Base64 URL and enqueues a download, and it records the requested action
 * and share text under the returned download id in the two shared maps. When onImageDownloaded is
 * later called with that id and the file path, it reads the maps back and, unless the action was a
 * save, scans the file and opens a share chooser. saveImage writes a Bitmap as JPEG into Pictures.
 * shareBitmap and shareToWhatsApp insert a Bitmap into the media store and send it with
 * ACTION_SEND.
 */
package app.util

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.widget.Toast
import app.util.ShareHelper
import co.valmera.app.R
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.DateFormat
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToInt

object MediaShareHelper {
    // Requested action and share text of each enqueued download, by download id
    @JvmField
    var actionByDownloadId = HashMap<Long, String>()
    /**
     * downloadImage writes this map and onImageDownloaded reads it, using the same download id as
     * the key as actionByDownloadId; the stored text may be null.
     */
    @JvmField
    var textByDownloadId = HashMap<Long, String?>()

    /**
     * Sends the scanned file's content URI as an image/png stream, together with the text, through
     * a chooser titled with R.string.share.
     */
    private fun shareImage(text: String?, context: Context, path: String?, uri: Uri?) {
        val imageIntent = Intent(Intent.ACTION_SEND)
        imageIntent.type = "image/png"
        imageIntent.putExtra(Intent.EXTRA_STREAM, uri)
        imageIntent.putExtra(Intent.EXTRA_TEXT, text)

        context.startActivity(
            Intent.createChooser(
                imageIntent,
                context.getString(R.string.share)
            )
        )
    }

    /**
     * The input is Base64 text that decodes to a "header,payload" string, such as
     * "data:image/png;base64,AAAA". Only the piece after the first comma is decoded again into
     * image bytes. It returns null when there is no comma, and BitmapFactory yields null when the
     * bytes are not an image.
     */
    fun decodeBitmap(bas64EncodedData: String): Bitmap? {
        val decodedBytes = Base64.decode(bas64EncodedData, Base64.DEFAULT)
        val decodedData = String(decodedBytes)
        val dataArray = decodedData.split(",")
        val imageData = dataArray.takeIf { it.size > 1 }?.get(1) ?: return null

        val decodedImageBytes = Base64.decode(imageData, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.size)
    }

    /**
     * Uses the system display metrics rather than a context's. At density 2.75, 10dp gives 27.5,
     * which roundToInt rounds to 28.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
            .roundToInt()
    }

    /**
     * The decoded bytes are read as UTF-8 text.
     */
    fun decodeUrl(encodedUrl: String): String {
        val decodedBytes = Base64.decode(encodedUrl, Base64.DEFAULT)
        return String(decodedBytes)
    }

    fun downloadImage(encodedUrl: String, context: Context, action: String, title: String?, text: String?) {
        val url = decodeUrl(encodedUrl)
        try {
            // A null or empty title falls back to the current time in milliseconds, so each
            // untitled download gets a distinct-looking name.
            val fileTitle = if (title.isNullOrEmpty()) {
                System.currentTimeMillis().toString()
            } else {
                title
            }
            // If the download service is unavailable, manager is null, nothing is enqueued and no
            // map entries are written.
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            val uri = Uri.parse(url)
            // The file goes to the public Pictures directory as the title plus ".jpg", with a JPEG
            // MIME type whatever the URL serves.
            val request = DownloadManager.Request(uri)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setTitle(fileTitle)
                .setMimeType("image/jpeg")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + fileTitle + ".jpg")

            // enqueue returns the download id, which is the only key onImageDownloaded has for
            // recovering the action and text.
            manager?.enqueue(request)?.let {
                actionByDownloadId[it] = action
                textByDownloadId[it] = text
            }
        } catch (_: Exception) {
        }
    }

    fun saveImage(bitmap: Bitmap, context: Context, title: String?) {
        val fileName = if (title.isNullOrEmpty()) System.currentTimeMillis().toString() + ".jpg" else "$title.jpg"
        var fos: OutputStream? = null

        // On Android 10 and above, the file is created through MediaStore under Pictures; older
        // versions write directly to the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.contentResolver?.also { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
                // If the insert returns null, fos stays null, so nothing is written and no toast
                // is shown.
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            val imagesDir: File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)
            fos = FileOutputStream(imagesDir)
        }

        // use closes the stream after writing. The toast follows compress without checking the
        // boolean it returns.
        fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            Toast.makeText(context, context.getString(R.string.saved_to_pictures), Toast.LENGTH_SHORT).show()
        }
    }

    fun shareBitmap(bitmap: Bitmap?, context: Context, text: String?) {
        try {
            val imageIntent = Intent(Intent.ACTION_SEND)
            imageIntent.type = "image/png"
            // Without a bitmap, or when it cannot be stored, the chooser still opens, sharing the
            // text alone.
            bitmap?.also {
                // The localized current date and time becomes the media store title. insertImage
                // returns a content URI string, or null on failure.
                val now = DateFormat.getDateTimeInstance().format(Date())
                val path = MediaStore.Images.Media.insertImage(context.contentResolver, it, now, null)
                path?.let { p -> imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(p)) }
            }
            imageIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(
                Intent.createChooser(
                    imageIntent,
                    context.getString(R.string.share)
                )
            )
        } catch (_: Exception) {
        }
    }

    fun shareToWhatsApp(context: Context, sharingContent: WhatsAppSharingContent) {
        // Without a bitmap, nothing is shared, not even the text.
        if (sharingContent.bitmap == null) {
            return
        }
        val now = DateFormat.getDateTimeInstance().format(Date())
        val path = MediaStore.Images.Media.insertImage(context.contentResolver, sharingContent.bitmap, now, null)
        if (path == null) {
            sharingContent.shareText?.let { text -> ShareHelper.getInstance().shareWhatsAppText(text, context) }
            return
        }
        val imageUri = Uri.parse(path)

        Intent().apply {
            action = Intent.ACTION_SEND
            // Grants the receiving app read access to the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(imageUri, context.contentResolver.getType(imageUri))
        }.let {
            it.putExtra(Intent.EXTRA_STREAM, imageUri)
            sharingContent.shareText?.let { text -> it.putExtra(Intent.EXTRA_TEXT, text) }
            // Restricts the intent to that single package, so no chooser appears; if the package
            // is missing, the catch below handles it.
            it.setPackage("com.whatsapp")
            try {
                context.startActivity(it)
            } catch (ex: ActivityNotFoundException) {
                // WhatsApp not reachable with an image intent: fall back to sharing the text only
                sharingContent.shareText?.let { text -> ShareHelper.getInstance().shareWhatsAppText(text, context) }
            }
        }
    }

    /**
     * Only ids recorded by downloadImage with an action other than "ACTION_IMAGE_SAVE" lead to a
     * share; saves and unknown ids do nothing. The scan callback supplies the content URI that
     * shareImage sends.
     */
    fun onImageDownloaded(absolutePath: String, context: Context, downloadId: Long) {
        val text = textByDownloadId[downloadId]
        if (actionByDownloadId.containsKey(downloadId) && actionByDownloadId[downloadId] != "ACTION_IMAGE_SAVE") {
            MediaScannerConnection.scanFile(context, arrayOf(absolutePath), null) { path, uri -> shareImage(text, context, path, uri) }
        }
    }
}
