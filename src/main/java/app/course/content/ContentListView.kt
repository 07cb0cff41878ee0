/*
 * Lets the content list screen receive a loaded page, a directly shown error message and notice
 * that a purchase finished.
 */
package app.course.content

import app.ui.base.SessionView
import co.valmera.app.data.model.videostore.content.GetBatchContentModel

interface ContentListView : SessionView {
    fun showContent(batchContentModel: GetBatchContentModel.BatchContentModel?)

    fun showError(message: String)

    fun onPurchaseComplete()
}
