/*
 * Drives a screen that shows one student's homework: it loads the assignment detail, sends a
 * reminder and updates the homework status through the data manager. Each request first shows a
 * placeholder, then runs on the io scheduler, delivers on the ui scheduler and is added to the
 * composite disposable. Success and error callbacks touch the view only while a view is attached.
 * Error callbacks store the homework and student ids in a Bundle under a tag and pass a
 * RetrofitException to handleError, and handleSuccess uses the same tag and keys to re-run the
 * request.
 */
package app.homework.studenthw;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.homework.AssignmentStudentDetailModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import javax.inject.Inject;

public class StudentHwPresenter<V extends StudentDetailView> extends BasePresenter<V> implements StudentHwView<V> {
    /**
     * Holds the params of the latest updateStatus call. A status retry resends these because the
     * Bundle carries only the two ids, so a later updateStatus call overwrites them and a retry
     * then sends the newer params.
     */
    public JsonObject pendingRequest;
    /**
     * Set by setUrl and returned unchanged by getNullPlaceholder. It is null until setUrl is
     * called.
     */
    public String url;

    @Inject
    public StudentHwPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    private void onStudentDetailLoaded(AssignmentStudentDetailModel assignmentStudentDetailModel) throws Exception {
        // Skips every view call when the view detached before the response arrived. With null
        // data, only the loader call runs.
        if (isViewAttached()) {
            if (assignmentStudentDetailModel.getData() != null) {
                getView().showLoader();
                getView().showStudentDetail(assignmentStudentDetailModel.getData());
                return;
            }
            getView().showLoader();
        }
    }

    private void onStudentDetailError(int homeworkId, int studentId, Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            getView().showErrorCode(R.string.error_loading);
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_HW_ID", homeworkId);
            bundle.putInt("PARAM_ST_ID", studentId);
            // Only a RetrofitException reaches handleError with a retry bundle. Any other
            // throwable just shows the error message and hides progress.
            if (throwable instanceof RetrofitException) {
                handleError((RetrofitException) throwable, bundle, "API_STU_DETAIL");
            }
            getView().hideProgress();
        }
    }

    private void onReminderSent(BaseResponseModel baseResponseModel) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            // A server message takes precedence. Without one, the fixed success string resource is
            // shown.
            if (baseResponseModel.getMessage() != null) {
                getView().showSnackbar(baseResponseModel.getMessage());
            } else {
                getView().showErrorCode(R.string.success_remonder_sent_successfully);
            }
        }
    }

    private void onReminderError(int homeworkId, int studentId, Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_HW_ID", homeworkId);
            bundle.putInt("PARAM_ST_ID", studentId);
            if (throwable instanceof RetrofitException) {
                handleError((RetrofitException) throwable, bundle, "API_STU_REMIND");
            }
        }
    }

    private void onStatusUpdateSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            getView().onStatusUpdated();
        }
    }

    private void onStatusUpdateError(int homeworkId, int studentId, Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getView().showLoader();
            Bundle bundle = new Bundle();
            bundle.putInt("PARAM_HW_ID", homeworkId);
            bundle.putInt("PARAM_ST_ID", studentId);
            if (throwable instanceof RetrofitException) {
                handleError((RetrofitException) throwable, bundle, "API_STU_STATUS");
            }
        }
    }

    // Inserts a blur transformation right after the "upload/" part of the URL.
    @Override
    public String getLocalizedString(String url) {
        // Example: for "a/upload/b", indexOf gives 2, and 2 + 7 = 9 is the index just past the
        // slash, where the text goes. Without "upload/", the index passed is -1 + 7 = 6.
        return AppUtils.insertAt(url, "w_300,h_300,e_blur:500/", url.indexOf("upload/") + 7);
    }

    // Increments the stored counter for the given key.
    @Override
    public void showText(String key) {
        // Reads the stored value, then writes it back plus one, so getResourceId(key) afterwards
        // returns one more than before.
        getDataManager().setCounter(key, getDataManager().getCounter(key) + 1);
    }

    @Override
    public String getFileName(String path) {
        // Example: "docs/hw/sheet.pdf" has its last slash at index 7, giving "sheet.pdf". With no
        // slash, lastIndexOf returns -1 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    @Override
    public void remindStudent(int homeworkId, int studentId) {
        getView().showPlaceholder();
        // The error lambda captures the ids so a retry bundle can be built. The auth token is read
        // once, when the call is set up.
        getCompositeDisposable().add(getDataManager().notifyHomeworkGenerate(getDataManager().getAuthToken(), homeworkId, studentId).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(baseResponseModel -> onReminderSent(baseResponseModel), throwable -> onReminderError(homeworkId, studentId, throwable)));
    }

    @Override
    public void updateStatus(int homeworkId, int studentId, JsonObject requestParams) {
        getView().showPlaceholder();
        // Saved before subscribing, so it is already in place when handleSuccess reads it for a
        // status retry.
        this.pendingRequest = requestParams;
        getCompositeDisposable().add(getDataManager().updateHomeworkStatus(getDataManager().getAuthToken(), homeworkId, studentId, requestParams).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(baseResponseModel -> onStatusUpdateSuccess(baseResponseModel), throwable -> onStatusUpdateError(homeworkId, studentId, throwable)));
    }

    @Override
    public String getNullPlaceholder() {
        return this.url;
    }

    @Override
    public String getFileExtension(String fileName) {
        // The result keeps the leading dot. With no "." an empty string is returned.
        return FileUtils.getSuffixFrom(fileName);
    }

    @Override
    public int getCount() {
        return getDataManager().getCaretakerTutorId();
    }

    @Override
    public void loadStudentDetail(int homeworkId, int studentId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().getHomeworkStudent(getDataManager().getAuthToken(), homeworkId, studentId).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(assignmentStudentDetailModel -> onStudentDetailLoaded(assignmentStudentDetailModel), throwable -> onStudentDetailError(homeworkId, studentId, throwable)));
    }

    @Override
    public int getResourceId(String key) {
        return getDataManager().getCounter(key);
    }

    // Re-runs the request identified by the tag with the saved parameters.
    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Tags and keys must match the ones the error callbacks put in the Bundle. An unknown tag
        // does nothing.
        switch (tag) {
            case "API_STU_DETAIL":
                loadStudentDetail(bundle.getInt("PARAM_HW_ID"), bundle.getInt("PARAM_ST_ID"));
                break;
            case "API_STU_REMIND":
                remindStudent(bundle.getInt("PARAM_HW_ID"), bundle.getInt("PARAM_ST_ID"));
                break;
            case "API_STU_STATUS":
                updateStatus(bundle.getInt("PARAM_HW_ID"), bundle.getInt("PARAM_ST_ID"), this.pendingRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }
}
