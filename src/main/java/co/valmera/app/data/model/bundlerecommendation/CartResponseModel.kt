package co.valmera.app.data.model.bundlerecommendation

open class CartResponseModel {
    var data: String? = null
}
