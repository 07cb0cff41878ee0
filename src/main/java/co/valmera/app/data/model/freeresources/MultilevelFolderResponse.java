/*
 * Response whose data key holds one folder level: its subfolders, its attachments and a separate
 * count for each. The counts are their own fields rather than being computed from the lists, so
 * getFoldersCount and getFolders().size() are not tied together and can differ; read whichever the
 * caller actually needs.
 */
package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class MultilevelFolderResponse extends BaseResponseModel {
    @SerializedName("data")
    private MultilevelFolder multilevelFolder;

    public MultilevelFolder getMultilevelFolder() {
        return multilevelFolder;
    }

    public static class MultilevelFolder {
        private ArrayList<FolderModel> folders;
        private Integer foldersCount;
        private Integer attachmentsCount;
        private ArrayList<Attachment> attachments;

        public ArrayList<FolderModel> getFolders() {
            return folders;
        }

        public Integer getFoldersCount() {
            return foldersCount;
        }

        public Integer getAttachmentsCount() {
            return attachmentsCount;
        }

        public ArrayList<Attachment> getAttachments() {
            return attachments;
        }
    }
}
