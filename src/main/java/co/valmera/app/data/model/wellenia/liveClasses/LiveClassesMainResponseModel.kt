/*
 * Wraps a LiveClassesModel payload with an optional newPosition; both fields default to null.
 */
package co.valmera.app.data.model.wellenia.liveClasses

class LiveClassesMainResponseModel(
    var data: LiveClassesModel? = null,
    var newPosition: Int? = null
)
