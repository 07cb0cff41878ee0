package co.valmera.app.data.model.bundlerecommendation

open class Label {
    var text: String? = null
}
