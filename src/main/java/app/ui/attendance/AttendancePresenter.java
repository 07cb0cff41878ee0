/*
 * Loads a student's monthly attendance in pages of 30 and posts feedback on single attendance
 * entries, reporting to the attached AttendanceView. fetchAttendance picks one of two API calls by
 * user type, runs it on the io scheduler and delivers on the ui scheduler; the success handlers
 * then advance offset and canLoadMore so the next call fetches the following page. Failures store
 * the request arguments in a Bundle under a tag, and handleSuccess reads the same keys to repeat
 * the request.
 */
package app.ui.attendance;

import android.os.Bundle;

import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.attendance.StudentAttendanceModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import com.google.gson.JsonObject;

import java.util.Calendar;

import javax.inject.Inject;

public class AttendancePresenter<V extends AttendanceView> extends BasePresenter<V> implements AttendanceMvpPresenter<V> {

    /**
     * Used by currentStudentId only for non-parent users; it may stay null, in which case the id
     * comes from getSortOrder.
     */
    public StudentBaseModel student;

    /**
     * Offset of the next page; advanced by 30 after each full page and reset to 0 by
     * resetPagination.
     */
    public int offset = 0;
    public boolean canLoadMore = true;
    /**
     * True from the start of fetchAttendance until a success or error callback runs with the view
     * still attached.
     */
    public boolean loading = false;

    public Calendar calendar;

    @Inject
    public AttendancePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onMonthAttendanceSuccess(boolean isResetLoad, StudentAttendanceModel studentAttendanceModel) throws Exception {
        // A response can arrive after the view has detached; returning here also leaves loading
        // and the paging state untouched.
        if (!isViewAttached()) return;

        getView().showLoader();
        setLoading15(false);

        // If either level of the response is null, offset and canLoadMore keep their previous
        // values, but the data is still passed to the view.
        if (studentAttendanceModel.getAttendanceData() != null && studentAttendanceModel.getAttendanceData().getStudentAttendances() != null) {
            // A short page marks the end: from offset 0, a page of 30 rows moves offset to 30 and
            // keeps canLoadMore true; a following page of 12 rows sets canLoadMore false and
            // offset stays 30.
            if (studentAttendanceModel.getAttendanceData().getStudentAttendances().size() < 30)
                setCanLoadMore(false);
            else {
                setCanLoadMore(true);
                offset += 30;
            }
        }

        getView().showAttendance(studentAttendanceModel.getAttendanceData(), isResetLoad);
    }

    private void onMonthAttendanceError(int batchId, Throwable e) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        setLoading15(false);
        Bundle data = new Bundle();
        data.putInt("PARAM_BATCH_ID", batchId);

        // Only RetrofitException failures reach handleError; any other throwable gets nothing
        // beyond the loader call.
        if (e instanceof RetrofitException)
            handleError((RetrofitException) e, data, "API_ATTENDANCE_FOR_MONTH");
    }

    private void onBatchAttendanceSuccess(boolean isResetLoad, StudentAttendanceModel studentAttendanceModel) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        setLoading15(false);

        if (studentAttendanceModel.getAttendanceData() != null && studentAttendanceModel.getAttendanceData().getStudentAttendances() != null) {
            if (studentAttendanceModel.getAttendanceData().getStudentAttendances().size() < 30)
                setCanLoadMore(false);
            else {
                setCanLoadMore(true);
                offset += 30;
            }
        }

        getView().showAttendance(studentAttendanceModel.getAttendanceData(), isResetLoad);
    }

    private void onBatchAttendanceError(int batchId, Throwable e) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        setLoading15(false);
        Bundle data = new Bundle();
        data.putInt("PARAM_BATCH_ID", batchId);

        // This path reports under the month tag too, so a retry through handleSuccess calls
        // fetchAttendance, which again picks the call by user type.
        if (e instanceof RetrofitException)
            handleError((RetrofitException) e, data, "API_ATTENDANCE_FOR_MONTH");
    }

    private void onFeedbackSuccess(BaseResponseModel baseResponse) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        getView().onFeedbackSaved();
    }

    private void onFeedbackError(int batchId, StudentAttendance studentAttendance, Throwable e) throws Exception {
        if (!isViewAttached()) return;

        getView().showLoader();
        getView().onFeedbackSaved();

        Bundle data = new Bundle();
        data.putInt("PARAM_BATCH_ID", batchId);
        data.putParcelable("PARAM_STUDENT_ATTENDANCE", studentAttendance);

        if (e instanceof RetrofitException)
            handleError((RetrofitException) e, data, "API_STUDENT_FEEDBACK");
    }

    @Override
    public void handleSuccess(Bundle data, String tag) {
        // The tags and keys must match those the error handlers put in the Bundle; an attendance
        // retry always restarts from the first page because clear is true.
        if (tag.equals("API_ATTENDANCE_FOR_MONTH")) {
            fetchAttendance(data.getInt("PARAM_BATCH_ID"), true);
        } else if (tag.equals("API_STUDENT_FEEDBACK")) {
            submitFeedback(data.getInt("PARAM_BATCH_ID"), data.getParcelable("PARAM_STUDENT_ATTENDANCE"));
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void submitFeedback(int batchId, StudentAttendance studentAttendance) {
        getView().showPlaceholder();
        // The request body comes from buildFeedbackRequest; batchId and the entry are captured for
        // the error handler so the same call can be repeated.
        getCompositeDisposable().add(getDataManager().postAttendanceFeedback(getDataManager().getAuthToken(), buildFeedbackRequest(batchId, studentAttendance))
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(this::onFeedbackSuccess, e -> onFeedbackError(batchId, studentAttendance, e)));
    }

    @Override
    public boolean canLoadMore() {
        return canLoadMore;
    }

    @Override
    public void setLoading15(boolean loading) {
        this.loading = loading;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void resetPagination() {
        this.offset = 0;
        setCanLoadMore(true);
    }

    @Override
    public void fetchAttendance(int batchId, boolean clear) {
        if (isTutorUser()) {
            getView().showPlaceholder();
            setLoading15(true);
            // The reset must come before the call below, because offset is read as an argument
            // when the request is built.
            if (clear) resetPagination();

            // Calendar.MONTH is zero-based, so March gives 2 and is sent as 3; 30 is the page size
            // that the success handlers check against.
            getCompositeDisposable().add(getDataManager().getStudentAttendanceList(getDataManager().getAuthToken(), batchId, currentStudentId(),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), 30, offset)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(model -> onMonthAttendanceSuccess(clear, model), e -> onMonthAttendanceError(batchId, e)));
        } else {
            getView().showPlaceholder();
            setLoading15(true);
            if (clear) resetPagination();

            getCompositeDisposable().add(getDataManager().getStudentAttendanceTab(getDataManager().getAuthToken(), batchId, currentStudentId(),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), 30, offset)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(model -> onBatchAttendanceSuccess(clear, model), e -> onBatchAttendanceError(batchId, e)));
        }

    }

    public final JsonObject buildFeedbackRequest(int batchId, StudentAttendance studentAttendance) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("feedback", studentAttendance.getFeedback());
        requestParams.addProperty("rating", studentAttendance.getRating());
        requestParams.addProperty("attendanceId", studentAttendance.getAttendanceId());
        requestParams.addProperty("batchId", batchId);
        return requestParams;
    }

    public final int currentStudentId() {
        // Parent users, and any user with no student set, get the id from getSortOrder.
        if (!isParentUser() && student != null)
            return student.getStudentId();
        else
            return getDataManager().getSortOrder();
    }

    @Override
    public void setStudent(StudentBaseModel student) {
        this.student = student;
    }

    @Override
    public String formatDate(String dateTime) {
        // The input must match the pattern with milliseconds and a literal Z; the output layout is
        // DateFormatUtils.dateFormat.
        return DateFormatUtils.INSTANCE.convertDateFromGmt(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateFormatUtils.dateFormat);
    }

    @Override
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public Calendar getCalendar() {
        return calendar;
    }
}
