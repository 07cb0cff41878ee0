package co.valmera.app.data.model.base

open class NameIdModelV1 {
    var data: String? = null
    var structures: ArrayList<Any>? = null
}
