/*
 * Sends fee structures with their instalments to the server, either as a new structure or as an
 * update, and reports the outcome to the view. Both paths build a JSON body with
 * buildStructureRequest, show the placeholder, run the call on the io scheduler, deliver on the ui
 * scheduler and register it in the composite disposable. Success callbacks refresh the view and
 * may open the auto structure dialog. Error callbacks pack the original arguments into a bundle
 * for handleError. handleSuccess dispatches on the tag to resend the same request from that
 * bundle.
 */
package feestructure.presenter.installments;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.FeeStructurePostModel;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class StructureInstallmentsPresenterImpl<V extends StructureInstallmentsView>
        extends BasePresenter<V>
        implements StructureInstallmentsPresenter<V> {

    /**
     * Tags that pair each retry bundle with the request that handleSuccess should rebuild.
     */
    private static final String API_SEND_STRUCTURE = "API_SEND_STRUCTURE";
    private static final String API_UPDATE_STRUCTURE = "API_UPDATE_STRUCTURE";


    @Inject
    public StructureInstallmentsPresenterImpl(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void sendStructure(FeeStructure feeStructure, int tutorId) {

        getView().showPlaceholder();
        // The body omits the id because update is false, and a tutorId of -1 is sent as null.
        getCompositeDisposable().add(getDataManager()
                .createFeeStructure(getDataManager().getAuthToken(),
                                    buildStructureRequest(feeStructure, false),
                                    tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(feeStructurePostModel -> onStructureSent(feeStructure, feeStructurePostModel),
                        throwable -> onSendStructureError(feeStructure, tutorId, throwable)));
    }

    /**
     * Only updates carry the id. paymentType is left out when it is null, and batchIds when the
     * list is null. The instalments array is always written, so getInstalments must return a
     * non-null list. For two instalments the array holds two objects, each with instalmentAmount,
     * triggerDate and triggerDateValue. A batch list of three models becomes a batchIds array
     * holding only their three batch ids.
     */
    public final JsonElement buildStructureRequest(FeeStructure feeStructure, boolean update) {
        JsonObject data = new JsonObject();
        if(update)
            data.addProperty("id", feeStructure.getId());

        data.addProperty("amount", feeStructure.getAmount());
        data.addProperty("name", feeStructure.getName());
        data.addProperty("taxType", feeStructure.getTaxType());
        data.addProperty("autoStructure", feeStructure.getAutoStructure());
        if(feeStructure.getPaymentType() != null)
            data.addProperty("paymentType", feeStructure.getPaymentType());

        data.addProperty("ezEMIAllowed", feeStructure.getEzEMIAllowed());

        JsonArray array = new JsonArray();

        for (StructureInstalment structureInstalment : feeStructure.getInstalments()) {

            JsonObject triggerData = new JsonObject();
            triggerData.addProperty("instalmentAmount", structureInstalment.getAmount());
            triggerData.addProperty("triggerDate", structureInstalment.getTrigger());
            triggerData.addProperty("triggerDateValue", structureInstalment.getTriggerValue());
            array.add(triggerData);
        }

        data.add("instalments", array);

        if(feeStructure.getBatchIds() != null) {
            JsonArray batchArray = new JsonArray();
            for (BatchBaseModel batchBaseModel : feeStructure.getBatchIds()) {
                batchArray.add(batchBaseModel.getBatchId());
            }
            data.add("batchIds", batchArray);
        }

        return data;
    }

    private void onStructureSent(FeeStructure feeStructure, FeeStructurePostModel feeStructurePostModel) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();

        // The server id is copied onto the caller's FeeStructure before the view sees it, so an
        // update built later from this same object sends that id.
        feeStructure.setId(feeStructurePostModel.getFeeStructure().getId());
        getView().showStructureCreated(feeStructure);

        getView().refreshList();

        // The dialog opens only when autoStructure equals the YES value of AppHelper.TriState;
        // other values skip it.
        if(feeStructure.getAutoStructure() == AppHelper.TriState.YES.getValue()){
            getView().showAutoStructureDialog();
        }
    }


    private void onSendStructureError(FeeStructure feeStructure, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();

        Bundle bundle = new Bundle();
        // These keys match those read in handleSuccess for API_SEND_STRUCTURE; the structure
        // itself is stored as a Parcelable.
        bundle.putParcelable("PARAM_FEE_STRUCTURE", feeStructure);
        bundle.putInt("CARETAKER_TUTOR_ID", tutorId);

        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, API_SEND_STRUCTURE);
        }
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Uses tag.equals, so a null tag throws, and unknown tags do nothing.
        if(tag.equals(API_SEND_STRUCTURE)){
            sendStructure(bundle.getParcelable("PARAM_FEE_STRUCTURE"), bundle.getInt("CARETAKER_TUTOR_ID"));
        } else if(tag.equals(API_UPDATE_STRUCTURE)){
            updateStructure(bundle.getParcelable("PARAM_FEE_STRUCTURE"), bundle.getInt("CARETAKER_TUTOR_ID"), bundle.getBoolean("PARAM_IS_AUTO_CHANGED"));
        }
    }

    @Override
    public void updateStructure(FeeStructure feeStructure, int tutorId, boolean autoStructureChanged) {
        getView().showPlaceholder();
        // The body is built with update set to true, so it includes the structure id; a tutorId of
        // -1 again becomes null.
        getCompositeDisposable().add(getDataManager()
                .updateFeeStructure(getDataManager().getAuthToken(),
                        buildStructureRequest(feeStructure, true),
                        tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onUpdateStructureSuccess(feeStructure, autoStructureChanged, baseResponseModel),
                        throwable -> onUpdateStructureError(feeStructure, tutorId,  autoStructureChanged, throwable)));
    }

    private void onUpdateStructureSuccess(FeeStructure feeStructure, boolean autoStructureChanged, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();

        getView().showStructureUpdated(feeStructure);

        // Unlike creation, the dialog needs both a changed auto structure flag and the YES value,
        // so an update that keeps YES unchanged does not reopen it.
        if(autoStructureChanged && feeStructure.getAutoStructure() == AppHelper.TriState.YES.getValue()){
            getView().showAutoStructureDialog();
        }
    }

    private void onUpdateStructureError(FeeStructure feeStructure, int tutorId, boolean autoStructureChanged, Throwable throwable) throws Exception {
        if (!isViewAttached())
            return;

        getView().showLoader();

        // Also stores PARAM_IS_AUTO_CHANGED so a retried update reaches the same dialog decision.
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARAM_FEE_STRUCTURE", feeStructure);
        bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
        bundle.putBoolean("PARAM_IS_AUTO_CHANGED", autoStructureChanged);

        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, API_UPDATE_STRUCTURE);
        }
    }
}
