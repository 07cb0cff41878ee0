/*
 * Carousel item with a heading, image and icon URLs, an EmblemModel tag and three EmblemModel
 * emblems.
 */
package co.valmera.app.data.model.wellenia.carouselFeaturedNew

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.wellenia.EmblemModel

class CarouselCardItemNew(
    var heading: String? = null,
    var imgUrl: String? = null,
    var iconUrl: String? = null,
    var headingIconUrl: String? = null,
    var headingIconDeeplink: DeeplinkModel? = null,
    var tag: EmblemModel? = null,
    var emblem1: EmblemModel? = null,
    var emblem2: EmblemModel? = null,
    var emblem3: EmblemModel? = null,
    var deeplink: DeeplinkModel? = null
)
