package co.valmera.app.data.model.wellenia.revampModels

import co.valmera.app.data.model.base.BaseResponseModel

class ItemYourScheduleCardResponseModel(
    var data: ArrayList<ItemYourScheduleCardsDataModel>? = null,
    var responseStatus: Int? = null
) : BaseResponseModel()
