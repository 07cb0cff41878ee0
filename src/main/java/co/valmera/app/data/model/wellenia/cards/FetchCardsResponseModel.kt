package co.valmera.app.data.model.wellenia.cards

import co.valmera.app.data.model.base.BaseResponseModel

class FetchCardsResponseModel(
    var data: FetchCardsResponseModel.Data? = null
) : BaseResponseModel() {
    class Data(
        var withAuth: FetchCardsResponseModel.WithAuth? = null,
        var isFromRenderedData: Int? = null
    )
    class WithAuth(
        var cards: ArrayList<WelleNiaModel>? = null
    )
}
