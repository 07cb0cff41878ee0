package co.valmera.app.data.model.base

open class NameIdModel {
    var data: String? = null
    var structures: ArrayList<Any>? = null
}
