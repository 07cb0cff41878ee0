/*
 * Pairs a single CardResponseModel, not a list, with a nullable newPosition.
 */
package co.valmera.app.data.model.wellenia.EmptyResource

import co.valmera.app.data.model.wellenia.CardResponseModel

class EmptyResourceBaseResponseModel(
    var data: CardResponseModel? = null,
    var newPosition: Int? = null
)
