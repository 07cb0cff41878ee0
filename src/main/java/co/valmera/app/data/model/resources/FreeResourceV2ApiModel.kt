/*
 * Holds one resource listing: folders and videos lists that default to empty, optional sharing
 * dialog data, and foldersCount and videoCount. The counts are separate fields, so nothing here
 * keeps them equal to the list sizes.
 */
package co.valmera.app.data.model.resources

import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.ui.common.appWelronix.data.AppSharingData

class FreeResourceV2ApiModel(
    var data: FreeResourceV2ApiModel.Data = FreeResourceV2ApiModel.Data()
) {
    class Data(
        var folders: ArrayList<FolderModel> = ArrayList(),
        var videos: ArrayList<ResourceItem> = ArrayList(),
        var shareabilityDialogData: AppSharingData? = null,
        var foldersCount: Int = 0,
        var videoCount: Int = 0
    )
}
