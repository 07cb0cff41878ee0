/*
 * Pairs optional CarouselCardNew data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.carouselFeaturedNew

class CarouselCardNewResponse(
    var data: CarouselCardNew? = null,
    var newPosition: Int? = null
)
