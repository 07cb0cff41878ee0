/*
 * Wraps a LiveClassesModelNew payload with an optional newPosition; both fields default to null.
 */
package co.valmera.app.data.model.wellenia.liveClasses

class LiveClassesNewResponseModel(
    var data: LiveClassesModelNew? = null,
    var newPosition: Int? = null
)
