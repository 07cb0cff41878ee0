/*
 * Holds the fee record screen's selection state in public fields and sends one network request, a
 * patch to the fee settings that sets ezEMIAvailable. updateEzCredStatus builds the JSON body,
 * runs the call on the io scheduler, delivers the result on the ui scheduler and adds the
 * subscription to the shared CompositeDisposable. On success it reloads the fee settings. On a
 * RetrofitException it packs the arguments into a Bundle and passes them to handleError under a
 * tag, and handleSuccess later reads that Bundle back to repeat the request.
 */
package app.ui.tutor.feerecord;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class FeeRecordPresenter<V extends FeeRecordMvpView> extends BasePresenter<V> implements FeeRecordMvpPresenter<V> {

    /**
     * The setters store the given references as they are, so the caller and the presenter share
     * the same list and Calendar objects.
     */
    public ArrayList<FeeStructure> feeStructures;
    public String filterString;
    public ArrayList<StudentBaseModel> selectedStudents;
    public FeeStructure feeStructure;
    public Calendar date;
    public int position;
    public ArrayList<StudentBaseModel> deselectedStudents;

    /**
     * Injected through FeeRecordPresenter_Factory; all three dependencies go straight to
     * BasePresenter.
     */
    @Inject
    public FeeRecordPresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setDeselectedStudents(ArrayList<StudentBaseModel> deselectedStudents) {
        this.deselectedStudents = deselectedStudents;
    }

    @Override
    public void setSelectedStudents(ArrayList<StudentBaseModel> selectedStudents) {
        this.selectedStudents = selectedStudents;
    }

    @Override
    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

    @Override
    public void setFeeStructure(FeeStructure feeStructure) {
        this.feeStructure = feeStructure;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getFilterString() {
        return filterString;
    }

    @Override
    public void setFeeStructures(ArrayList<FeeStructure> feeStructures) {
        this.feeStructures = feeStructures;
    }

    @Override
    public ArrayList<StudentBaseModel> getDeselectedStudents() {
        return deselectedStudents;
    }

    @Override
    public void updateEzCredStatus(int settingsId, int status, int tutorId) {
        // getView() is called here without a check, so a view must be attached when this starts;
        // the result callbacks check isViewAttached before touching the view.
        getView().showPlaceholder();
        // A tutor id of -1 means no caretaker tutor is sent
        getCompositeDisposable().add(getDataManager()
                .updateFeeSettingsPatch(getDataManager().getAuthToken(), buildEzCredStatusBody(settingsId, status), tutorId == -1 ? null : tutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> onUpdateEzCredStatusSuccess(tutorId, response),
                        throwable -> onUpdateEzCredStatusError(settingsId, status, tutorId, throwable)));
    }

    @Override
    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public int getPosition() {
        return position;
    }

    // Repeats the call that was stored under the given tag
    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        // A null or unknown tag does nothing. The keys read here must match the ones written in
        // onUpdateEzCredStatusError, because Bundle.getInt returns 0 for a missing key.
        if (apiTag != null) {
            switch (apiTag) {
                case "API_UPDATE_EZCRED_STATUS":
                    updateEzCredStatus(data.getInt("PARAM_SETTINGS_ID"), data.getInt("PARAM_STATUS"), data.getInt("CARETAKER_TUTOR_ID"));
                    break;
            }
        }
    }

    @Override
    public FeeStructure getFeeStructure() {
        return feeStructure;
    }

    @Override
    public Calendar getDate() {
        return date;
    }

    @Override
    public ArrayList<StudentBaseModel> getSelectedStudents() {
        return selectedStudents;
    }

    /**
     * Stores the original arguments, with a caretaker id of -1 kept as -1, so a retry through
     * handleSuccess maps it to null again. A throwable that is not a RetrofitException still
     * triggers showLoader but is not passed on.
     */
    private void onUpdateEzCredStatusError(int settingsId, int status, int caretakerId, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoader();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_SETTINGS_ID", settingsId);
        bundle.putInt("PARAM_STATUS", status);
        bundle.putInt("CARETAKER_TUTOR_ID", caretakerId);
        if (throwable instanceof RetrofitException)
            this.handleError((RetrofitException) throwable, bundle, "API_UPDATE_EZCRED_STATUS");
    }

    /**
     * Reloads the fee settings with the same caretaker id the patch used, -1 included.
     */
    private void onUpdateEzCredStatusSuccess(int caretakerCode, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        loadFeeSettings(caretakerCode);
        getView().showLoader();
    }

    /**
     * Builds the patch body; for example, settingsId 7 and status 1 give
     * {"id":7,"ezEMIAvailable":1}.
     */
    public final JsonObject buildEzCredStatusBody(int settingsId, int ezEmiStatus) {
        JsonObject params = new JsonObject();
        params.addProperty("id", settingsId);
        params.addProperty("ezEMIAvailable", ezEmiStatus);
        return params;
    }

}
