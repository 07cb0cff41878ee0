/*
 * Pairs optional CarouselEventsModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.CarouselEvents

class CarouselEventsBaseResponseModel(
    var data: CarouselEventsModel? = null,
    var newPosition: Int? = null
)
