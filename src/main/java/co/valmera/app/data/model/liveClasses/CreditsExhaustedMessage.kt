package co.valmera.app.data.model.liveClasses

open class CreditsExhaustedMessage {
    var buttonText: String? = null
    var message: String? = null
    var rechargeCta: String? = null
    var text: String? = null
    var title: String? = null
}
