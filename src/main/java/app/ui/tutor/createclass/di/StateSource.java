/*
 * Handles the create-class and update-class screens. Both calls show loading, send a JSON body
 * from buildClassRequest with the auth token, and report the server's message through
 * onClassSaved. A failure packs the call's arguments into a Bundle and passes it to handleError
 * under the tag Save_Class_API. Given that bundle back, handleSuccess reruns the same call. A
 * classId of -1 marks a create, both in the request body and in the retry bundle.
 */
package app.ui.tutor.createclass.di;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Backs the create and update class screens. Each failed call stores its arguments under a tag so
 * it can be retried.
 */
public class StateSource<V extends StateItem> extends BasePresenter<V> implements StateHolder<V> {

    @Inject
    public StateSource(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void createClass(final int batchId, final int day, final String start, final String end) {
        getMvpView().showLoading();
        // createClass passes -1 as classId. The body therefore has no classId, and a retry of this
        // call goes back to createClass.
        getCompositeDisposable().add(getDataManager().addBatchClass(getDataManager().getAuthToken(), buildClassRequest(-1, batchId, day, start, end))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onClassSaved(response), throwable -> onClassError(-1, batchId, day, start, end, throwable)));
    }

    @Override
    public void updateClass(final int classId, final int batchId, final int day, final String start, final String end) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().updateBatchClass(getDataManager().getAuthToken(), buildClassRequest(classId, batchId, day, start, end))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onClassSaved(response), throwable -> onClassError(classId, batchId, day, start, end, throwable)));
    }

    /**
     * A classId of -1 means a new class, so the field is left out.
     */
    public final JsonObject buildClassRequest(int classId, int batchId, int day, String start, String end) {
        JsonObject params = new JsonObject();
        if (classId != -1) params.addProperty("classId", classId);
        params.addProperty("batchId", batchId);
        params.addProperty("day", day);
        params.addProperty("start", start);
        params.addProperty("end", end);
        return params;
    }

    private void onClassSaved(BaseResponseModel response) {
        // A result that arrives after the view has detached is dropped, including the step that
        // hides loading.
        if (!isViewAttached()) return;
        getMvpView().hideLoading();
        getMvpView().onClassSaved(response.getMessage());
    }

    private void onClassError(int classId, int batchId, int day, String start, String end, Throwable throwable) {
        if (!isViewAttached()) return;
        getMvpView().hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_CLASS_ID", classId);
        bundle.putInt("PARAM_BATCH_ID", batchId);
        bundle.putInt("PARAM_DAY", day);
        bundle.putString("PARAM_START", start);
        bundle.putString("PARAM_END", end);
        // Only a RetrofitException reaches handleError. Other throwables stop here once loading is
        // hidden.
        if (throwable instanceof RetrofitException) handleError((RetrofitException) throwable, bundle, "Save_Class_API");
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Bundles under any other tag are ignored. The keys read here are the ones that
        // onClassError wrote.
        if (!"Save_Class_API".equals(tag)) return;
        int classId = bundle.getInt("PARAM_CLASS_ID");
        // For example, a failed update of class 12 stored PARAM_CLASS_ID 12, so updateClass(12,
        // ...) runs again. A failed create stored -1, so createClass runs instead.
        if (classId == -1) createClass(bundle.getInt("PARAM_BATCH_ID"), bundle.getInt("PARAM_DAY"), bundle.getString("PARAM_START"), bundle.getString("PARAM_END"));
        else updateClass(classId, bundle.getInt("PARAM_BATCH_ID"), bundle.getInt("PARAM_DAY"), bundle.getString("PARAM_START"), bundle.getString("PARAM_END"));
    }
}
