package co.valmera.app.data.model.wellenia.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel

class LiveClassesNewResponseModel(
    var data: LiveClassesModelNew? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
