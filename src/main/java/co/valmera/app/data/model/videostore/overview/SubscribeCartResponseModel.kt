/*
 * Response pairing a message with an optional nested model that holds a nullable showMessage Int
 * and message text.
 */
package co.valmera.app.data.model.videostore.overview

class SubscribeCartResponseModel(
    var message: String? = null,
    var subscribeCartDataModel: SubscribeCartResponseModel.SubscribeCartDataModel? = null
) {
    class SubscribeCartDataModel(
        var showMessage: Int? = null,
        var messageText: String? = null
    )
}
