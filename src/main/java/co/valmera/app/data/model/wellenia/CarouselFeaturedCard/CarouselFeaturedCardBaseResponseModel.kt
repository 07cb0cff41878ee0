/*
 * Pairs optional CarouselFeaturedCardModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.CarouselFeaturedCard

class CarouselFeaturedCardBaseResponseModel(
    var data: CarouselFeaturedCardModel? = null,
    var newPosition: Int? = null
)
