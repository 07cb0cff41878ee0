/*
 * Saves a bitmap as a JPEG in the shared Pictures collection. On Android Q and later it inserts a
 * MediaStore entry, writes through its content URI and returns that URI. On older versions it
 * writes straight to a file in the public Pictures directory and returns null.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageSaver {

    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
        // The name comes from the current millis, so two saves in the same millisecond share one
        // name.
        val fileName = "IMG_${System.currentTimeMillis()}.jpg"
        var imageUri: Uri? = null
        var outputStream: OutputStream? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageUri = context.contentResolver?.let { resolver ->
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }.let { contentValues ->
                    resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
                }
            }
            outputStream = imageUri?.let {
                context.contentResolver?.openOutputStream(it)
            }
        } else {
            val imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val imageFile = File(imageDir, fileName)
            outputStream = FileOutputStream(imageFile)
        }

        // use closes the stream after compressing; quality 10 of 100 compresses heavily, and a
        // null stream writes nothing.
        outputStream?.use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
        }

        return imageUri
    }
}
