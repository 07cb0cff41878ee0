/*
 * Manages one study-material folder: loading its attachments, adding and deleting an attachment,
 * and deleting the folder. It also offers small helpers for file names, image URLs and a per-key
 * counter kept by the data manager. Each server call builds a JSON body where needed, runs on the
 * io scheduler, returns on the ui scheduler, and is registered in the shared composite disposable;
 * callbacks return early once no view is attached. On failure the arguments go into a Bundle under
 * an API tag, and handleSuccess uses that tag to repeat the request. Those retries read the
 * folderId field, so setFolderId must be called before a retry can target the right folder.
 */
package app.ui.freeresources.studymaterial.folderdetail.di;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.freeresources.FolderDetailModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.inject.Inject;

public class FolderDetailPresenter<V extends FolderDetailMvpView> extends BasePresenter<V> implements FolderDetailPresenterView<V> {

    /**
     * Set only through setFolderId. The fetch and delete methods take their own id and never write
     * here, so the field stays 0 until setFolderId runs.
     */
    public int folderId;

    @Inject
    public FolderDetailPresenter(ApiDelegate dataManager,
                                 SchedulerProvider schedulerProvider,
                                 io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public String getNullPlaceholder() {
        return "ValmeraFreeResources";
    }

    // Inserts a blurred 300x300 transformation right after the "upload/" path segment
    @Override
    public String getLocalizedString(String url) {
        // The index is where "upload/" begins plus its seven characters, so ".../upload/v1/a.jpg"
        // becomes ".../upload/w_300,h_300,e_blur:500/v1/a.jpg". If "upload/" is absent, indexOf
        // gives -1 and the text is inserted at index 6.
        return AppUtils.insertAt(url, "w_300,h_300,e_blur:500/", url.indexOf("upload/") + 7);
    }

    /**
     * Reads the stored progress for videoKey and writes it back plus one, so a stored 4 becomes 5.
     * Nothing is sent to the view.
     */
    @Override
    public void showText(String videoKey) {
        getDataManager().seekVideo(videoKey, getDataManager().getVideoProgress(videoKey) + 1);
    }

    @Override
    public String getFileName(String name) {
        // Keeps the text after the last slash, so "docs/notes/a.pdf" gives "a.pdf". With no slash,
        // lastIndexOf returns -1 and the whole name is returned.
        return name.substring(name.lastIndexOf("/") + 1);
    }

    @Override
    public String getFileExtension(String fileName) {
        // The result includes the dot, e.g. ".pdf". A name with no dot gives an empty string.
        return FileUtils.getSuffixFrom(fileName);
    }

    /**
     * Returns the same per-key value that showText increments, looked up with the URL as the key.
     */
    @Override
    public int getResourceId(String url) {
        return getDataManager().getVideoProgress(url);
    }

    /**
     * This is the only writer of folderId. Callers must set it to the folder being shown before
     * any handleSuccess retry.
     */
    @Override
    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public int getFolderId() {
        return folderId;
    }

    /**
     * The id is used for this request only and is not stored; a retry of this call uses the
     * folderId field instead.
     */
    @Override
    public void fetchFolderDetail(int folderId) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .getFolderAttachments(getDataManager().getAuthToken(), folderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(folderDetailModel -> onFolderDetailSuccess(folderDetailModel)
                        , throwable -> onFolderDetailError(throwable)));

    }

    private void onFolderDetailSuccess(FolderDetailModel folderDetailModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showFolderDetail(folderDetailModel.getFolderDetail());
    }

    private void onFolderDetailError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, null, "API_FOLDER_DETAIL");
    }

    /**
     * Unlike the other requests, no placeholder is shown first, and both callbacks report through
     * showUploadingProgress rather than showLoader.
     */
    @Override
    public void addAttachment(int folderId, Attachment attachment) {
        getCompositeDisposable().add(getDataManager()
                .addAttachment(getDataManager().getAuthToken(), buildAddAttachmentRequest(folderId, attachment))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(addAttachmentOrFolderResponse -> onAddAttachmentSuccess(addAttachmentOrFolderResponse)
                        , throwable -> onAddAttachmentError(attachment, throwable)));
    }

    private void onAddAttachmentSuccess(BaseResponseModel addAttachmentResponse) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showUploadingProgress();
        getMvpView().showAttachmentAdded();
    }

    private void onAddAttachmentError(Attachment attachment, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showUploadingProgress();
        Bundle extras = new Bundle();
        // The attachment is stored so a retry can send it again. The folder id is not saved; on
        // retry it comes from the field.
        extras.putParcelable("PARAM_ATTACHMENT", attachment);
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, extras, "API_ADD_ATTACHMENT");
    }


    @Override
    public void deleteAttachment(int folderId, Attachment attachment) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .deleteAttachments(getDataManager().getAuthToken(), buildDeleteAttachmentRequest(folderId, attachment))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(deleteAttachmentOrFolderResponse -> onDeleteAttachmentSuccess(deleteAttachmentOrFolderResponse)
                        , throwable -> onDeleteAttachmentError(attachment, throwable)));
    }

    private void onDeleteAttachmentSuccess(BaseResponseModel deleteAttachmentResponse) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showAttachmentDeleted();
    }

    private void onDeleteAttachmentError(Attachment attachment, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        Bundle extras = new Bundle();
        extras.putParcelable("PARAM_ATTACHMENT", attachment);
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, extras, "API_DELETE_ATTACHMENT");
    }

    /**
     * Sends one attachment wrapped in a one-element array, so folder 12 gives
     * {"folderId":12,"attachments":[{"fileName":...,"format":...,"public_id":...,"url":...}]}.
     */
    public final JsonObject buildAddAttachmentRequest(int folderId, Attachment attachment) {
        JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("folderId", folderId);
        JsonArray mJsonArrayBuilder = new JsonArray();
        JsonObject aRequestParams = new JsonObject();
        aRequestParams.addProperty("fileName", attachment.getFileName());
        aRequestParams.addProperty("format", attachment.getFormat());
        aRequestParams.addProperty("public_id", attachment.getPublic_id());
        aRequestParams.addProperty("url", attachment.getUrl());
        mJsonArrayBuilder.add(aRequestParams);
        mRequestParams.add("attachments", mJsonArrayBuilder);
        return mRequestParams;
    }

    /**
     * Sends the folder id plus a one-element attachmentsIdColl array that holds only the
     * attachment's id, not its other details.
     */
    public final JsonObject buildDeleteAttachmentRequest(int folderId, Attachment attachment) {
        JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("folderId", folderId);
        JsonArray mJsonArrayBuilder = new JsonArray();
        mJsonArrayBuilder.add(attachment.getId());
        mRequestParams.add("attachmentsIdColl", mJsonArrayBuilder);
        return mRequestParams;
    }

    @Override
    public void deleteFolder(int folderId) {
        getMvpView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .deleteFolders(getDataManager().getAuthToken(), buildDeleteFolderRequest(folderId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(deleteFolderResponse -> onDeleteFolderSuccess(deleteFolderResponse)
                        , throwable -> onDeleteFolderError(throwable)));
    }

    private void onDeleteFolderSuccess(BaseResponseModel deleteFolderResponse) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        getMvpView().showFolderDeleted();
    }

    private void onDeleteFolderError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoader();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, null, "API_DELETE_FOLDER");
    }

    /**
     * Folder 12 gives {"folderIdColl":[12]}. Unlike the attachment bodies, this one has no
     * separate folderId key.
     */
    public final JsonObject buildDeleteFolderRequest(int folderId) {
        JsonObject mRequestParams = new JsonObject();
        JsonArray mJsonArrayBuilder = new JsonArray();
        mJsonArrayBuilder.add(folderId);
        mRequestParams.add("folderIdColl", mJsonArrayBuilder);
        return mRequestParams;
    }

    // Re-runs the request identified by apiTag for the current folder
    @Override
    public void handleSuccess(Bundle extras, String apiTag) {
        // Switching on a String throws NullPointerException when apiTag is null, and tags not
        // listed do nothing. Every case takes the folder from getFolderId(), not from the failed
        // call.
        switch (apiTag) {
            case "API_FOLDER_DETAIL":
                fetchFolderDetail(getFolderId());
                break;

            case "API_DELETE_FOLDER":
                deleteFolder(getFolderId());
                break;

            case "API_DELETE_ATTACHMENT":
                // Reads back the attachment that the error callback stored under the same key; the
                // cast matches the type that was put there.
                deleteAttachment(getFolderId(), (Attachment) extras.getParcelable("PARAM_ATTACHMENT"));
                break;

            case "API_ADD_ATTACHMENT":
                addAttachment(getFolderId(), (Attachment) extras.getParcelable("PARAM_ATTACHMENT"));
                break;
        }
    }
}
