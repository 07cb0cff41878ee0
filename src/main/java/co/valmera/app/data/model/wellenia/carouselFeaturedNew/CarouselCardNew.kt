/*
 * Titled carousel of CarouselCardItemNew content with an optional view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.carouselFeaturedNew

import co.valmera.app.data.model.wellenia.CTAModel

class CarouselCardNew(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var content: ArrayList<CarouselCardItemNew>? = null
)
