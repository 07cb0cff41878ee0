package app.offline.download.adapter

import app.content.dao.ContentItem
import app.ui.base.PresenterView

/**
 * Contract of the offline-download screens' model: reads the downloads kept on the device and
 * removes one.
 */
interface ViewModelHolder<V : DownloadView> : PresenterView<V> {
    fun loadOfflineCourses()
    fun loadDownloads(courseKey: String)
    fun deleteDownload(item: ContentItem)
}
