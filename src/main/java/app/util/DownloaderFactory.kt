/*
 * A function-style singleton that builds a new ThinDownloadManager on each invocation.
 */
package app.util

import com.thin.downloadmanager.ThinDownloadManager

object DownloaderFactory : () -> ThinDownloadManager {
    override fun invoke(): ThinDownloadManager {
        return ThinDownloadManager()
    }
}
