package co.valmera.app.data.model.wellenia.kycVideos

import co.valmera.app.data.model.base.BaseResponseModel

class KycVideoCardResposeModel(
    var data: KycVideoModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
