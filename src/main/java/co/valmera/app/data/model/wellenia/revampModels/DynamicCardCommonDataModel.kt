/*
 * Holds one shared shape for dynamic card sections: title, heading and description with their
 * colour strings, a colour, an imageUrl, a background image and colour, three CTAs (cta, viewAll,
 * viewAllBottom), a contentType and CardResponseModel cards. Every property is nullable and
 * defaults to null.
 */
package co.valmera.app.data.model.wellenia.revampModels

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class DynamicCardCommonDataModel(
    var title: String? = null,
    var heading: String? = null,
    var color: String? = null,
    var imageUrl: String? = null,
    var headingColor: String? = null,
    var description: String? = null,
    var descriptionColor: String? = null,
    var bgImage: String? = null,
    var bgColor: String? = null,
    var cta: CTAModel? = null,
    var viewAll: CTAModel? = null,
    var viewAllBottom: CTAModel? = null,
    var contentType: String? = null,
    var cards: ArrayList<CardResponseModel>? = null
)
