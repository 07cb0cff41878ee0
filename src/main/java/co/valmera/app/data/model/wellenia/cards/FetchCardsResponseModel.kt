/*
 * Nests a nullable list of WelleNiaModel cards under data.withAuth, beside a nullable
 * isFromRenderedData Int.
 */
package co.valmera.app.data.model.wellenia.cards

class FetchCardsResponseModel(
    var data: FetchCardsResponseModel.Data? = null
) {
    class Data(
        var withAuth: FetchCardsResponseModel.WithAuth? = null,
        var isFromRenderedData: Int? = null
    )
    class WithAuth(
        var cards: ArrayList<WelleNiaModel>? = null
    )
}
