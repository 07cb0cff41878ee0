package co.valmera.app.data.model.bundlerecommendation

open class BaseBundleModel {
    var data: String? = null
}
