/*
 * Holds a list of ItemYourScheduleCardsDataModel items and a nullable responseStatus.
 */
package co.valmera.app.data.model.wellenia.revampModels

class ItemYourScheduleCardResponseModel(
    var data: ArrayList<ItemYourScheduleCardsDataModel>? = null,
    var responseStatus: Int? = null
)
