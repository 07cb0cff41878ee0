package co.valmera.app.data.model.wellenia.statsTilesCards

import co.valmera.app.data.model.base.BaseResponseModel

class StatsTilesResponseModel(
    var data: StatsTilesData? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
