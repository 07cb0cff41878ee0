package co.valmera.app.data.model.wellenia.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel

class LiveClassesMainResponseModel(
    var data: LiveClassesModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
