package co.valmera.app.data.model.freeresources

open class FolderDetailModel {
    var folderDetail: String? = null
    open class FolderDetail
}
