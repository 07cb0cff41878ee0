package co.valmera.app.data.model.grow.posters

open class PosterItemModel {
    var heading: String? = null
    var id: Int? = null
    var tip_1: String? = null
    var tip_2: String? = null
    var tip_3: String? = null
    var tip_4: String? = null
    var title1: String? = null
    var title2: String? = null
    var title3: String? = null
    var type: Int? = null
}
