/*
 * Exposes WelleNiaAdapter.setCourseFeedbackData as a (position, model) function, so the adapter
 * can be passed as a plain callback.
 */
package app.wellenia

import co.valmera.app.data.model.wellenia.coursefeedback.CourseFeedbackModel

class CourseFeedbackUpdater(private val adapter: WelleNiaAdapter) : (Int, CourseFeedbackModel) -> Unit {

    override fun invoke(position: Int, model: CourseFeedbackModel) {
        adapter.setCourseFeedbackData(position, model)
    }
}
