/*
 * Video section with an optional header of heading, subheading, image, emblem and cta, followed by
 * a nullable list of CardResponseModel contents.
 */
package co.valmera.app.data.model.wellenia.kycVideos

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel
import co.valmera.app.data.model.wellenia.EmblemModel

class KycVideoModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var showHeader: Int? = null,
    var heading: String? = null,
    var subHeading: String? = null,
    var imageUrl: String? = null,
    var emblem1: EmblemModel? = null,
    var cta: CTAModel? = null,
    var type: Int? = null,
    var contents: ArrayList<CardResponseModel>? = null
)
