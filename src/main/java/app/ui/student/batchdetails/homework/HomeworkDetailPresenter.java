/*
 * Loads a student's homework detail and submits or resubmits attachments for it. Each public
 * request shows the placeholder, runs a data manager call on the io scheduler, and delivers the
 * outcome on the ui scheduler to a private handler. That handler returns early if no view is
 * attached, and otherwise calls showLoader. A failed detail load hands a Bundle holding
 * PARAM_HW_ID and the tag API_HW_DETAILS to handleError, and handleSuccess later uses that tag to
 * repeat the load.
 */
package app.ui.student.batchdetails.homework;

import android.os.Bundle;

import app.network.api.ApiDelegate;

import app.util.FileUtils;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeworkDetailPresenter<V extends HomeworkDetailMvpView> extends BasePresenter<V>
        implements HomeworkDetailMvpPresenter<V> {

    public boolean attachmentsInProgress = false;

    @Inject
    public HomeworkDetailPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public int getHomeworkId() {
        // The homework id comes from the data manager's caretaker tutor id, not from a stored
        // id.
        return getDataManager().getCaretakerTutorId();
    }

    @Override
    public void fetchHomeworkDetails(int id) {
        getView().showPlaceholder();
        // Sort order stays null unless the user is a parent; only then is the stored sort order
        // sent.
        Integer sortOrder = null;
        if (isParentUser()) {
            sortOrder = getDataManager().getSortOrder();
        }
        // Errors are routed with the requested id so a retry can reuse it.
        getCompositeDisposable().add(getDataManager().getStudentHomework(getDataManager().getAuthToken(), id, sortOrder)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentStudentDetailModel -> onDetailsLoaded(assignmentStudentDetailModel),
                        throwable -> onDetailsError(id, throwable)));
    }

    private void onDetailsLoaded(AssignmentStudentDetailModel result) throws Exception {
        // Skips every view update if the view detached before the response arrived.
        if (!isViewAttached()) return;

        getView().showLoader();
        getView().showHomeworkDetail(result.getData());
    }

    private void onDetailsError(int id, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_HW_ID", id);
        // Only a RetrofitException reaches handleError; any other throwable stops after showLoader
        // with no message.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable,bundle, "API_HW_DETAILS");
        }
    }

    @Override
    public void updateAttachments(int homeworkId, ArrayList<Attachment> addedAttachments, ArrayList<Attachment> deletedAttachments) {
        getView().showPlaceholder();
        // Built with shouldSend true, so the body always carries attachmentIdsDel, which is empty
        // when deletedAttachments is null.
        getCompositeDisposable().add(getDataManager().resubmitHomework(getDataManager().getAuthToken(), homeworkId, buildAttachmentRequest(addedAttachments, deletedAttachments, true))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(resendResponse -> onUpdateSuccess(resendResponse),
                        throwable -> onUpdateError(throwable)));
    }

    private void onUpdateSuccess(BaseResponseModel result) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        // A successful resubmit enables submit, while a successful first upload disables it.
        getView().setSubmitEnabled(true);
    }


    private void onUpdateError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        // On failure the content is hidden before the loader is shown. A snackbar with the
        // exception's message appears only for a RetrofitException.
        getView().hideContent();
        getView().showLoader();
        if (throwable instanceof RetrofitException) {
            getView().showSnackbar(((RetrofitException) throwable).getErrorMessage());
        }
    }

    @Override
    public void uploadAttachments(int id, ArrayList<Attachment> attachments) {
        getView().showPlaceholder();
        // With shouldSend false the body has the attachments array and no deletion key.
        getCompositeDisposable().add(getDataManager().addHomeworkAttachment(getDataManager().getAuthToken(), id, buildAttachmentRequest(attachments, null, false))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentStudentDetailModel -> onUploadSuccess(assignmentStudentDetailModel),
                        throwable -> onUploadError(throwable)));
    }

    private void onUploadSuccess(BaseResponseModel result) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();
        getView().setSubmitEnabled(false);
    }

    @Override
    public void showText(String string) {
        // Reads the stored progress for the key and writes it back one higher through seekVideo,
        // so a progress of 4 becomes 5.
        getDataManager().seekVideo(string, getDataManager().getVideoProgress(string) + 1);
    }


    private void onUploadError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().hideContent();
        getView().showLoader();
        if (throwable instanceof RetrofitException) {
            getView().showSnackbar(((RetrofitException) throwable).getErrorMessage());
        }
    }


    /**
     * @param shouldSend          true if should send deleted attachments key
     */
    public final JsonObject buildAttachmentRequest(ArrayList<Attachment> uploadedAttachments, ArrayList<Attachment> attachmentsToDelete, boolean shouldSend) {
        // Example: two uploads with shouldSend false give
        // {"attachments":[{"attachment":url1,"filename":name1},{"attachment":url2,"filename":name2}]}.
        // With shouldSend true and deletions of ids 7 and 9, the body also gets
        // "attachmentIdsDel":[7,9]. uploadedAttachments must not be null, because the loop
        // iterates it directly.
        JsonObject requestParams = new JsonObject();

        JsonArray attachmentArray = new JsonArray();
        for (Attachment uploadAttachment : uploadedAttachments) {
            JsonObject nestedParam = new JsonObject();
            nestedParam.addProperty("attachment", uploadAttachment.getUrl());
            nestedParam.addProperty("filename", uploadAttachment.getFileName());

            attachmentArray.add(nestedParam);
        }
        requestParams.add("attachments", attachmentArray);

        if (shouldSend) {
            JsonArray deleteArray = new JsonArray();
            // A null deletion list counts as empty, so the key is still sent, with [].
            if (attachmentsToDelete != null) {
                for (Attachment deleteAttachment : attachmentsToDelete) {
                    deleteArray.add(deleteAttachment.getId());
                }
            }

            requestParams.add("attachmentIdsDel", deleteArray);
        }


        return requestParams;
    }

    @Override
    public int getResourceId(String string) {
        // Returns the same stored progress value that showText increments.
        return getDataManager().getVideoProgress(string);
    }

    @Override
    public String getFileExtension(String path) {
        // Keeps the dot, so "a/b.pdf" gives ".pdf"; a path with no dot gives an empty string.
        return FileUtils.getSuffixFrom(path);
    }

    @Override
    public String getFileName(String path) {
        // Keeps what follows the last slash, so "docs/hw/a.pdf" gives "a.pdf". With no slash,
        // lastIndexOf gives -1 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Repeats the request that the tag names
        switch (tag) {
            case "API_HW_DETAILS":
                // The id is read back from the Bundle built in onDetailsError; any other tag does
                // nothing.
                fetchHomeworkDetails(bundle.getInt("PARAM_HW_ID"));
                break;
        }
    }

    @Override
    public String getNullPlaceholder() {
        return null;
    }

    @Override
    public String getLocalizedString(String key) {
        return null;
    }
}
