package co.valmera.app.data.model.base

open class NameId {
    var id: Int? = null
    var isSelected: Boolean? = null
    var name: String? = null
}
