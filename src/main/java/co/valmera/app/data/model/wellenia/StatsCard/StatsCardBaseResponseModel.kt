package co.valmera.app.data.model.wellenia.StatsCard

import co.valmera.app.data.model.base.BaseResponseModel

class StatsCardBaseResponseModel(
    var data: StatsCardModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
