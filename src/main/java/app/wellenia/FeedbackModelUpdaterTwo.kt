/*
 * Same forwarding as FeedbackModelUpdater: invoke hands position and model to the adapter's
 * setFeedbackData.
 */
package app.wellenia

import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel

class FeedbackModelUpdaterTwo(private val adapter: WelleNiaAdapter) : (Int, FeedbackModel) -> Unit {

    override fun invoke(position: Int, model: FeedbackModel) {
        adapter.setFeedbackData(position, model)
    }
}
