/*
 * Runs the create-enquiry screen's three server calls: loading tutors, posting a new enquiry and
 * assigning enquiries with a JSON body built by the caller. Each request calls showPlaceholder on
 * the view, subscribes on the io scheduler, delivers on the ui scheduler and is added to the
 * shared CompositeDisposable. Each callback returns early once the view is detached and otherwise
 * calls showLoader first. On a RetrofitException the error callbacks hand handleError a Bundle of
 * the request's inputs and a tag, and handleSuccess uses that tag to rerun the matching request
 * from the Bundle.
 */
package app.tutor.enquiry.create;

import android.os.Bundle;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.GetTutorResponse;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.inject.Inject;

public class AddEnquiryPresenter<V extends AddEnquiryView>
    extends BasePresenter<V>
    implements AddEnquiryMvpView<V> {

    @Inject
    public AddEnquiryPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }


    @Override
    public void loadTutors() {
        getView().showPlaceholder();
        // Uses the stored auth token; onTutorsError saves no inputs because this call takes none.
        getCompositeDisposable().add(getDataManager().getTutorProfile(getDataManager().getAuthToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onTutorsLoaded,
                        this::onTutorsError
                ));
    }

    @Override
    public void assignEnquiries(JsonObject requestParams) {
        getView().showPlaceholder();
        // The error lambda captures requestParams so a retry sends the same JSON.
        getCompositeDisposable().add(getDataManager()
                .addEnquiryCaretakers(getDataManager().getAuthToken(), requestParams)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onAssignSuccess,
                        e ->  onAssignError(requestParams, e)
                ));
    }

    /**
     * Shows enquiry_assigned through showErrorCode, then closes the screen without calling
     * refreshList.
     */
    private void onAssignSuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        getView().showErrorCode(R.string.enquiry_assigned);
        getView().closeScreen();

    }

    private void onAssignError(JsonObject requestParams, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        // Saved as a string under param_enquiry, the key that onAddEnquiryError uses for a
        // Parcelable; the tag keeps the two apart in handleSuccess, which parses the string back.
        bundle.putString("param_enquiry", requestParams.toString());
        // Only RetrofitException failures reach handleError; any other throwable stops after
        // showLoader.
        if (throwable instanceof RetrofitException)
        handleError((RetrofitException) throwable, bundle, "Assign_Multi_Enquiry_API");

    }

    @Override
    public void addEnquiry(Enquiry enquiry, int tutorId) {
        getView().showPlaceholder();
        // A tutorId of -1, which getTutorId returns for non-tutor logins, is sent as a null tutor
        // argument; any other value is boxed and sent.
        getCompositeDisposable().add(getDataManager().postEnquiry(getDataManager().getAuthToken(), buildEnquiryParams(enquiry),
                        tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        this::onAddEnquirySuccess,
                        e -> onAddEnquiryError(enquiry, tutorId, e)
                ));
    }

    private void onAddEnquirySuccess(BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        // Message first, then refreshList, then closeScreen.
        getView().showErrorCode(R.string.enquiry_added);
        getView().refreshList();
        getView().closeScreen();

    }

    private void onAddEnquiryError(Enquiry enquiry, int tutorId, Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        bundle.putParcelable("param_enquiry", enquiry);
        // The raw tutorId, -1 included, is kept so the retry applies the same -1 to null mapping.
        bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "Add_Enquiry_API");

    }

    private void onTutorsLoaded(GetTutorResponse getTutorResponse) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        // A null list ends the callback here without calling showTutors.
        if (getTutorResponse.getData().getList() == null) return;
        getView().showTutors(getTutorResponse.getData().getList());

    }

    private void onTutorsError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().showLoader();

        Bundle bundle = new Bundle();
        if (throwable instanceof RetrofitException)
            handleError((RetrofitException) throwable, bundle, "Get_Tutors_API");

    }

    /**
     * Copies eleven Enquiry fields into the body; followUpType, followUpAt and sendSMS come from
     * getRecentFollowUpType, getRecentFollowUpTime and getSendSms. Gson writes a null value as
     * JSON null instead of dropping the key.
     */
    public final JsonObject buildEnquiryParams(Enquiry enquiry) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("name", enquiry.getName());
        requestParams.addProperty("mobile", enquiry.getMobile());
        requestParams.addProperty("subject", enquiry.getSubject());
        requestParams.addProperty("source", enquiry.getSource());
        requestParams.addProperty("status", enquiry.getStatus());
        requestParams.addProperty("assignedLead", enquiry.getAssignedLead());
        requestParams.addProperty("notes", enquiry.getNotes());
        requestParams.addProperty("followUpType", enquiry.getRecentFollowUpType());
        requestParams.addProperty("followUpAt", enquiry.getRecentFollowUpTime());
        requestParams.addProperty("createdAt", enquiry.getCreatedAt());
        requestParams.addProperty("sendSMS", enquiry.getSendSms());
        return requestParams;
    }

    // -1 when the logged-in user is not a tutor
    @Override
    public int getTutorId() {
        // getUserType and getTutorId are used here as the login role and the tutor id.
        int currentLogin = getDataManager().getUserType();
        if (currentLogin == AppHelper.UserRole.TUTOR.getValue()) {
            return getDataManager().getTutorId();
        }
        return -1;
    }

    @Override
    public void handleSuccess(Bundle bundle, String from) {
        // Tags match those passed to handleError above; from must be non-null, and an unknown tag
        // does nothing.
        if (from.equals("Add_Enquiry_API")) {
            addEnquiry(bundle.getParcelable("param_enquiry"),bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }
        else if (from.equals("Get_Tutors_API")) {
            loadTutors();
        }

        else if (from.equals("Assign_Multi_Enquiry_API")) {
            JsonParser parser = new JsonParser();
            // The string came from a JsonObject's toString in onAssignError, so the parse yields
            // an object and the cast holds.
            assignEnquiries( (JsonObject) parser.parse(bundle.getString("param_enquiry", "")));
        }

    }



}
