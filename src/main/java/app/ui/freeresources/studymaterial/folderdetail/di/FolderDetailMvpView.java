/*
 * View callbacks for a study-material folder: show its details, and report added or deleted
 * attachments, upload progress and folder deletion.
 */
package app.ui.freeresources.studymaterial.folderdetail.di;

import app.ui.base.SessionView;

import co.valmera.app.data.model.freeresources.FolderDetailModel;

public interface FolderDetailMvpView extends SessionView {
    void showFolderDetail(FolderDetailModel.FolderDetail folderDetail);

    void showAttachmentAdded();

    void showUploadingProgress();

    void showFolderDeleted();

    void showAttachmentDeleted();
}
