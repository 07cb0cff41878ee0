/*
 * Carousel that reuses ListingWithoutFilterItemModel for its items and holds both a view-all
 * CTAModel and a separate cta.
 */
package co.valmera.app.data.model.wellenia.PaymentCarousel

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterItemModel

class PaymentCarouselCardModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var cta: CTAModel? = null,
    var items: ArrayList<ListingWithoutFilterItemModel>? = null
)
