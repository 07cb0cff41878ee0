package co.valmera.app.data.model.wellenia.inlineVideo

import co.valmera.app.data.model.base.BaseResponseModel

class InlineVideoResponseModel(
    var data: InlineVideoModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
