/*
 * One image card with type, source, titles and background image, plus its own CTAModel and a
 * separate deeplink.
 */
package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class CardImageResponse(
    var type: String? = null,
    var src: String? = null,
    var title: String? = null,
    var heading: String? = null,
    var bgImage: String? = null,
    var cta: CTAModel? = null,
    var deeplink: DeeplinkModel? = null
)
