/*
 * Reads the tutor id and updates the EzCred flag of a fee setting on the server.
 * updateEzCredStatus sends a body with the setting id and status, runs the request on io and
 * handles the reply on ui. On success it reloads fee settings for the same caretaker id. On a
 * RetrofitException it puts all three arguments into a Bundle under a tag, so handleSuccess can
 * repeat the update.
 */
package app.feemanagement.settings;

import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.network.api.ApiDelegate;
import app.ui.base.SessionView;
import app.util.AppHelper;
import app.util.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PaymentSettingsPresenter<V extends SessionView> extends BasePresenter<V> implements PaymentSettingsMvpPresenter<V> {

    @Inject
    public PaymentSettingsPresenter(ApiDelegate mDataManager, SchedulerProvider mSchedulerProvider,
                                    CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public int getTutorId() {
        // Only a tutor user gets a real id. Any other role gets -1, the same value that
        // updateEzCredStatus sends as null.
        return getDataManager().getUserType() == AppHelper.UserRole.TUTOR.getValue() ? getDataManager().getTutorId() : -1;
    }

    /**
     * The body keys are id and ezEMIAvailable. The status goes out as the given int, with no range
     * check.
     */
    public final JsonObject buildEzCredParams(int settingsId, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("id", settingsId);
        params.addProperty("ezEMIAvailable", status);
        return params;
    }

    @Override
    public void updateEzCredStatus(int settingId, int status, int caretakerTutorId) {
        // a caretaker tutor id of -1 is sent as null
        getCompositeDisposable().add(getDataManager().updateFeeSettingsPatch(getDataManager().getAuthToken(), buildEzCredParams(settingId, status), caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> onEzCredStatusUpdated(caretakerTutorId, baseResponseModel),
                        throwable -> onEzCredStatusError(settingId, status, caretakerTutorId, throwable)));

    }

    @Override
    public void handleSuccess(Bundle data, String apiTag) {
        if ("API_UPDATE_EZCRED_STATUS".equals(apiTag)) {
            // The keys match those written in onEzCredStatusError. Any other tag goes to the base
            // class.
            updateEzCredStatus(data.getInt("PARAM_SETTINGS_ID"), data.getInt("PARAM_STATUS"), data.getInt("CARETAKER_TUTOR_ID"));
        } else super.handleSuccess(data, apiTag);
    }

    /**
     * The id argument holds the caretaker tutor id, which is passed to loadFeeSettings.
     */
    private void onEzCredStatusUpdated(int id, BaseResponseModel baseResponseModel) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        loadFeeSettings(id);
    }


    private void onEzCredStatusError(int settingId, int status, int id, Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putInt("PARAM_SETTINGS_ID", settingId);
        bundle.putInt("PARAM_STATUS", status);
        bundle.putInt("CARETAKER_TUTOR_ID", id);

        // Only a RetrofitException reaches handleError. Any other error ends here with no
        // handling.
        if (throwable instanceof RetrofitException) {
            handleError((RetrofitException) throwable, bundle, "API_UPDATE_EZCRED_STATUS");
        }
    }
}
