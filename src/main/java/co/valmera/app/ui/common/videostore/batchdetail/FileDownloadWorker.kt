package co.valmera.app.ui.common.videostore.batchdetail

import android.content.Context
import android.os.Environment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads one file of a course's content (a zip, for example) in the background into the app's
 * downloads folder; the caller follows the work by its id.
 */
class FileDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val url = inputData.getString(KEY_URL) ?: return Result.failure()
        val name = inputData.getString(KEY_NAME)?.takeIf { it.isNotBlank() } ?: url.substringAfterLast('/')
        val folder = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: applicationContext.filesDir
        val target = File(folder, name)
        return runCatching {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) error("HTTP ${response.code}")
                target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            }
        }.fold({ Result.success(Data.Builder().putString(KEY_PATH, target.absolutePath).build()) }, { Result.failure() })
    }

    companion object {
        const val KEY_URL = "KEY_URL"
        const val KEY_NAME = "KEY_NAME"
        const val KEY_PATH = "KEY_PATH"

        /** Enqueues the download; the pair is the work manager and the request to observe. */
        @JvmStatic
        fun enqueueDownload(context: Context, url: String?, name: String?): Pair<WorkManager, OneTimeWorkRequest> {
            val request = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
                .setInputData(Data.Builder().putString(KEY_URL, url).putString(KEY_NAME, name).build())
                .build()
            val manager = WorkManager.getInstance(context)
            manager.enqueue(request)
            return Pair(manager, request)
        }
    }
}
