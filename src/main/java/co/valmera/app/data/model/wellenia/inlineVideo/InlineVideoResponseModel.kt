/*
 * Pairs optional InlineVideoModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.inlineVideo

class InlineVideoResponseModel(
    var data: InlineVideoModel? = null,
    var newPosition: Int? = null
)
