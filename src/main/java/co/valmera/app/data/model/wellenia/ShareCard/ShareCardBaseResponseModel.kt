/*
 * Pairs optional ShareCardModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.ShareCard

class ShareCardBaseResponseModel(
    var data: ShareCardModel? = null,
    var newPosition: Int? = null
)
