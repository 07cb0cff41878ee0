package co.valmera.app.data.model.wellenia.StaggeredText

import co.valmera.app.data.model.base.BaseResponseModel

class StaggeredTextBaseResponseModel(
    var data: StaggeredTextModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
