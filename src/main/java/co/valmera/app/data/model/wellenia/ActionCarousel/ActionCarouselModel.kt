/*
 * Carousel section with a title, heading, heading color and image, a view-all CTAModel and a
 * nullable list of CardResponseModel cards.
 */
package co.valmera.app.data.model.wellenia.ActionCarousel

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class ActionCarouselModel(
    var title: String? = null,
    var heading: String? = null,
    var headingColor: String? = null,
    var viewAll: CTAModel? = null,
    var imageUrl: String? = null,
    var cards: ArrayList<CardResponseModel>? = null
)
