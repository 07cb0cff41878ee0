/*
 * Titled carousel whose images are CarouselFeaturedCardContentModel items, with an optional
 * view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.CarouselFeaturedCard

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CarouselFeaturedCardContentModel

class CarouselFeaturedCardModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var images: ArrayList<CarouselFeaturedCardContentModel>? = null
)
