/*
 * Holds timeStamp1, timeStamp2 and three nullable CardResponseModel cards, named before
 * timeStamp1, after timeStamp1 and after timeStamp2.
 */
package co.valmera.app.data.model.wellenia.revampModels

import co.valmera.app.data.model.wellenia.CardResponseModel

class ItemYourScheduleCardsDataModel(
    var timeStamp1: String? = null,
    var timeStamp2: String? = null,
    var beforeTimeStamp1: CardResponseModel? = null,
    var afterTimeStamp1: CardResponseModel? = null,
    var afterTimeStamp2: CardResponseModel? = null
)
