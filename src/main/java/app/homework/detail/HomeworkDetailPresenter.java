/*
 * Presenter for the homework detail screen that loads one homework, pages through its students,
 * deletes the homework and changes the status of selected students. Each public action calls
 * showPlaceholder, sends an ApiDelegate request with the auth token on the io scheduler, and
 * handles the result on the ui scheduler in a private callback that returns early when no view is
 * attached. Error callbacks pack the call's arguments into a Bundle under a tag for handleError,
 * and handleSuccess reads the same keys back to reissue the matching request. Paging state in
 * page, hasMore and isLoading is shared between fetchStudents and its two callbacks.
 */
package app.homework.detail;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.homework.AssignmentDetailModel;
import co.valmera.app.data.model.homework.AssignmentStudentModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeworkDetailPresenter<V extends HomeworkDetailMvpView> extends BasePresenter<V> implements HomeworkDetailMvpPresenter<V> {

    /**
     * Sent as the page argument of getHomeworkStudents; it grows by pageSize after each full
     * batch, so it runs 0, 20, 40 rather than 0, 1, 2.
     */
    public int page = 0;
    /**
     * Both the batch size requested and the threshold below which a response counts as the last
     * batch.
     */
    public int pageSize = 20;
    /**
     * Starts true so the first fetch is allowed; turns false once a batch comes back short.
     */
    public boolean hasMore = true;
    /**
     * Set true by fetchStudents and cleared by either students callback.
     */
    public boolean isLoading = false;

    @Inject
    public HomeworkDetailPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * sendSms arrives from the originating changeStatus call through the subscribe lambda.
     */
    private void onChangeStatusSuccess(boolean sendSms, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showStudentsLoaded(sendSms);
        getView().showDeleteSuccess();
    }

    /**
     * Stores the homework id, student ids and SMS flag under the keys handleSuccess reads for
     * API_CHANGE_STATUS; an error that is not a RetrofitException skips handleError, so no retry
     * bundle is handed on.
     */
    private void onChangeStatusError(int homeworkId, ArrayList<Integer> studentIds, boolean sendSms, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_HW_ID", homeworkId);
        bundle.putIntegerArrayList("PARAM_STUDENT_IDS", studentIds);
        bundle.putBoolean("PARAM_SEND_SMS", sendSms);
        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            handleError(error, bundle, "API_CHANGE_STATUS");
        }
    }

    private void onDeleteHomeworkSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showStatusChanged();
        getView().showStatusChangeFailed();
    }

    /**
     * Only the homework id is needed for handleSuccess to reissue deleteHomework.
     */
    private void onDeleteHomeworkError(int homeworkId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_HW_ID", homeworkId);
        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            handleError(error, bundle, "API_HW_DELETE");
        }
    }

    private void onHomeworkDetailsLoaded(AssignmentDetailModel assignmentDetailModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        getView().showHomeworkDetails(assignmentDetailModel.getData());
    }

    /**
     * status holds the second argument of fetchHomeworkDetails and is saved as PARAM_BATCH_CODE,
     * the key handleSuccess reads back. The error code is shown before handleError runs, and
     * showStudentsError follows whether or not the error was a RetrofitException.
     */
    private void onHomeworkDetailsError(int homeworkId, String status, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showErrorCode(R.string.error_loading);
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_HW_ID", homeworkId);
        bundle.putString("PARAM_BATCH_CODE", status);
        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            handleError(error, bundle, "API_HW_DETAILS");
        }
        getView().showStudentsError();
    }

    /**
     * clear comes from the fetchStudents call that made the request and is passed straight to the
     * view.
     */
    private void onStudentsLoaded(boolean clear, AssignmentStudentModel assignmentStudentModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        setLoading(false);
        // A missing data object or student list leaves page and hasMore unchanged and shows no
        // students.
        if (assignmentStudentModel.getData() != null && assignmentStudentModel.getData().getStudents() != null) {
            // Worked example with pageSize 20: page 0 returns 20 students, so hasMore stays true
            // and page becomes 20; the next call returns 7, so hasMore turns false and page stays
            // 20.
            if (assignmentStudentModel.getData().getStudents().size() < pageSize) {
                setHasMore(false);
            } else {
                setHasMore(true);
                page += pageSize;
            }
            getView().showLoader();
            getView().showStudents(clear, assignmentStudentModel.getData());
        } else {
            getView().showLoader();
        }
    }

    /**
     * Saves every fetchStudents argument, including clear; page is not stored because the failed
     * call did not advance it, so a retry with clear false asks for the same batch again.
     */
    private void onStudentsError(int homeworkId, String status, String search, boolean clear, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showErrorCode(R.string.error_loading);
        setLoading(false);
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_HW_ID", homeworkId);
        bundle.putString("PARAM_HW__STUDENT_SEARCH", search);
        bundle.putString("PARAM_HW__STUDENT_STATUS", status);
        bundle.putBoolean("PARAM_STUDENT_CLEAR", clear);

        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            handleError(error, bundle, "API_HW_STUDENTS");
        }
    }

    @Override
    public void fetchHomeworkDetails(int homeworkId, String status) {
        // The batch code argument is not part of the request; it only reaches the error bundle.
        getView().showPlaceholder();
        // The subscription joins the shared composite, so disposing the composite cancels it; the
        // token is read at call time, so a retry uses whatever token is current then.
        getCompositeDisposable().add(getDataManager().getHomeworkDetail(getDataManager().getAuthToken(),
                homeworkId).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentDetailModel -> onHomeworkDetailsLoaded(assignmentDetailModel),
                        throwable -> onHomeworkDetailsError(homeworkId, status, throwable)));
    }

    @Override
    public void deleteHomework(int homeworkId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().deleteHomework(getDataManager().getAuthToken(),
                homeworkId).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onDeleteHomeworkSuccess(baseResponseModel),
                        throwable -> onDeleteHomeworkError(homeworkId, throwable)));
    }

    @Override
    public boolean isStudentsLoading() {
        return isLoading;
    }

    @Override
    public boolean hasMoreStudents() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Restores the first-batch state; isLoading is left as it is.
     */
    public void resetPaging() {
        this.page = 0;
        setHasMore(true);
    }

    @Override
    public void fetchStudents(boolean clear, int homeworkId, String search, String status) {
        // With clear true, page returns to 0 and hasMore to true before the request is built, so
        // the request uses the reset page.
        if (clear) {
            resetPaging();
        }
        // Set before subscribing so isStudentsLoading reports true while the request is in flight.
        setLoading(true);
        getView().showPlaceholder();
        // Arguments go in this order: token, homework id, pageSize, page, search, status.
        getCompositeDisposable().add(getDataManager().getHomeworkStudents(getDataManager().getAuthToken(),
                homeworkId, pageSize, page, search, status)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(assignmentStudentModel -> onStudentsLoaded(clear, assignmentStudentModel),
                        throwable -> onStudentsError(homeworkId, status, search, clear, throwable)));
    }

    /**
     * The JSON body is built up front from ids and sendSms; on error the original ids list, not
     * the JSON, is saved for a retry.
     */
    public void changeStatus(ArrayList<Integer> ids, int homeworkId, boolean sendSms) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager().completeHomework(getDataManager().getAuthToken(),
                homeworkId,
                buildStatusRequest(ids, sendSms)).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onChangeStatusSuccess(sendSms, baseResponseModel),
                        throwable -> onChangeStatusError(homeworkId, ids, sendSms, throwable)));
    }

    /**
     * Example: ids [3, 7] with sendSms true give {"sendSMS":1,"students":[3,7]}; an empty list
     * gives an empty students array, and a null list throws NullPointerException in the loop.
     */
    public final JsonObject buildStatusRequest(ArrayList<Integer> ids, boolean sendSms) {
        JsonObject params = new JsonObject();
        // The flag is sent as the number 1 or 0, not as a JSON boolean.
        params.addProperty("sendSMS", sendSms ? 1 : 0);
        JsonArray array = new JsonArray();
        for (Integer id : ids) {
            array.add(id);
        }
        params.add("students", array);
        return params;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // A null tag makes the string switch throw NullPointerException; unknown tags fall to
        // default and do nothing. Each case reads exactly the keys its error callback wrote.
        switch (tag) {
            case "API_HW_DETAILS":
                fetchHomeworkDetails(bundle.getInt("PARAM_HW_ID"), bundle.getString("PARAM_BATCH_CODE"));
                break;
            case "API_CHANGE_STATUS":
                changeStatus(bundle.getIntegerArrayList("PARAM_STUDENT_IDS"), bundle.getInt("PARAM_HW_ID"), bundle.getBoolean("PARAM_SEND_SMS"));
                break;
            case "API_HW_STUDENTS":
                // The double-underscore keys must match those written in onStudentsError character
                // for character.
                fetchStudents(bundle.getBoolean("PARAM_STUDENT_CLEAR"), bundle.getInt("PARAM_HW_ID"),
                        bundle.getString("PARAM_HW__STUDENT_SEARCH"), bundle.getString("PARAM_HW__STUDENT_STATUS"));
                break;
            case "API_HW_DELETE":
                deleteHomework(bundle.getInt("PARAM_HW_ID"));
                break;
            default:
                break;
        }
    }
}
