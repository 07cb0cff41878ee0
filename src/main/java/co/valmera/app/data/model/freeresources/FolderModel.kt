package co.valmera.app.data.model.freeresources

open class FolderModel {
    var createdByName: String? = null
    var isHidden: Boolean? = null
    var name: String? = null
    var tags: ArrayList<Any>? = null
}
