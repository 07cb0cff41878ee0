/*
 * Presenter contract for one folder: load it, add or delete an attachment, delete the folder, and
 * record through setFolderId the folder that later retries act on.
 */
package app.ui.freeresources.studymaterial.folderdetail.di;

import app.ui.base.LegacyPresenterView;

import co.valmera.app.data.model.notices.history.Attachment;

public interface FolderDetailPresenterView<V extends FolderDetailMvpView> extends LegacyPresenterView<V> {

    public void fetchFolderDetail(int folderId);


    public void addAttachment(int folderId, Attachment attachment);

    public void deleteAttachment(int folderId, Attachment attachment);

    public void deleteFolder(int folderId);

    public void setFolderId(int folderId);

}
