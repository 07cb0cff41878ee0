/*
 * Pairs optional StaggeredTextModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.StaggeredText

class StaggeredTextBaseResponseModel(
    var data: StaggeredTextModel? = null,
    var newPosition: Int? = null
)
