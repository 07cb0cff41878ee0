package co.valmera.app.data.model.bundlerecommendation

open class Data {
    var divisionEmblem: String? = null
    var heading: String? = null
}
