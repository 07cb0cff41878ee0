/*
 * Titled list of StatsCardItemModel cards with an optional view-all CTAModel.
 */
package co.valmera.app.data.model.wellenia.StatsCard

import co.valmera.app.data.model.wellenia.CTAModel

class StatsCardModel(
    var title: String? = null,
    var viewAll: CTAModel? = null,
    var cards: ArrayList<StatsCardItemModel>? = null
)
