package co.valmera.app.data.model.wellenia.Fixed

import co.valmera.app.data.model.base.BaseResponseModel

class FixedBaseResponseModel(
    var data: FixedModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
