/*
 * Declares what the live class screen can ask of its presenter: paging and loading flags, download
 * storage, the recharge prompt, and the fetch and delete calls, whose results return through the
 * view type V.
 */
package app.livestream.content

import app.ui.base.PresenterView
import app.ui.base.SessionView
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage
import co.valmera.app.data.model.videostore.content.ContentBaseModel

interface LiveClassPresenterContract<V : SessionView> : PresenterView<V> {

    fun isLoading(): Boolean
    fun hasMore(): Boolean
    fun setLoading2(loading: Boolean)
    fun removeDownload(id: String)
    fun addToDownloads(model: ContentBaseModel, id: Int)
    fun getRechargePrompt(): CreditsExhaustedMessage?
    fun getProgress(id: String): Int
    fun fetchLiveClasses(clear: Boolean, query: String, courseId: Int, type: Int)
    fun deleteLiveClass(id: Int, isAgora: Int?)
    fun fetchLiveClassInfo(clear: Boolean, subjectId: Int?, batchId: Int?)
    fun showRechargePrompt()
}
