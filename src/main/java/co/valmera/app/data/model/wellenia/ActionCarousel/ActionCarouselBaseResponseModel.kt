/*
 * Pairs optional ActionCarouselModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.ActionCarousel

class ActionCarouselBaseResponseModel(
    var data: ActionCarouselModel? = null,
    var newPosition: Int? = null
)
