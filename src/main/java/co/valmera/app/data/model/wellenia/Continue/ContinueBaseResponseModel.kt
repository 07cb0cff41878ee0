/*
 * Pairs optional ContinueLearningModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.Continue

class ContinueBaseResponseModel(
    var data: ContinueLearningModel? = null,
    var newPosition: Int? = null
)
