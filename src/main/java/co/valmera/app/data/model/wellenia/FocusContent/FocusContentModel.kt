/*
 * Single focus item with headings, a type string, a background image URL, a title and a deeplink,
 * all nullable.
 */
package co.valmera.app.data.model.wellenia.FocusContent

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class FocusContentModel(
    var heading: String? = null,
    var subHeading: String? = null,
    var type: String? = null,
    var bgImageUrl: String? = null,
    var title: String? = null,
    var deeplink: DeeplinkModel? = null
)
