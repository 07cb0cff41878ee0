/*
 * Drives the announcement preview screen: each edit or delete call shows the view's placeholder,
 * sends the request through ApiDelegate with the stored auth token on the io scheduler, and
 * handles the result on the ui scheduler. Success handlers refresh the shown text or close the
 * screen; error handlers show a message, pack the request arguments into a Bundle under a tag, and
 * pass RetrofitExceptions to handleError. handleSuccess reads those same tags and keys back to
 * re-run the matching request, so the keys written in the error handlers and the keys read there
 * must stay in step. The remaining methods are small helpers over URLs, file names and stored
 * video progress.
 */
package app.announcement.preview;

import android.os.Bundle;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.FileUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AnnouncementPreviewPresenterImpl<V extends AnnouncementPreviewView> extends BasePresenter<V> implements AnnouncementPreviewPresenter<V> {


    @Inject
    public AnnouncementPreviewPresenterImpl(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    /**
     * The offset adds 7, the length of "upload/", so the text lands just after that slash; if url
     * has no "upload/", indexOf gives -1 and the insertion point becomes 6.
     */
    @Override
    public String getLocalizedString(String url) {
        // Inserts a blur transformation right after the "upload/" path segment
        String newUrl = AppUtils.insertAt(url, "w_300,h_300,e_blur:500/", url.indexOf("upload/") + 7);
        return newUrl;
    }

    @Override
    public void showText(String AadditionalResourceId) {
        // Reads the stored progress for the id and seeks one past it: a stored progress of 4 leads
        // to seekVideo with 5.
        getDataManager().seekVideo(AadditionalResourceId, getDataManager().getVideoProgress(AadditionalResourceId) + 1);
    }


    @Override
    public String getFileName(String url) {
        // Keeps what follows the last slash, so "docs/notes.pdf" gives "notes.pdf"; with no slash
        // lastIndexOf is -1 and the whole string comes back.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    public void deleteBatchAnnouncement(String lastBatchCode, int id) {
        getMvpView().showPlaceholder();

        // Adding the subscription to the composite disposable ties it to the presenter's other
        // subscriptions, so disposing the composite drops this request's callbacks too.
        getCompositeDisposable().add(getDataManager().deleteBatchAnnouncement(getDataManager().getAuthToken(), lastBatchCode, id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onDeleteBatchSuccess(response),
                        throwable -> onDeleteBatchError(lastBatchCode, id, throwable)));
    }

    private void onDeleteBatchError(String lastBatchCode, int id, Throwable throwable) throws Exception {
        // The response can arrive after the view has gone, so each handler returns early when no
        // view is attached instead of touching it.
        if (!isViewAttached()) return;
        getMvpView().showLoader();
        getMvpView().showErrorCode(R.string.error_deleting_announcement_try_again);
        // The bundle records this request's arguments under the keys handleSuccess reads for
        // "Delete_API", letting the same delete be replayed unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", lastBatchCode);
        bundle.putInt("param_announcement_id", id);
        // Only a RetrofitException reaches handleError; any other failure just leaves the error
        // message on screen.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Delete_API");
        }
    }

    /**
     * A deleted announcement leaves nothing to preview, so success dismisses the dialog and closes
     * the screen.
     */
    private void onDeleteBatchSuccess(BaseResponseModel response) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().hideLoadingDialog();
        getMvpView().showLoader();
        getMvpView().closeScreen();
    }

    @Override
    public void updateAnnouncement(int currentCourseId, int currentAnnouncementId, String editedAnnouncement) {
        getMvpView().showPlaceholder();

        // The edited text goes out as a JSON body of the form {"description": text}, built by
        // buildDescriptionParams.
        getCompositeDisposable().add(getDataManager().updateCourseAnnouncement(getDataManager().getAuthToken(), currentCourseId, currentAnnouncementId, buildDescriptionParams(editedAnnouncement))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onUpdateSuccess(editedAnnouncement, response),
                        throwable -> onUpdateError(currentCourseId, currentAnnouncementId, editedAnnouncement, throwable)));
    }

    /**
     * The keys here, including the upper-case "PARAM_COURSE_ID", must match exactly the ones
     * handleSuccess reads for "Update_Course_API".
     */
    private void onUpdateError(int currentCourseId, int currentAnnouncementId, String editedAnnouncement, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showErrorCode(R.string.error_editing_announcement);
        getMvpView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_COURSE_ID", currentCourseId);
        bundle.putInt("param_announcement_id", currentAnnouncementId);
        bundle.putString("param_description", editedAnnouncement);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Update_Course_API");
        }
    }

    @Override
    public void deleteCourseAnnouncement(int currentCourseId, int currentAnnouncementId) {
        getMvpView().showPlaceholder();

        getCompositeDisposable().add(getDataManager().deleteCourseAnnouncement(getDataManager().getAuthToken(), currentCourseId, currentAnnouncementId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onDeleteCourseSuccess(response),
                        throwable -> onDeleteCourseError(currentCourseId, currentAnnouncementId, throwable)));
    }

    @Override
    public String getCurrentBatchCode() {
       // Delegates to the view, so a view must be attached when this is called.
       return getMvpView().getCurrentBatchCode();
    }

    @Override
    public boolean isCurrentUser(int authorId) {
        // Compares against getTutorId as the current user id.
        return authorId == getDataManager().getTutorId();
    }

    @Override
    public String getNullPlaceholder() {
        return null;
    }

    @Override
    public String getFileExtension(String file) {
        // Returns the text from the last dot on, dot included. With no dot, returns an empty
        // string.
        return FileUtils.getSuffixFrom(file);
    }

    /**
     * Shows the edited text from the local copy passed along, without reading anything from the
     * response.
     */
    private void onUpdateSuccess(String editedAnnouncement, BaseResponseModel response) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showDescription(editedAnnouncement);
        getMvpView().showLoader();
        getMvpView().showEditSuccessMessage();
    }

    private void onDeleteCourseSuccess(BaseResponseModel response) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().hideLoadingDialog();
        getMvpView().showLoader();
        getMvpView().closeScreen();
    }

    /**
     * Follows the batch delete error path, but keys the bundle by course id and tags it
     * "Delete_Course_API".
     */
    private void onDeleteCourseError(int currentCourseId, int currentAnnouncementId, Throwable thrown) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showErrorCode(R.string.error_deleting_announcement_try_again);
        getMvpView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_COURSE_ID", currentCourseId);
        bundle.putInt("param_announcement_id", currentAnnouncementId);
        if (thrown instanceof RetrofitException) {
            handleError((RetrofitException) thrown, bundle, "Delete_Course_API");
        }
    }

    @Override
    public int getResourceId(String AadditionalResourceId) {
        // Returns the stored video progress for the id, the same value showText advances by one.
        return getDataManager().getVideoProgress(AadditionalResourceId);
    }

    /**
     * Shared by updateAnnouncement and editAnnouncement; a null description is added as a JSON
     * null.
     */
    public final JsonObject buildDescriptionParams(String description) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("description", description);
        return requestParams;
    }

    @Override
    public void handleSuccess(Bundle bundle, String apiType) {
        // Any tag other than the four checked here is ignored and nothing is re-run.
        if (apiType.equals("Delete_API")) {
            deleteBatchAnnouncement(bundle.getString("param_batch_code"), bundle.getInt("param_announcement_id"));
        } else if (apiType.equals("Edit_API")) {
            // "Edit_API" replays editAnnouncement, which updates a batch announcement, while
            // "Update_Course_API" replays the course update.
            editAnnouncement(bundle.getString("param_batch_code"), bundle.getInt("param_announcement_id"), bundle.getString("param_description"));
        } else if (apiType.equals("Update_Course_API")) {
            updateAnnouncement(bundle.getInt("PARAM_COURSE_ID"), bundle.getInt("param_announcement_id"), bundle.getString("param_description"));
        } else if (apiType.equals("Delete_Course_API")) {
            deleteCourseAnnouncement(bundle.getInt("PARAM_COURSE_ID"), bundle.getInt("param_announcement_id"));
        }
    }

    /**
     * Sends a batch update through updateBatchAnnouncement; updateAnnouncement is the course-side
     * counterpart.
     */
    @Override
    public void editAnnouncement(String lastBatchCode, int id, String editedAnnouncement) {
        getMvpView().showPlaceholder();

        getCompositeDisposable().add(getDataManager().updateBatchAnnouncement(getDataManager().getAuthToken(), lastBatchCode, id, buildDescriptionParams(editedAnnouncement))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onEditBatchSuccess(editedAnnouncement, response),
                        throwable -> onEditBatchError(lastBatchCode, id, editedAnnouncement, throwable)));
    }

    private void onEditBatchError(String lastBatchCode, int id, String currentAnnouncement, Throwable thrown) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showErrorCode(R.string.error_editing_announcement);
        getMvpView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", lastBatchCode);
        bundle.putInt("param_announcement_id", id);
        bundle.putString("param_description", currentAnnouncement);
        if (thrown instanceof RetrofitException) {
            handleError((RetrofitException) thrown, bundle, "Edit_API");
        }
    }

    private void onEditBatchSuccess(String currentAnnouncement, BaseResponseModel response) throws Exception {
        if (!isViewAttached()) return;
        getMvpView().showDescription(currentAnnouncement);
        getMvpView().showLoader();
        getMvpView().showEditSuccessMessage();
    }

    @Override
    public String formatAuthorDateTime(String timeString, String authorName) {
        // Parses timeString as a GMT timestamp in ISO form with milliseconds and a literal Z, then
        // reformats it with DateFormatUtils.timeFormat.
        String date = DateFormatUtils.INSTANCE.convertDateFromGmt(timeString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.timeFormat);

        // Joins the "by" string, the name, the "at" string and the date with no separators added
        // here, so any spacing must come from the string resources.
        return ValmeraApplication.context.getString(R.string.by) + authorName + ValmeraApplication.context.getString(R.string.at) + date;
    }
}
