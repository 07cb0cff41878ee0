/*
 * Pairs optional KycVideoModel data with a nullable newPosition Int.
 */
package co.valmera.app.data.model.wellenia.kycVideos

class KycVideoCardResposeModel(
    var data: KycVideoModel? = null,
    var newPosition: Int? = null
)
