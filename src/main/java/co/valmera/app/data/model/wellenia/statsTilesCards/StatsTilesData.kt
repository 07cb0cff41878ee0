/*
 * Holds a stats-tiles section: title, viewAll CTA, heading and its colour, a background colour and
 * CardResponseModel tile items. All of them are nullable with null defaults.
 */
package co.valmera.app.data.model.wellenia.statsTilesCards

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.CardResponseModel

class StatsTilesData(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var heading: String? = null,
    var headingColor: String? = null,
    var bgColor: String? = null,
    var statsTilesItem: ArrayList<CardResponseModel>? = null
)
