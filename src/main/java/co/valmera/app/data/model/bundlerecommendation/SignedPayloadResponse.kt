package co.valmera.app.data.model.bundlerecommendation

open class SignedPayloadResponse {
    var data: String? = null
}
