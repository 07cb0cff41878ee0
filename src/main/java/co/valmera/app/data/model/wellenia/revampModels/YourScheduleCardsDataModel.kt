/*
 * Describes one schedule card: query and type strings, a ResponseDifference that holds a
 * cardHashKey, an emblem, an Int isTimer, a CTA, and the card's ItemYourScheduleCardResponseModel
 * data. showDotLocal is a non-null Boolean that starts false. Every other property is nullable and
 * null by default.
 */
package co.valmera.app.data.model.wellenia.revampModels

import co.valmera.app.data.model.wellenia.CTAModel
import co.valmera.app.data.model.wellenia.EmblemModel

class YourScheduleCardsDataModel(
    var cardQuery: String? = null,
    var cardType: String? = null,
    var responseDifference: YourScheduleCardsDataModel.ResponseDifference? = null,
    var showDotLocal: Boolean = false,
    var emblem: EmblemModel? = null,
    var isTimer: Int? = null,
    var cta: CTAModel? = null,
    var cardData: ItemYourScheduleCardResponseModel? = null
) {
    class ResponseDifference(
        var cardHashKey: String? = null
    )
}
