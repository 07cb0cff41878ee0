/*
 * Carousel with a title, heading and description text, a view-all CTAModel and a nullable list of
 * CardResponseModel cards.
 */
package co.valmera.app.data.model.wellenia.CarouselCardsWithText

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class CarouselCardsWithTextModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var description: String? = null,
    var cards: ArrayList<CardResponseModel>? = null
)
