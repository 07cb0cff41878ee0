package co.valmera.app.data.model.wellenia.TextList

import co.valmera.app.data.model.base.BaseResponseModel

class TextListBaseResponseModel(
    var data: TextListModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
