/*
 * Titled carousel with a view-all CTAModel and a nullable list of CardResponseModel cards.
 */
package co.valmera.app.data.model.wellenia.CarouselEvents

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class CarouselEventsModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var cards: ArrayList<CardResponseModel>? = null
)
