/*
 * Exposes WelleNiaAdapter.setFeedbackData as a (position, model) function for passing as a
 * callback.
 */
package app.wellenia

import co.valmera.app.data.model.wellenia.Feedback.FeedbackModel

class FeedbackModelUpdater(private val adapter: WelleNiaAdapter) : (Int, FeedbackModel) -> Unit {

    override fun invoke(position: Int, model: FeedbackModel) {
        adapter.setFeedbackData(position, model)
    }
}
