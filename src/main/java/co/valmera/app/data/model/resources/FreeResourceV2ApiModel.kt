package co.valmera.app.data.model.resources

import co.valmera.app.data.model.freeresources.FolderModel

class FreeResourceV2ApiModel(
    var data: FreeResourceV2ApiModel.Data? = null
) {
    class Data(
        var folders: ArrayList<FolderModel>? = null,
        var videos: ArrayList<ResourceItem>? = null,
        var foldersCount: Int = 0,
        var videoCount: Int = 0
    )
}
