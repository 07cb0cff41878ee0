/*
 * Sends an edited enquiry to the server and reports the result to the attached edit screen.
 * updateEnquiry shows the placeholder, builds the request body with buildEnquiryParams, runs the
 * call on the io scheduler and observes it on the ui scheduler. It adds the subscription to the
 * shared CompositeDisposable. On success the view gets showLoader, a success message and the local
 * enquiry. On a RetrofitException, the enquiry and tutor id are packed into a Bundle for
 * handleError under the tag Edit_Enquiry_API, and handleSuccess with that tag reruns updateEnquiry
 * from the same Bundle.
 */
package app.enquiry.edit;

import android.os.Bundle;

import app.network.api.ApiDelegate;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter implementing {@link EditEnquiryView}.
 */

public class EditEnquiryPresenter<V extends EditEnquiryMvpView> extends BasePresenter<V> implements EditEnquiryView<V> {

    @Inject
    public EditEnquiryPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public int getTutorId() {
        // Only a user whose type equals the TUTOR role value gets the stored tutor id. Every other
        // role gets -1.
        return getDataManager().getUserType() == AppHelper.UserRole.TUTOR.getValue() ? getDataManager().getTutorId() : -1;
    }

    @Override
    public void updateEnquiry(Enquiry enquiry, int tutorId) {
        getView().showPlaceholder();
        // A tutorId of -1 is sent as null rather than as a number. The enquiry id goes as its own
        // argument and is not part of the JSON body.
        getCompositeDisposable().add(
                getDataManager()
                        .updateEnquiry(getDataManager().getAuthToken(), enquiry.getId(), buildEnquiryParams(enquiry), tutorId == -1 ? null : tutorId)
                        .subscribeOn(getSchedulerProvider()
                                .io()).observeOn(getSchedulerProvider().ui())
                        .subscribe(baseResponseModel -> onUpdateSuccess(enquiry, baseResponseModel),
                                throwable -> onUpdateError(enquiry, tutorId, throwable)));
    }

    private void onUpdateSuccess(Enquiry enquiry, BaseResponseModel baseResponseModel) throws Exception {

        // The response can arrive after the screen has detached, so the view is left alone then.
        // The response body is never read; the view receives the enquiry that was sent.
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        getView().showErrorCode(R.string.enquiry_editing_success_msg);
        getView().showUpdatedEnquiry(enquiry);
    }

    private void onUpdateError(Enquiry enquiry, int tutorId, Throwable throwable) throws Exception {

        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        Bundle data = new Bundle();
        data.putParcelable("param_enquiry", enquiry);
        data.putInt("ENQUIRY_CARETAKER_TUTOR_ID", tutorId);

        // Only a RetrofitException reaches handleError. Any other throwable ends here once
        // showLoader has run.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, data, "Edit_Enquiry_API");
        }
    }

    /**
     * Builds the body from eight fields of the enquiry. Gson stores a null value from any getter
     * as JSON null rather than leaving the key out.
     */
    public final JsonObject buildEnquiryParams(Enquiry enquiry) {
        JsonObject params = new JsonObject();
        params.addProperty("name", enquiry.getName());
        params.addProperty("mobile", enquiry.getMobile());
        params.addProperty("subject", enquiry.getSubject());
        params.addProperty("assignedLead", enquiry.getAssignedLead());
        params.addProperty("source", enquiry.getSource());
        params.addProperty("notes", enquiry.getNotes());
        params.addProperty("createdAt", enquiry.getCreatedAt());
        params.addProperty("sendSMS", enquiry.getSendSms());
        return params;
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // Reads the keys written in onUpdateError. If a key name differs, getParcelable returns
        // null and getInt returns 0.
        if (tag.equals("Edit_Enquiry_API")) {
            Enquiry enquiry = bundle.getParcelable("param_enquiry");
            updateEnquiry(enquiry, bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }
    }
}
