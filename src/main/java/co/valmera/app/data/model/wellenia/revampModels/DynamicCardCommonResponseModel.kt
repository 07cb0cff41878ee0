package co.valmera.app.data.model.wellenia.revampModels

import co.valmera.app.data.model.base.BaseResponseModel

class DynamicCardCommonResponseModel(
    var data: DynamicCardCommonDataModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
