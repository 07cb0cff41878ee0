/*
 * Pairs optional CourseFeedbackModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.coursefeedback

class CourseFeedbackBaseResponseModel(
    var data: CourseFeedbackModel? = null,
    var newPosition: Int? = null
)
