/*
 * Pairs optional TextListModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.TextList

class TextListBaseResponseModel(
    var data: TextListModel? = null,
    var newPosition: Int? = null
)
