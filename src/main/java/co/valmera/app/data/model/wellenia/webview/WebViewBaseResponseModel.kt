package co.valmera.app.data.model.wellenia.webview

import co.valmera.app.data.model.base.BaseResponseModel

class WebViewBaseResponseModel(
    var data: WebViewModel? = null,
    var newPosition: Int? = null
) : BaseResponseModel()
