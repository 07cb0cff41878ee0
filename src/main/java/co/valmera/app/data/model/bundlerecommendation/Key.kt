package co.valmera.app.data.model.bundlerecommendation

open class Key {
    var courseDescription: String? = null
    var discount: String? = null
    var finalPrice: String? = null
    var id: Int? = null
    var imageUrl: String? = null
    var label: String? = null
    var name: String? = null
    var price: String? = null
    var tag: String? = null
}
