/*
 * Declares the calls a screen with downloadable course content must support: download progress,
 * playability, coupon visibility, likes, library adds, live sessions and batch overviews. It
 * extends PresenterView with the session view type V, and setLoading is redeclared so implementers
 * define it themselves.
 */
package app.videostore.overview

import co.valmera.app.data.model.videostore.content.ContentBaseModel

import app.ui.base.PresenterView
import app.ui.base.SessionView

interface DownloadableContentView<V : SessionView> : PresenterView<V> {
    /**
     * url defaults to null, so callers may pass only the content and its position.
     */
    fun downloadContentOffline(content: ContentBaseModel, position: Int, url: String? = null)

    fun updateProgress(
        position: Int,
        download: Int,
        playable: Int
    )

    fun showLinkDialog(message: String, index: Int, url: String?)

    fun showDownloadProgress(position: Int)

    fun fetchCourseList(position: Int, url: String)

    fun addToLibrary(courseId: Int)

    fun isOffline(): Boolean

    fun openContentLink(url: String, title: String)

    fun getContentPosition(courseId: String) : Int

    fun updateLike(courseId: Int, status: Int)

    fun setContentPlayable(playable: Boolean, position: Int)

    fun setCouponVisible(couponVisible: Boolean, position: Int, isMultipleCoupons : Boolean?)

    fun getOnlineBatchOverview(isTestClicked: Int, download : Boolean, batchId : Int? = null)

    fun showToast(message: String)

    fun fetchLiveSession(liveSessionId: Int, isScheduled: Boolean)

    override fun setLoading(status: Boolean)

    fun isLoading(): Boolean
}
