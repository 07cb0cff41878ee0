package co.valmera.app.data.model.wellenia.gamesListing

import co.valmera.app.data.model.base.BaseResponseModel

class GamesCardResposeModel(
    var data: GamesModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
