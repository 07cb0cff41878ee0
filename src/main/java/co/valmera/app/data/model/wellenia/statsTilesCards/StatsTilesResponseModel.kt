/*
 * Wraps a StatsTilesData payload with an optional newPosition; both fields default to null.
 */
package co.valmera.app.data.model.wellenia.statsTilesCards

class StatsTilesResponseModel(
    var data: StatsTilesData? = null,
    var newPosition: Int? = null
)
