/*
 * Pairs optional FeedbackModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.Feedback

class FeedbackBaseResponseModel(
    var data: FeedbackModel? = null,
    var newPosition: Int? = null
)
