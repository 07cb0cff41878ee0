/*
 * Builds attendance request bodies and saves one student's attendance remark for the attached
 * view. getChangedAttendance and getAttendanceJson turn AttendanceItem lists into JSON arrays
 * without any network call. updateRemark shows a placeholder, sends the remark request on the io
 * scheduler and handles the result on the ui scheduler. On a RetrofitException it shows the error
 * and passes a Bundle of the request arguments to handleError under REMARK_API; handleSuccess with
 * that tag calls updateRemark again with the same values.
 */
package attendance.mark;

import android.os.Bundle;

import co.valmera.app.data.model.attendance.AttendanceItem;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import java.util.ArrayList;

import javax.inject.Inject;

public class AttendancePresenter<V extends AttendanceActionView> extends BasePresenter<V> implements AttendanceView<V> {

    @Inject
    public AttendancePresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public JsonArray getChangedAttendance(ArrayList<AttendanceItem> oldList, ArrayList<AttendanceItem> newList) {
        JsonArray builder = new JsonArray();
        // Example: old [true, false], new [true, true] yields one entry, for the second student,
        // with isPresent true.
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).getIsPresent() != newList.get(i).getIsPresent()) {
                AttendanceItem neww = newList.get(i);
                JsonObject obj = new JsonObject();
                obj.addProperty("studentId", neww.getStudentId());
                obj.addProperty("isPresent", neww.getIsPresent());
                builder.add(obj);
            }
        }
        return builder;
    }

    @Override
    public JsonArray getAttendanceJson(ArrayList<AttendanceItem> newList) {
        JsonArray builder = new JsonArray();
        for (AttendanceItem neww : newList) {
            JsonObject obj = new JsonObject();
            obj.addProperty("remarks", neww.getRemark());
            obj.addProperty("studentId", neww.getStudentId());
            obj.addProperty("isPresent", neww.getIsPresent());
            builder.add(obj);
        }

        return builder;
    }

    /**
     * A classId of -1 means no class, and the key is left out. For example, (5, 9, "Late", 3, -1)
     * gives {studentId:5, attendanceId:9, remarks:"Late", batchId:3}.
     */
    public final JsonObject buildRemarkRequest(int studentId, int attendanceId, String remark, int batchId, int classId) {

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("studentId", studentId);
        requestParams.addProperty("attendanceId", attendanceId);
        requestParams.addProperty("remarks", remark);
        requestParams.addProperty("batchId", batchId);
        if (classId != -1) {
            requestParams.addProperty("classId", classId);
        }
        return requestParams;
    }

    @Override
    public void updateRemark(int studentId, int attendanceId, String remark, int batchId, int classId) {

        getView().showPlaceholder();

        // The subscription is added to the presenter's CompositeDisposable, which holds it until
        // that container is cleared or disposed.
        getCompositeDisposable().add(getDataManager()
                .updateAttendanceRemarks(getDataManager().getAuthToken(),
                        buildRemarkRequest(studentId, attendanceId, remark, batchId, classId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onRemarkSuccess(response), throwable -> onRemarkError(attendanceId, studentId, batchId, remark, classId, throwable)));

    }

    private void onRemarkSuccess(BaseResponseModel baseResponseModel) throws Exception {
        // The response can arrive after the view has detached; in that case the callback does
        // nothing.
        if (!isViewAttached()) {
            return;
        }
        getView().onRemarkUpdated();
        getView().showLoader();
    }

    private void onRemarkError(int attendanceId, int studentId, int batchId, String remark, int classId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        if (throwable instanceof RetrofitException) {
            RetrofitException error = (RetrofitException) throwable;
            getView().showError(error.getErrorMessage());
        }
        // The Bundle keeps every argument so handleSuccess can repeat the exact request. It is
        // passed on only for a RetrofitException, so any other throwable stops here after
        // showLoader.
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_ATTENDANCE", attendanceId);
        bundle.putInt("PARAM_STUDENT_ID", studentId);
        bundle.putInt("PARAM_BATCH_ID", batchId);
        bundle.putString("PARAM_REMARK", remark);
        bundle.putInt("PARAM_CLASS_ID", classId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "REMARK_API");
        }
    }

    @Override
    public void handleSuccess(Bundle successApi, String apiTag) {
        // Only REMARK_API is handled. The keys match those written in onRemarkError, and
        // updateRemark takes the student id before the attendance id.
        if (apiTag.equals("REMARK_API")) {
            updateRemark(successApi.getInt("PARAM_STUDENT_ID"),
                    successApi.getInt("PARAM_ATTENDANCE"),
                    successApi.getString("PARAM_REMARK"),
                    successApi.getInt("PARAM_BATCH_ID"),
                    successApi.getInt("PARAM_CLASS_ID"));
        }
    }
}
