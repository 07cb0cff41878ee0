package co.valmera.app.data.model.wellenia.FocusContent

import co.valmera.app.data.model.base.BaseResponseModel

class FocusContentBaseResponseModel(
    var data: FocusContentModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
