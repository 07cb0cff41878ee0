/*
 * Lists what an offline content screen offers its controller: download and status updates, checks
 * for lock, offline mode and plans, price and folder lookups, event logging, and navigation to
 * checkout, plans, folders and videos. getFolderId and getPrice may return null.
 */
package app.course.content

import co.valmera.app.data.model.videostore.content.ContentBaseModel

interface OfflineContentActivityView {

    fun updateDownloadState(params: String?, status: Boolean)

    fun updateStatusInfo(errorMsg: String, contentId: Boolean)

    fun isDownloadEnabled(): Boolean

    fun isCourseLocked(): Boolean

    fun refreshList()

    fun startOfflineDownload(position: Int, model: ContentBaseModel, downloadStatus: Long, message: String)

    fun dismissDialog()

    fun isOfflineMode(): Boolean

    fun closeActivity()

    fun getFolderId(): Long?

    fun trackEvent(action: Int, duration: Long, durationFlag: Int, error: String)

    fun hasActivePlan(): Boolean

    fun getPrice(): Long?

    fun logEvent(event: String, withCourse: Boolean)

    fun openCheckout(source: String, isPlan: Boolean)

    fun shouldShowPlans(): Boolean

    fun showPlans()

    fun openFolder(folderId: Int?, price: Long, courseId: Int, folderName: String)

    fun openVideo(courseId: Int, content: ContentBaseModel, price: Long, name: String)

    fun onCoursePurchased()
}
