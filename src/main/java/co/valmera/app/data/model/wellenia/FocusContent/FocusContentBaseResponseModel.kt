/*
 * Pairs optional FocusContentModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.FocusContent

class FocusContentBaseResponseModel(
    var data: FocusContentModel? = null,
    var newPosition: Int? = null
)
