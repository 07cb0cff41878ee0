/*
 * Turns ExoPlayer download records and queued download triples into JSON objects with url, state
 * and progress, maps ExoPlayer download states onto the app's DownloadState values, and builds a
 * ContentItem from a content model. downloadToMap takes its state field from getDownloadStatus,
 * while queuedToMap always reports the queued state with zero progress.
 */
@file:JvmName("DownloadMappingKt")

package app.inject.payactivity

import android.net.Uri
import app.content.dao.ContentItem
import app.util.AppHelper
import app.util.ErrorLogger
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import com.google.android.exoplayer2.offline.Download
import com.google.gson.JsonObject

/**
 * A null receiver still yields an object: url and progress get null values, and state comes from
 * getDownloadStatus's null case, DOWNLOAD_UNKNOWN.
 */
fun Download?.downloadToMap(): JsonObject {
    return JsonObject().apply {
        addProperty("url", this@downloadToMap?.request?.id)
        addProperty("state", this@downloadToMap.getDownloadStatus().state)
        addProperty("progress", this@downloadToMap?.percentDownloaded)
    }
}

fun Triple<String, Uri?, String>?.queuedToMap(): JsonObject {
    return JsonObject().apply {
        // Only the Uri in the middle of the triple is used, and string templating turns a null
        // triple or Uri into the text "null".
        addProperty("url", "${this@queuedToMap?.second}")
        addProperty("state", AppHelper.DownloadState.DOWNLOAD_QUEUED.state)
        addProperty("progress", 0F)
    }
}

/**
 * Any state not listed here, and a null receiver, map to DOWNLOAD_UNKNOWN.
 */
fun Download?.getDownloadStatus(): AppHelper.DownloadState {
    return when (this?.state) {
        Download.STATE_COMPLETED -> AppHelper.DownloadState.DOWNLOAD_SUCCESS
        Download.STATE_DOWNLOADING -> AppHelper.DownloadState.DOWNLOAD_IN_PROGRESS
        Download.STATE_FAILED -> AppHelper.DownloadState.DOWNLOAD_FAILED
        Download.STATE_QUEUED -> AppHelper.DownloadState.DOWNLOAD_QUEUED
        Download.STATE_REMOVING -> AppHelper.DownloadState.DOWNLOAD_REMOVE
        Download.STATE_RESTARTING -> AppHelper.DownloadState.DOWNLOAD_RESUME
        Download.STATE_STOPPED -> AppHelper.DownloadState.DOWNLOAD_PAUSE
        else -> AppHelper.DownloadState.DOWNLOAD_UNKNOWN
    }
}

fun ContentBaseModel.toVideoModel(): ContentItem {
    // A null status becomes -1, and the content type is always the VIDEO value as a string.
    return ContentItem(id.toString(), name, description, status ?: -1, AppHelper.ContentType.VIDEO.value.toString(),
            url, courseId, vidKey,
            try {
                // If parseDuration throws, the numeric durationInMiliSecond is used instead.
                ErrorLogger.parseDuration(duration)
            } catch (e: Exception) {
                durationInMiliSecond
            }, courseName, expiryDate, 0, 0L).also {
        it.host = host
        it.lastSeek = lastSeek
        it.downloadStatus = videoCountAvailable ?: -1
        it.startTime = videoDurationAvailable
        it.endTime = videoMaxDuration
        it.progress = videoMaxCount
        // numOfflineDuration is 1 unless videoMaxCount is -1, and numOfflineViews is 1 unless
        // videoMaxDuration is -1; for example, videoMaxCount 5 and videoMaxDuration -1 give 1 and
        // 0.
        it.numOfflineDuration = if (videoMaxCount == -1) 0 else 1
        it.numOfflineViews = if (videoMaxDuration != -1L) 1 else 0
        it.encrypted = securedDownloads
        it.quality = -1
        it.bytesDownloaded = -1L
        it.title = "-1"
        it.thumbnailUrl = "-1"
        it.manifestUrl = "-1"
        it.licenseUrl = "-1"
        it.lastAccessed = expiryDate
    }
}
