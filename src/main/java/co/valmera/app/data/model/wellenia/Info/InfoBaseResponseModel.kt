package co.valmera.app.data.model.wellenia.Info

import co.valmera.app.data.model.base.BaseResponseModel

class InfoBaseResponseModel(
    var data: InfoTwoModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
