/*
 * Video section with CardResponseModel contents; autoPlay and isVertical are nullable Int flags
 * rather than Booleans.
 */
package co.valmera.app.data.model.wellenia.inlineVideo

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class InlineVideoModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var contents: ArrayList<CardResponseModel>? = null,
    var autoPlay: Int? = null,
    var isVertical: Int? = null
)
