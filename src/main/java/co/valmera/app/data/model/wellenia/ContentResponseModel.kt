/*
 * Content entry with headings, icon, image and deeplink; progress is a non-null Int that defaults
 * to 0.
 */
package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class ContentResponseModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var icon: String? = null,
    var imageUrl: String? = null,
    var progress: Int = 0,
    var deeplink: DeeplinkModel? = null
)
