/*
 * Streams a file as an OkHttp request body and reports upload progress on the main thread. writeTo
 * copies the file in 2048-byte chunks and posts a ProgressReporter before writing each chunk.
 */
package app.util

import android.os.Handler
import android.os.Looper
import app.presenter.callbacks.AttachmentCallback
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
private var file: File,
private var contentType: String,
private var imageUploadListener: AttachmentCallback
) : RequestBody() {

override fun contentLength(): Long {
// This is read again in writeTo, so the file should not change in between.
return file.length()
}

override fun contentType(): MediaType? {
return contentType.toMediaTypeOrNull()
}

@Throws(IOException::class)
override fun writeTo(sink: BufferedSink) {
val fileLength = file.length()
val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
var progressListener: ProgressReporter
val `in` = file.inputStream()
var uploaded: Long = 0
val handler = Handler(Looper.getMainLooper())

`in`.use {
var read: Int
while (`in`.read(buffer).also { read = it } != -1) {
// Each report gets the byte count sent before this chunk; for example, a 5000-byte file reports 0,
// 2048 and 4096, and an empty file reports nothing.
progressListener = ProgressReporter(uploaded, fileLength, imageUploadListener)
handler.post(progressListener)
uploaded += read.toLong()
sink.write(buffer, 0, read)
}
}
}

companion object {
private const val DEFAULT_BUFFER_SIZE = 2048
}
}
