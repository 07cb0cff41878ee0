/*
 * Shows a paged student list and acts on single students through ApiDelegate with RxJava. Each
 * public action shows a placeholder, runs its request on the io scheduler and adds the
 * subscription to the shared CompositeDisposable. On the ui scheduler it passes the outcome to a
 * private success or error handler, which returns at once if the view has detached. Both list
 * fetches share pageOffset, hasMore and loading. Error handlers pack the call's arguments into a
 * Bundle under an API tag for handleError, and handleSuccess reads the same keys back.
 */
package app.tutor.students;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StudentListPresenterImpl<V extends StudentListView> extends BasePresenter<V> implements StudentListPresenter<V> {
    /**
     * Offset of the next page to request. It starts at 0, grows by 20 after each full page and
     * returns to 0 only through resetPagination.
     */
    public int pageOffset;
    /**
     * Stays true until a page comes back with fewer than 20 students, so the first fetch is
     * allowed.
     */
    public boolean hasMore;
    /**
     * Set true when a list fetch starts and false when its handler runs with the view attached. If
     * the view has detached, the handlers return first and it stays true.
     */
    public boolean loading;
    /**
     * Sent as the last argument of both list requests, separate from the batchCode parameter that
     * fetchStudentList takes. It is set only through setBatchCode and is null until then.
     */
    public String batchCode;

    @Inject
    public StudentListPresenterImpl(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
        hasMore = true;
        pageOffset = 0;
        loading = false;
    }

    @Override
    public String getBatchCode() {
        return batchCode;
    }

    @Override
    public void updateStudentStatus(int studentId, String batchCode, int isActive) {
        getView().showPlaceholder();
        // Sends the auth token and the JSON body from buildStatusParams. Success only hides the
        // loaders. Failure goes to onStatusUpdateError with the same arguments so the call can be
        // repeated.
        getCompositeDisposable().add(getDataManager().changeStudentStatus(getDataManager().getAuthToken(), buildStatusParams(studentId, batchCode, isActive))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                           onStatusUpdated(baseResponseModel);
                       }
                        ,
                        throwable ->
                        {
                            onStatusUpdateError(studentId, batchCode, isActive, throwable);
                        }
                ));
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void setHasMore(boolean value) {
        this.hasMore = value;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean value) {
        this.loading = value;
    }

    @Override
    public void resetPagination() {
        pageOffset = 0;
    }

    @Override
    public void fetchStudentList(final String batchCode, final String studentsType) {
        getView().showPlaceholder();
        setLoading(true);
        // Requests 20 students starting at pageOffset, filtered by the view's isActive value and
        // by studentsType. This 20 must match the page-size check in onStudentListLoaded, or
        // hasMore and pageOffset stop lining up with what the server returned.
        getCompositeDisposable().add(getDataManager().getBatchStudents(getDataManager().getAuthToken(), batchCode, getView().isActive(),
                studentsType, 20, pageOffset, this.batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentListModel -> {
                           onStudentListLoaded(studentListModel);
                       }
                        ,
                        throwable ->
                        {
                            onStudentListError(batchCode, studentsType, throwable);
                        }
                ));
    }

    @Override
    public boolean isCurrentUser(int studentId) {
        // True only when the id equals the user id that ApiDelegate holds.
        return studentId == getDataManager().getUserId();
    }

    @Override
    public void deleteStudent(final int studentId, final String batchCode) {
        getView().showPlaceholder();
        // Nothing here reloads the list or changes pageOffset after a removal.
        getCompositeDisposable().add(getDataManager().removeBatchStudent(getDataManager().getAuthToken(), studentId, batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                           onStudentDeleted(baseResponseModel);
                       }
                        ,
                        throwable ->
                        {
                            onDeleteStudentError(studentId, batchCode, throwable);
                        }
                ));
    }

    /**
     * Builds the join-request body. Without isAllAccepted it names one student. With isAllAccepted
     * it sends joinAllStudents 1 instead and ignores studentId. For example, (42, false, false)
     * gives studentId 42 with the REJECT_TUTOR value as type.
     */
    public final JsonObject buildJoinRequestParams(int studentId, boolean isAccepted, boolean isAllAccepted) {
        final JsonObject requestParams = new JsonObject();
        if (!isAllAccepted)
            requestParams.addProperty("studentId", studentId);
        else
            requestParams.addProperty("joinAllStudents", 1);
        // type is set in both forms, so isAccepted still shapes the body when isAllAccepted is
        // true.
        requestParams.addProperty("type", isAccepted ? AppHelper.JoinRequestAction.ACCEPT_TUTOR.getValue() : AppHelper.JoinRequestAction.REJECT_TUTOR.getValue());
        return requestParams;
    }

    /**
     * isActive is passed through as given, with no check of its range.
     */
    public final JsonObject buildStatusParams(int studentId, String batchCode, int isActive) {
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("batchCode", batchCode);
        requestParams.addProperty("studentId", studentId);
        requestParams.addProperty("isActive", isActive);
        return requestParams;
    }

    @Override
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * Handles a batch page. A page of 20 means more may follow, so pageOffset moves on; a shorter
     * page, an empty one included, ends paging and leaves pageOffset where it was. With pageOffset
     * 0, a full page sets it to 20; if the next page then has 7 students, hasMore becomes false
     * and pageOffset stays 20.
     */
    private void onStudentListLoaded(StudentListModel studentListModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        if (studentListModel.getStudentsList().getStudents().size() < 20)
            setHasMore(false);
        else {
            setHasMore(true);
            pageOffset = pageOffset + 20;
        }
        setLoading(false);
        // Only the newly loaded page is passed, not the pages before it.
        getView().showStudents(studentListModel.getStudentsList());
    }

    /**
     * Only a RetrofitException reaches handleError; any other failure just hides the loader and
     * clears loading. The bundle carries no course id, which is how handleSuccess tells this call
     * apart from the course fetch.
     */
    private void onStudentListError(String batchCode, String studentsType, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        setLoading(false);
        final Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", batchCode);
        bundle.putString("PARAM_STUDENTS_TYPE", studentsType);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Student_List_API");
        }
    }

    @Override
    public void fetchCourseStudents(final int courseId, final String type) {
        getView().showPlaceholder();
        setLoading(true);
        getCompositeDisposable().add(getDataManager().getCourseStudents(getDataManager().getAuthToken(), courseId, 20,
                pageOffset, this.batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(studentListModel -> {
                           onCourseStudentsLoaded(studentListModel);
                       }
                        ,
                        throwable ->
                        {
                            onCourseStudentsError(courseId, type, throwable);
                        }
                ));
    }

    /**
     * Same paging rule as onStudentListLoaded: 20 or more students advance pageOffset by 20, and
     * fewer end paging.
     */
    private void onCourseStudentsLoaded(StudentListModel studentListModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        if (studentListModel.getStudentsList().getStudents().size() < 20)
            setHasMore(false);
        else {
            setHasMore(true);
            pageOffset = pageOffset + 20;
        }
        setLoading(false);
        getView().showStudents(studentListModel.getStudentsList());
    }

    /**
     * Stores PARAM_COURSE_ID, whose presence makes handleSuccess repeat fetchCourseStudents
     * instead of fetchStudentList.
     */
    private void onCourseStudentsError(int courseId, String type, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        setLoading(false);
        final Bundle bundle = new Bundle();
        bundle.putInt("PARAM_COURSE_ID", courseId);
        bundle.putString("PARAM_STUDENTS_TYPE", type);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Student_List_API");
        }
    }

    @Override
    public void updateJoinRequest(final String batchCode, final int studentId, final boolean isAccepted, final boolean isAllAccepted) {
        getView().showPlaceholder();
        // Sends the body from buildJoinRequestParams for the given batch. Both flags are passed on
        // to the result handler, which uses them to pick the message.
        getCompositeDisposable().add(getDataManager().updateBatchRequests(getDataManager().getAuthToken(), batchCode, buildJoinRequestParams(studentId, isAccepted, isAllAccepted))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel ->
                         {
                             onJoinRequestResult(isAllAccepted, isAccepted, baseResponseModel);
                         }
                        ,
                        throwable ->
                        {
                            onJoinRequestError(batchCode, studentId, isAccepted, isAllAccepted, throwable);
                        }
                ));
    }

    /**
     * The bundle keys must match the API_DELETE_STUDENT branch of handleSuccess.
     */
    private void onDeleteStudentError(int studendId, String batchCode, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        final Bundle bundle = new Bundle();
        bundle.putInt("param_student_id", studendId);
        bundle.putString("param_batch_code", batchCode);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_DELETE_STUDENT");
        }
    }

    /**
     * Picks the message in order: all accepted first, then accepted, otherwise rejected.
     * isAccepted is therefore not checked when isAllAccepted is true. The message goes through
     * showErrorCode even though the call succeeded, and showJoinResult then gets both flags.
     */
    private void onJoinRequestResult(boolean isAllAccepted, boolean isAccepted, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        getView().hideLoading();
        if (isAllAccepted) {
            getView().showErrorCode(R.string.all_join_requests_accepted);
        } else if (isAccepted) {
            getView().showErrorCode(R.string.accepted_student_join_request);
        } else {
            getView().showErrorCode(R.string.rejected_student_join_request);
        }
        getView().showJoinResult(isAccepted, isAllAccepted);
    }

    /**
     * Unlike the other error handlers, this one calls handleError before hiding the loader.
     */
    private void onJoinRequestError(String batchCode, int studentId, boolean isAccepted, boolean isAllAccepted, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        final Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", batchCode);
        bundle.putInt("param_student_id", studentId);
        bundle.putBoolean("param_is_accepted", isAccepted);
        bundle.putBoolean("param_is_all_accepted", isAllAccepted);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "ACCEPT_REJECT_STUDENT_API");
        }
        getView().hideLoader();
    }

    /**
     * The response body is not read; success only hides both loading indicators, and
     * onStatusUpdated does the same.
     */
    private void onStudentDeleted(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        getView().hideLoading();
    }

    private void onStatusUpdated(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        getView().hideLoading();
    }

    /**
     * Saves the student id, batch code and isActive so the API_STUDENT_ACTIVE_INACTIVE branch of
     * handleSuccess can resend the same status.
     */
    private void onStatusUpdateError(int studendId, String batchCode, int isActive, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().hideLoader();
        final Bundle bundle = new Bundle();
        bundle.putInt("param_student_id", studendId);
        bundle.putString("param_batch_code", batchCode);
        bundle.putInt("PARAM_IS_ACTIVE", isActive);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_STUDENT_ACTIVE_INACTIVE");
        }
    }

    // Repeats the call named by the tag with the parameters saved in the bundle.
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        switch (apiTag) {
            case "Student_List_API":
                // A course id in the bundle marks a course fetch; without one, the batch fetch is
                // repeated. Failures do not advance pageOffset, so either retry asks again for the
                // page that failed.
                if (bundle.containsKey("PARAM_COURSE_ID")) fetchCourseStudents(bundle.getInt("PARAM_COURSE_ID"), bundle.getString("PARAM_STUDENTS_TYPE"));
                else fetchStudentList(bundle.getString("param_batch_code"), bundle.getString("PARAM_STUDENTS_TYPE"));
                break;
            case "API_DELETE_STUDENT":
                deleteStudent(bundle.getInt("param_student_id"), bundle.getString("param_batch_code"));
                break;
            case "API_STUDENT_ACTIVE_INACTIVE":
                updateStudentStatus(bundle.getInt("param_student_id"), bundle.getString("param_batch_code"), bundle.getInt("PARAM_IS_ACTIVE"));
                break;
            case "ACCEPT_REJECT_STUDENT_API":
                updateJoinRequest(bundle.getString("param_batch_code"), bundle.getInt("param_student_id")
                        , bundle.getBoolean("param_is_accepted"), bundle.getBoolean("param_is_all_accepted"));
                break;
            // Unknown tags are ignored.
            default:
                break;
        }
    }
}
