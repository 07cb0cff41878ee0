package co.valmera.app.data.model.bundlerecommendation

open class GatewayMethodModel {
    var imageUrl: String? = null
    var methodName: String? = null
}
