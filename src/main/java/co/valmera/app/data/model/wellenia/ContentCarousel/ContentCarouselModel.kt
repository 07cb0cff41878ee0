/*
 * Titled carousel of CardImageResponse images; autoScroll is a nullable Int flag, so an absent
 * value and 0 differ.
 */
package co.valmera.app.data.model.wellenia.ContentCarousel

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardImageResponse

class ContentCarouselModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var images: ArrayList<CardImageResponse>? = null,
    var autoScroll: Int? = null
)
