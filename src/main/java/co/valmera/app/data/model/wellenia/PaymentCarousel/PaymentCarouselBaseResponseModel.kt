/*
 * Pairs optional PaymentCarouselCardModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.PaymentCarousel

class PaymentCarouselBaseResponseModel(
    var data: PaymentCarouselCardModel? = null,
    var newPosition: Int? = null
)
