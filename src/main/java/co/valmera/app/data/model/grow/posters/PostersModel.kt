package co.valmera.app.data.model.grow.posters

open class PostersModel {
    var data: String? = null
    var toClear: String? = null
}
