package co.valmera.app.data.model.wellenia.ezcred

import co.valmera.app.data.model.base.BaseResponseModel

class EzCredCardResposeModel(
    var data: EzCredCardModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
