/*
 * Pairs optional ContentCarouselModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.ContentCarousel

class ContentCarouselBaseResponseModel(
    var data: ContentCarouselModel? = null,
    var newPosition: Int? = null
)
