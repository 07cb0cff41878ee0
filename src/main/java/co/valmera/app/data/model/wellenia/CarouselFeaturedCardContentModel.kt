/*
 * One featured item with image and star URLs, a footer, an EmblemModel tag and a deeplink.
 */
package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class CarouselFeaturedCardContentModel(
    var footer: FooterModel? = null,
    var url: String? = null,
    var starUrl: String? = null,
    var tag: EmblemModel? = null,
    var deeplink: DeeplinkModel? = null
)
