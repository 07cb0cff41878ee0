/*
 * Sends stored UTM tracking data to the server. updateUtm reads the saved UtmModel and the app
 * token, posts them with the auth token through postUserTrack, and waits for the reply on the
 * calling thread. A 401 whose error reports an expired token calls refreshAccessToken with a
 * Bundle holding the model under "PARAM_UTM_DATA", the token under "PARAM_UTM_STR" and the tag
 * "API_UPDATE_UTM". handleSuccess with that tag reads the same keys back and stores them through
 * saveUtmData. I/O failures are only logged.
 */
package app.splash.utm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.network.api.ApiDelegate;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.utm.UtmModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.splash.updateUtm.UtmUpdateService;

import app.ui.base.AuthTokenPresenter;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class UtmUpdatePresenter extends AuthTokenPresenter implements UtmUpdateMvpPresenter {

    public UtmUpdateService utmUpdateService;

    @Inject
    public UtmUpdatePresenter(ApiDelegate dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setUtmUpdateService(UtmUpdateService utmUpdateService) {
        this.utmUpdateService = utmUpdateService;
    }

    @Override
    public void updateUtm() {
        UtmModel utmModel = getDataManager().getUtmData();
        final String referStr = getDataManager().getAppToken();

        // A missing record is replaced by an empty UtmModel, so buildUtmParams can call its
        // getters without a null receiver.
        if (utmModel == null) {
            utmModel = new UtmModel();
        }

        Call<BaseResponseModel> requestCall = getDataManager().postUserTrack(getDataManager().getAuthToken(),
                buildUtmParams(utmModel, referStr));
        try {
            // execute() blocks until the server answers, so updateUtm has to run off Android's
            // main thread, where network calls are refused.
            Response<BaseResponseModel> retrofitResponse = requestCall.execute();
            Log.d("PARAM_UTM_DATA", retrofitResponse.toString());
            // Any other status code, successful or not, gets no handling beyond the log line
            // above.
            if (retrofitResponse.code() == 401) {
                final RetrofitException error = RetrofitException.httpError(retrofitResponse.raw().request().url().toString(),
                        retrofitResponse, null);

                // Unauthorized: refresh the token, then the request is retried with this data
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    // The bundle keys must match the ones read in handleSuccess, and UtmModel must
                    // be Serializable to be stored this way.
                    bundle.putSerializable("PARAM_UTM_DATA", utmModel);
                    bundle.putString("PARAM_UTM_STR", referStr);
                    refreshAccessToken(bundle, "API_UPDATE_UTM");
                }
            }
        } catch (IOException exception) {
            // Only a non-empty message is logged, so a null message never reaches Log.d.
            if (!TextUtils.isEmpty(exception.getMessage())) {
                Log.d("PARAM_UTM_DATA", exception.getMessage());
            }
        }
    }

    public void saveUtmData(UtmModel utmModel, String referStr){
        getDataManager().saveUtmData(utmModel, referStr);
    }

    /**
     * Each key maps to one UtmModel getter or to the token; Gson keeps null getter results as JSON
     * null, so every key is present even for an empty model.
     */
    public final JsonObject buildUtmParams(UtmModel utmModel, String referStr){
        JsonObject params = new JsonObject();
        params.addProperty("referStr", referStr);
        params.addProperty("utmTerm", utmModel.getUtm_term());
        params.addProperty("utmSource", utmModel.getUtm_source());
        params.addProperty("utmMedium", utmModel.getUtm_medium());
        params.addProperty("utmContent", utmModel.getUtm_content());
        params.addProperty("utmCampaign", utmModel.getUtm_campaign());
        params.addProperty("anid", utmModel.getAnid());
        return params;
    }

    @Override
    public void handleSuccess(Bundle data, String apiName) {
        if (apiName.equals("API_UPDATE_UTM")) {
            // The cast expects the model that updateUtm put under that key; a different type
            // stored there would throw ClassCastException.
            saveUtmData((UtmModel) data.get("PARAM_UTM_DATA"), data.getString("PARAM_UTM_STR"));
        }
    }
}
