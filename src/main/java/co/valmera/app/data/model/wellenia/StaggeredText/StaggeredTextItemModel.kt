/*
 * One text item with a heading, a color string and a deeplink.
 */
package co.valmera.app.data.model.wellenia.StaggeredText

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

class StaggeredTextItemModel(
    var heading: String? = null,
    var color: String? = null,
    var deeplink: DeeplinkModel? = null
)
