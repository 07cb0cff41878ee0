/*
 * Pairs optional CarouselCardsWithTextModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.CarouselCardsWithText

class CarouselCardsWithTextBaseResponseModel(
    var data: CarouselCardsWithTextModel? = null,
    var newPosition: Int? = null
)
