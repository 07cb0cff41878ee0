package co.valmera.app.data.model.freeresources

open class TagsListModel {
    var tagsList: ArrayList<Any>? = null
    open class TagsList
}
