/*
 * Sends YouTube subscriber activity to the server and retries it after the auth token is
 * refreshed. updateSubscriber runs the request synchronously with execute, so it blocks the
 * calling thread until the server answers or an IOException is thrown. When a 401 turns out to be
 * an expired token, the JSON payload is saved as a string in a Bundle and refreshAccessToken is
 * called with the API_UPDATE_SUBSCRIBER tag. handleSuccess later receives that bundle and tag,
 * parses the string back into JSON and calls updateSubscriber again.
 */
package app.tutor.playvideo.subscriber;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.network.api.ApiDelegate;
import app.ui.base.AuthTokenPresenter;
import app.util.SchedulerProvider;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class YoutubeSubscriberPresenter extends AuthTokenPresenter implements YoutubeSubscriberContract {
    @Inject
    public YoutubeSubscriberPresenter(ApiDelegate apiDelegate, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(apiDelegate, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateSubscriber(JSONObject data) {
        Call<BaseResponseModel> call = getDataManager().postYoutubeSubscriberActivity(getDataManager().getAuthToken(), data);
        try {
            // Codes other than 200 and 401 only get the log line below, and nothing is retried for
            // them.
            Response<BaseResponseModel> response = call.execute();
            Log.d("YoutubeSubscriber", response.message());
            if (response.code() == 200) {
                Log.d("YoutubeSubscriber", response.message());
            } else if (response.code() == 401) {
                String url = response.raw().request().url().toString();
                RetrofitException e = RetrofitException.httpError(url, response, null);
                // A 401 that is not an expired token is dropped without a retry.
                if (!e.isTokenExpired()) {
                    return;
                }
                // Keep the payload so the request is sent again from handleSuccess.
                Bundle bundle = new Bundle();
                bundle.putString("PARAM_DATA", data.toString());
                refreshAccessToken(bundle, "API_UPDATE_SUBSCRIBER");
            }
        } catch (IOException ioException) {
            Log.d("YoutubeSubscriber", String.valueOf(ioException.getMessage()));
        }
    }

    @Override
    public void handleSuccess(Bundle bundle, String tag) {
        // An empty or absent payload is skipped, so no retry is made from a bundle without data.
        if (tag.equals("API_UPDATE_SUBSCRIBER") && !TextUtils.isEmpty(bundle.getString("PARAM_DATA"))) {
            String param = bundle.getString("PARAM_DATA");
            try {
                updateSubscriber(new JSONObject(param));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
