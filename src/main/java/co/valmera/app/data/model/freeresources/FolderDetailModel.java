/*
 * Response whose data key holds a FolderDetail, which holds the folder's attachment list.
 */
package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class FolderDetailModel extends BaseResponseModel {
    @SerializedName("data")
    private FolderDetail folderDetail;

    public FolderDetail getFolderDetail() {
        return folderDetail;
    }

    public static class FolderDetail {
        /**
         * Uses the Attachment type from the notices history package, written fully qualified
         * because this file imports no Attachment.
         */
        private java.util.ArrayList<co.valmera.app.data.model.notices.history.Attachment> attachments;

        public java.util.ArrayList<co.valmera.app.data.model.notices.history.Attachment> getAttachments() {
            return attachments;
        }
    }
}
