package co.valmera.app.data.model.freeresources

open class MultilevelFolderResponse {
    var multilevelFolder: String? = null
    open class MultilevelFolder
}
