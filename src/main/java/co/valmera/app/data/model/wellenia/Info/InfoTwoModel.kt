/*
 * Info card with a title, heading, subheading and its icon, image and background URLs, an
 * EmblemModel and an optional view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.Info

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.EmblemModel

class InfoTwoModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var subHeadingIcon: String? = null,
    var imageUrl: String? = null,
    var bgImageUrl: String? = null,
    var emblem: EmblemModel? = null
)
