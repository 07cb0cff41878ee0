package co.valmera.app.data.model.wellenia.safetynet

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.safetynet.SafetynetData

class SafetyNetBaseResponseModel(
    var data: SafetynetData? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
