package co.valmera.app.data.model.wellenia.ShareCard

import co.valmera.app.data.model.base.BaseResponseModel

class ShareCardBaseResponseModel(
    var data: ShareCardModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
