package app.offline.download.adapter

import app.content.dao.ContentItem
import app.content.dao.OfflineCourseItem
import app.ui.base.SessionView

/**
 * View of the offline-download screens: the courses with downloads, the downloads of one course,
 * and a download's removal.
 */
interface DownloadView : SessionView {
    fun showOfflineCourses(courses: List<OfflineCourseItem>)
    fun showDownloads(items: List<ContentItem>)
    fun onDownloadDeleted(item: ContentItem)
}
