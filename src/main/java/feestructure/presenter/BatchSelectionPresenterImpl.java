/*
 * Drives the batch selection screen: it loads a tutor's batches, joins batch names for display and
 * sends a patch that changes a fee setting's ezEMI status. Each request shows the placeholder,
 * runs on the io scheduler, delivers on the ui scheduler and is added to the composite disposable.
 * Callbacks return early when the view is detached and then call showLoader. On success they pass
 * data to the view; on a RetrofitException they pass a retry bundle and a tag to handleError.
 * handleSuccess replays a batch fetch from such a bundle.
 */
package feestructure.presenter;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class BatchSelectionPresenterImpl<V extends BatchSelectionView> extends BasePresenter<V>
        implements BatchSelectionPresenter<V>{


    /**
     * Tag values passed to handleError with each retry bundle; handleSuccess switches on them.
     */
    private static final String API_GET_BATCHES = "API_GET_BATCHES";
    private static final String API_UPDATE_EZCRED_STATUS = "API_UPDATE_EZCRED_STATUS";

    @Inject
    public BatchSelectionPresenterImpl(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void fetchBatches(final int tutorId) {
        getView().showPlaceholder();

        // A tutorId of -1 is sent as null, so the request carries no tutor id; any other value,
        // e.g. 42, is sent as is. The error lambda captures tutorId so the retry bundle can hold
        // it.
        getCompositeDisposable().add(getDataManager()
                .getTutorBatches(getDataManager().getAuthToken(), tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getBatchesModel -> onBatchesFetched(getBatchesModel),
                        throwable -> onFetchBatchesError(tutorId, throwable)));

    }

    private void onBatchesFetched(GetBatchesModel getBatchesModel) throws Exception {
        // The response may arrive after the view has been detached, so nothing is touched then.
        if (!isViewAttached())
            return;
        getView().showLoader();
        getView().showBatches(getBatchesModel.getBatchesModel());

    }

    private void onFetchBatchesError(int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;
        getView().showLoader();

        // This key must match the one read in handleSuccess, which rebuilds the fetch from
        // CARETAKER_TUTOR_ID.
        Bundle bundle = new Bundle();
        bundle.putInt("CARETAKER_TUTOR_ID", tutorId);

        // Other throwable types end after showLoader with no further handling.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, API_GET_BATCHES);
        }
    }

    @Override
    public String joinBatchNames(ArrayList<BatchBaseModel> batchBaseModelList) {

        StringBuilder names = new StringBuilder();

        // Appends a comma after every name but the last: names A, B, C give "A,B,C", a single name
        // gives no comma, and an empty list gives an empty string.
        for(int i=0; i<batchBaseModelList.size(); i++){
            if(i==batchBaseModelList.size()-1){
                names.append(batchBaseModelList.get(i).getName());
            } else {
                names.append(batchBaseModelList.get(i).getName());
                names.append(",");
            }
        }

        return names.toString();
    }


    /**
     * Builds the patch body with keys "id" and "ezEMIAvailable", where ezEMIAllowed is the status value.
     */
    public final JsonObject buildEzEmiRequest(int id, int ezEMIAllowed) {
        // For id 7 and status 1 the body is {"id":7,"ezEMIAvailable":1}; the tutor id is not part
        // of it and travels as a separate argument.
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("ezEMIAvailable", ezEMIAllowed);
        return data;
    }

    @Override
    public void updateEzEmiStatus(int id, int ezEMIAllowed, int tutorId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .updateFeeSettingsPatch(getDataManager().getAuthToken(),  buildEzEmiRequest(id, ezEMIAllowed),  tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onUpdateEzEmiSuccess(tutorId, baseResponseModel),
                        throwable -> onUpdateEzEmiError(id, ezEMIAllowed, tutorId, throwable)));
    }

    private void onUpdateEzEmiSuccess(int tutorId, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;
        // loadFeeSettings is called before showLoader, with the same tutorId that was used for the
        // patch.
        loadFeeSettings(tutorId);
        getView().showLoader();
    }


    private void onUpdateEzEmiError(int id, int ezEMIAllowed, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();

        Bundle bundle = new Bundle();
        // Keeps the settings id, the status and the tutor id so the patch can be rebuilt under
        // API_UPDATE_EZCRED_STATUS.
        bundle.putInt("PARAM_SETTINGS_ID", id);
        bundle.putInt("PARAM_STATUS", ezEMIAllowed);
        bundle.putInt("CARETAKER_TUTOR_ID", tutorId);

        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, API_UPDATE_EZCRED_STATUS);
        }
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Tags without a case fall through the switch and do nothing.
        switch (tag){
            case API_GET_BATCHES:
                fetchBatches(bundle.getInt("CARETAKER_TUTOR_ID"));
                break;

        }
    }
}
