/*
 * Sends an edited batch to the server and reports the outcome to the view. updateBatch shows
 * loading, builds a JSON body with buildUpdateRequest, and runs editBatch on the io scheduler with
 * results observed on the ui scheduler; the subscription joins the presenter's composite
 * disposable. On success the view hides loading, shows the batch and closes. On failure the
 * arguments go into a Bundle under a fixed tag, which handleSuccess matches to rerun updateBatch
 * with them.
 */
package app.ui.tutor.batchupdate;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.DateFormatUtils;
import app.util.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.inject.Inject;

public class UpdateBatchPresenter<V extends UpdateBatchMvpView> extends BasePresenter<V> implements UpdateBatchMvpPresenter<V> {

    /**
     * Both keys are written in onUpdateBatchError and read back in handleSuccess, so the two
     * places must use the same strings.
     */
    private static final String PARAM_BATCH = "param_batch";
    private static final String PARAM_BATCH_CODE = "param_batch_code";

    @Inject
    public UpdateBatchPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider,
                                io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateBatch(final String batchCode, final BatchBaseModel batchBaseModel) {
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().editBatch(getDataManager().getAuthToken(), batchCode, buildUpdateRequest(batchBaseModel))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onUpdateBatchSuccess(batchBaseModel, response), throwable -> onUpdateBatchError(batchCode, batchBaseModel, throwable)));
    }

    private void onUpdateBatchSuccess(BatchBaseModel batchBaseModel, BaseResponseModel response) throws Exception {
        // A result can arrive after the view has detached; returning early skips every view call
        // in that case.
        if (!isViewAttached()) return;

        getMvpView().hideLoading();
        getMvpView().showBatchUpdated(batchBaseModel);
        getMvpView().closeScreen();

    }

    private void onUpdateBatchError(String batchCode, BatchBaseModel batchBaseModel, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;

        // The bundle keeps the arguments so the call can be repeated for this tag
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_BATCH_CODE, batchCode);
        bundle.putParcelable(PARAM_BATCH, batchBaseModel);
        // Only a RetrofitException reaches handleError; any other throwable just ends the loading
        // state.
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "Update_Info_Batch_API");
        getMvpView().hideLoading();
    }

    public final JsonObject buildUpdateRequest(BatchBaseModel batchBaseModel) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("batchName", batchBaseModel.getName());
        requestParams.addProperty("batchCode", batchBaseModel.getBatchCode());
        // A null subject list leaves out subjectIds, an empty list sends an empty array, and
        // subjects with ids 3 and 7 give "subjectIds":[3,7].
        if (batchBaseModel.getSubjects() != null) {
            JsonArray arrayBuilder = new JsonArray();
            for (NameId n : batchBaseModel.getSubjects()) {
                arrayBuilder.add(n.getId());
            }
            requestParams.add("subjectIds", arrayBuilder);
        }
        // createdDate is converted from the pattern with milliseconds and a literal Z into a
        // date-only string, and that one value fills both start fields below.
        String date = DateFormatUtils.INSTANCE.convertTimeZoneFormat(batchBaseModel.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        requestParams.addProperty("batchStartTS", date);
        requestParams.addProperty("batchStartDate", date);
        return requestParams;
    }

    @Override
    public void handleSuccess(Bundle data, String uniqueCode) {
        // The tag must equal the one passed to handleError; the bundle returns the same code and
        // batch that failed.
        if (uniqueCode.equals("Update_Info_Batch_API"))
            updateBatch(data.getString(PARAM_BATCH_CODE), data.getParcelable(PARAM_BATCH));

    }

}
