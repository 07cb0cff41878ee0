/*
 * Share card with a title, heading, subheading, image and background image URLs, two EmblemModel
 * emblems and an optional view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.ShareCard

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.EmblemModel

class ShareCardModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var imageUrl: String? = null,
    var bgImageUrl: String? = null,
    var emblem1: EmblemModel? = null,
    var emblem2: EmblemModel? = null
)
