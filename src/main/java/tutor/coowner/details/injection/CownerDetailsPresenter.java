/*
 * Runs the co-owner and caretaker add and remove requests for the details screen and reports the
 * results through CownerDetailsMvpView. Each public operation shows a placeholder, builds a JSON
 * body where one is needed, subscribes on the io scheduler, observes on the ui scheduler and adds
 * the subscription to the shared CompositeDisposable. Success and error handlers return early if
 * the view has detached; otherwise they call showLoader before their own callback. Error handlers
 * store the call's arguments in a Bundle under param_* keys with an API tag, and handleSuccess
 * reads the same keys to repeat the matching operation. Keys and tags must therefore match in both
 * places.
 */
package tutor.coowner.details.injection;

import android.os.Bundle;

import app.network.api.ApiDelegate;

import app.inject.payactivity.ViewUtilsKt;

import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.AddCoownerResponseV2;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CownerDetailsPresenter <V extends CownerDetailsMvpView> extends BasePresenter<V> implements CownerDetailsMvpPresenter<V>{

    /**
     * Dagger builds this through CownerDetailsPresenter_Factory. All three dependencies go to
     * BasePresenter, which provides getDataManager, getSchedulerProvider and
     * getCompositeDisposable.
     */
    @Inject
    public CownerDetailsPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Runs on the ui scheduler after deleteFeeCaretaker succeeds; the response body is not read.
     */
    private void onDeleteCaretakerSuccess(BaseResponseModel baseResponseModel) throws Exception {
        // A view that detached while the request was in flight gets no callback at all.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showCaretakerRemoved();
    }

    /**
     * Keeps cownerId so that handleSuccess, under API_DELETE_CARETAKER, can call deleteCaretaker
     * again with the same id.
     */
    private void onDeleteCaretakerError(int cownerId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("param_cowner_id", cownerId);
        // Only a RetrofitException reaches handleError. Any other throwable stops here after
        // showLoader, and the view gets no error callback.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle,"API_DELETE_CARETAKER");
        }
    }

    private void onRemoveCownerSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showCownerRemoved();
        // Only a co-owner removal also asks the view to reload its list, right after the removal
        // notice.
        getView().refreshCownerList();
    }

    /**
     * Example: if removeCowner(7, 42) fails, param_batch_id=7 and param_cowner_id=42 are stored
     * under Delete_Cowner_API, and handleSuccess turns that back into removeCowner(7, 42).
     */
    private void onRemoveCownerError(int batchId, int cownerId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("param_batch_id", batchId);
        bundle.putInt("param_cowner_id", cownerId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Delete_Cowner_API");
        }
    }

    private void onDeleteEnquiryCaretakerSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showEnquiryCaretakerRemoved();
    }

    /**
     * Uses the same bundle key as onDeleteCaretakerError but a different tag, so handleSuccess
     * sends the retry to deleteEnquiryCaretaker instead.
     */
    private void onDeleteEnquiryCaretakerError(int cownerId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("param_cowner_id", cownerId);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle,"API_DELETE_ENQUIRY_CARETAKER");
        }
    }

    private void onAddAssignSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showAssignSuccess();
    }

    /**
     * Stores the raw arguments, not the built body, so a retry of addAssignCaretaker rebuilds the
     * body and reads the country code from the view again.
     */
    private void onAddAssignError(String name, String mobile, String email, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putString("param_name",name);
        bundle.putString("param_mobile",mobile);
        bundle.putString("param_email",email);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Add_Assign_API");
        }
    }


    private void onAddCaretakerSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showCaretakerAdded();
    }

    /**
     * The API_ADD_CARETAKER tag sends a retry back to addCaretaker with these three strings.
     */
    private void onAddCaretakerError(String name, String mobile, String email, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putString("param_name",name);
        bundle.putString("param_mobile",mobile);
        bundle.putString("param_email",email);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_ADD_CARETAKER");
        }
    }

    /**
     * The added co-owner comes in data.coownersDataAddedNow, and either level may be null.
     */
    private void onAddCoownerSuccess(AddCoownerResponseV2 addCoownerResponse) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        // If data or the NameId is missing, showCoownerAdded is skipped, but the dialog below is
        // still closed.
        if(addCoownerResponse.getData()!=null){
            NameId nameId = addCoownerResponse.getData().getCoownersDataAddedNow();
            if(nameId!=null)
                getView().showCoownerAdded(nameId);
        }
        getView().closeAddCownerDialog();
    }

    /**
     * Stores batchCode along with the contact fields, because addCowner needs all four to rebuild
     * the call.
     */
    private void onAddCoownerError(String batchCode, String name, String mobile, String email, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putString("param_batch_code", batchCode);
        bundle.putString("param_name", name);
        bundle.putString("param_mobile",mobile);
        bundle.putString("param_email",email);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "Add_Cowner_API");
        }
    }

    private void onAddEnquiryCaretakerSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        getView().showEnquiryCaretakerAdded();
    }

    private void onAddEnquiryCaretakerError(String name, String mobile, String email, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putString("param_name",name);
        bundle.putString("param_mobile",mobile);
        bundle.putString("param_email",email);
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle,"API_ADD_ENQUIRY_CARETAKER");
        }
    }

    /**
     * Sends the auth token and cownerId to deleteFeeCaretaker. The handlers are lambdas over
     * methods that throw Exception, which RxJava's Consumer allows.
     */
    @Override
    public void deleteCaretaker(final int cownerId) {
        getView().showPlaceholder();
        // Because the subscription is held in the shared CompositeDisposable, clearing or
        // disposing that composite cancels this request along with the others.
        getCompositeDisposable().add(getDataManager()
                .deleteFeeCaretaker(getDataManager().getAuthToken(),cownerId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onDeleteCaretakerSuccess(response), throwable -> onDeleteCaretakerError(cownerId,throwable)));
    }

    @Override
    public void removeCowner(final int batchId, final int cownerId) {
        getView().showPlaceholder();
        // The co-owner id travels in the JSON body from buildDeleteCownerRequest, while batchId is
        // passed as its own argument.
        getCompositeDisposable().add(getDataManager()
                .removeCoowner(getDataManager().getAuthToken(),batchId,buildDeleteCownerRequest(cownerId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onRemoveCownerSuccess(response), throwable -> onRemoveCownerError(batchId, cownerId,throwable)));
    }

    @Override
    public void deleteEnquiryCaretaker(final int cownerId) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .deleteCaretakerTutor(getDataManager().getAuthToken(), cownerId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onDeleteEnquiryCaretakerSuccess(response), throwable -> onDeleteEnquiryCaretakerError(cownerId, throwable)));
    }

    /**
     * Sends the flat body from buildCownerRequest with batchCode as a separate argument. The
     * success handler receives an AddCoownerResponseV2 rather than a BaseResponseModel.
     */
    @Override
    public void addCowner(final String batchCode, final String name, final String mobile, final String email) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .registerBatchCoowners(getDataManager().getAuthToken(),batchCode,buildCownerRequest(name, mobile, email))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onAddCoownerSuccess(response), throwable -> onAddCoownerError(batchCode, name,mobile,email, throwable)));
    }

    /**
     * Posts the nested contact body from buildCaretakerRequest to addFeeCaretakers.
     */
    @Override
    public void addCaretaker(final String name, final String mobile, final String email) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .addFeeCaretakers(getDataManager().getAuthToken(),buildCaretakerRequest(name,mobile,email))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onAddCaretakerSuccess(response), throwable -> onAddCaretakerError(name,mobile,email, throwable)));
    }

    /**
     * Produces the shape {name, contact:{mobile, countryCode, email?}}. The country code is read
     * from the view here, on the calling thread, before the request is subscribed.
     */
    public final JsonObject buildCaretakerRequest(String name, String mobile, String email) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("name",name);
        JsonObject childRequestParams = new JsonObject();
        childRequestParams.addProperty("mobile",mobile);
        childRequestParams.addProperty("countryCode", getView().getCountryCode());
        // When isNotEmpty(email) is false, the email key is left out of contact altogether.
        if(ViewUtilsKt.isNotEmpty(email)){
            childRequestParams.addProperty("email",email);
        }
        requestParams.add("contact",childRequestParams);
        return requestParams;
    }

    /**
     * Unlike the caretaker bodies this one is flat: name, mobile, an optional email, then
     * countryCode, all at the top level.
     */
    public final JsonObject buildCownerRequest(String name, String mobile, String email){
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("name",name);
        requestParams.addProperty("mobile",mobile);
        if(ViewUtilsKt.isNotEmpty(email))
            requestParams.addProperty("email",email);

        requestParams.addProperty("countryCode", getView().getCountryCode());
        return requestParams;
    }

    /**
     * Gives the same keys, nesting and key order as buildCaretakerRequest, but it is used only for
     * addEnquiryCaretakerAlt.
     */
    public final JsonObject buildEnquiryCaretakerRequest(String name, String mobile, String email) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("name",name);
        JsonObject childRequestParams = new JsonObject();
        childRequestParams.addProperty("mobile",mobile);
        childRequestParams.addProperty("countryCode", getView().getCountryCode());
        if(ViewUtilsKt.isNotEmpty(email)){
            childRequestParams.addProperty("email",email);
        }
        requestParams.add("contact",childRequestParams);
        return requestParams;
    }

    /**
     * Has the same keys as buildCaretakerRequest, but contact is added before name. Gson's
     * JsonObject keeps insertion order, so the serialized key order differs.
     */
    public final JsonObject buildAssignRequest(String name, String mobile, String email) {
        JsonObject childRequestParams = new JsonObject();
        childRequestParams.addProperty("mobile",mobile);
        childRequestParams.addProperty("countryCode", getView().getCountryCode());

        JsonObject requestParams = new JsonObject();
        if(ViewUtilsKt.isNotEmpty(email))
            childRequestParams.addProperty("email",email);

        requestParams.add("contact",childRequestParams);
        requestParams.addProperty("name",name);
        return requestParams;
    }

    /**
     * Example: 42 becomes {"coownerId":42}.
     */
    public final JsonObject buildDeleteCownerRequest(int cownerId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("coownerId",cownerId);
        return requestParams;
    }

    /**
     * Posts the enquiry caretaker body to addEnquiryCaretakerAlt; on success the view gets
     * showEnquiryCaretakerAdded.
     */
    @Override
    public void addEnquiryCaretaker(final String name, final String mobile, final String email) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .addEnquiryCaretakerAlt(getDataManager().getAuthToken(),buildEnquiryCaretakerRequest(name,mobile,email))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onAddEnquiryCaretakerSuccess(response), throwable -> onAddEnquiryCaretakerError(name, mobile, email, throwable)));

    }

    // Re-runs the request named by apiTag with the arguments saved in the bundle.
    @Override
    public void handleSuccess(Bundle bundle, String apiTag) {
        // A null tag is ignored, and a tag that matches no case passes through the switch with no
        // effect.
        if(apiTag==null)return;
        switch (apiTag){
            case "API_DELETE_ENQUIRY_CARETAKER":
                // Bundle.getInt returns 0 for a missing key, so a bundle without param_cowner_id
                // would retry with id 0.
                deleteEnquiryCaretaker(bundle.getInt("param_cowner_id"));
                break;

            case "Add_Cowner_API":
                // The strings come back as onAddCoownerError stored them and are passed in the
                // order addCowner takes its parameters.
                addCowner(bundle.getString("param_batch_code"),
                        bundle.getString("param_name"),
                        bundle.getString("param_mobile"),
                        bundle.getString("param_email"));
                break;

            case "Delete_Cowner_API":
                // Reads both ints that onRemoveCownerError wrote, so the retry targets the same
                // batch and co-owner.
                removeCowner(bundle.getInt("param_batch_id"),
                        bundle.getInt("param_cowner_id"));
                break;

            case "API_ADD_CARETAKER":
                addCaretaker(bundle.getString("param_name"),
                        bundle.getString("param_mobile"),
                        bundle.getString("param_email"));
                break;

            case "API_ADD_ENQUIRY_CARETAKER":
                // Gets the email stored by onAddEnquiryCaretakerError, which may be null.
                addEnquiryCaretaker(bundle.getString("param_name"),
                        bundle.getString("param_mobile"),
                        bundle.getString("param_email"));
                break;

            case "API_DELETE_CARETAKER":
                deleteCaretaker(bundle.getInt("param_cowner_id"));
                break;

            case "Add_Assign_API":
                // Re-enters addAssignCaretaker, which builds a new body through
                // buildAssignRequest.
                addAssignCaretaker(bundle.getString("param_name"),
                        bundle.getString("param_mobile"),
                        bundle.getString("param_email"));
                break;
        }
    }

    /**
     * Posts the buildAssignRequest body to registerTutor. On failure the three arguments are saved
     * under Add_Assign_API for handleSuccess.
     */
    @Override
    public  void addAssignCaretaker(final String name, final String mobile, final String email) {
        getView().showPlaceholder();
        getCompositeDisposable().add(getDataManager()
                .registerTutor(getDataManager().getAuthToken(),buildAssignRequest(name,mobile,email))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> onAddAssignSuccess(response), throwable -> onAddAssignError(name, mobile, email, throwable)));
    }

}
