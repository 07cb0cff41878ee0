package co.valmera.app.data.model.wellenia.revampModels

import co.valmera.app.data.model.base.BaseResponseModel

class DynamicScheduleCardResponseModel(
    var data: DynamicMyScheduleCardDataModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
