package co.valmera.app.data.model.wellenia.Continue

import co.valmera.app.data.model.base.BaseResponseModel

class ContinueBaseResponseModel(
    var data: ContinueLearningModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
