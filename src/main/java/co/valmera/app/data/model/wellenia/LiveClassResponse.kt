/*
 * Live class card with a heading, an image, four Label emblems from the course package and a
 * deeplink, all nullable.
 */
package co.valmera.app.data.model.wellenia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.videostore.course.Label

class LiveClassResponse(
    var heading: String? = null,
    var imageUrl: String? = null,
    var emblem1: Label? = null,
    var emblem2: Label? = null,
    var emblem3: Label? = null,
    var emblem4: Label? = null,
    var deeplink: DeeplinkModel? = null
)
