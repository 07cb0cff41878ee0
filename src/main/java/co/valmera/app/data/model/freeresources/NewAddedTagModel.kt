package co.valmera.app.data.model.freeresources

open class NewAddedTagModel {
    var tag: String? = null
}
