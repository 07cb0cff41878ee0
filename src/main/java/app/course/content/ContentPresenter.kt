/*
 * Declares what a content screen uses from its presenter: setting search text, fetching pages and
 * checking paging state, posting course and device events, and managing offline downloads.
 * downloadContentOffline leaves message null by default.
 */
package app.course.content

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.content.ContentBaseModel

interface ContentPresenter<V : SessionView> : PresenterView<V> {

    fun setSearchText(searchText: String?)

    fun postCourseEvent(courseId: Int, contentId: Int, contentType: Int, folderId: Int)

    fun registerDeviceView(courseId: Int, contentId: Int, contentType: Int)

    fun fetchContent(folderId: Int, courseId: Int?, isFreeContent: Int?)

    fun hasNextPage(): Boolean

    fun isLoading(): Boolean

    fun resetPage()

    fun removeDownload(id: String)

    fun downloadContentOffline(model: ContentBaseModel, contentId: Int, message: String? = null)

    fun getSearchText(): String?

    fun getDownloadProgress(id: String): Int
}
